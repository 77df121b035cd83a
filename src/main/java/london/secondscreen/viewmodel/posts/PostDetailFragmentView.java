/*
 * View contract for a post's detail screen: shows the post, applies comment-list changes by
 * position, and handles scrolling and messages.
 */
package london.secondscreen.viewmodel.posts;

import london.secondscreen.model.Post;
import london.secondscreen.viewmodel.IView;

public interface PostDetailFragmentView extends IView {
    void setPost(Post post);
    void notifyCommentsAdded(int start, int count);
    void notifyCommentsChanged();
    void notifyCommentRemoved(int position);
    void scrollToPosition(int position);
    void showMessage(String message);
}
