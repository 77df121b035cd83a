/*
 * List callbacks: a full refresh, or a count of items inserted at startAt.
 */
package london.secondscreen.viewmodel;

public interface ItemsFragmentView extends IView {
    void notifyItemsChanged();

    void notifyItemsAdded(int startAt, int count);
}
