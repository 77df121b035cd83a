/*
 * View callbacks for inserting or removing ad items and for signalling that posts were replaced or
 * a range of them appended.
 */
package london.secondscreen.viewmodel.posts;

import java.util.List;

import london.secondscreen.viewmodel.IView;

public interface PostsFragmentView extends IView {
    void addAdItems(List<Object> items);
    void onRemovedAdItems(List<Object> items);
    void notifyPostsChanged();
    void notifyPostsAdded(int positionStart, int itemCount);
}
