/*
 * View contract for post creation; lets the model refresh the options menu.
 */
package london.secondscreen.viewmodel.posts;

import london.secondscreen.viewmodel.IView;

public interface CreatePostFragmentView extends IView {
    void invalidateOptionsMenu();
}
