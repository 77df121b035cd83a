/*
 * Callback the list loader invokes when a full fetch returns no items.
 */
package london.secondscreen.viewmodel;

public interface IComingSoon {
    void showComingSoon();
}
