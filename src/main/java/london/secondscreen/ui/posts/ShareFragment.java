/*
 * Base fragment for post screens. It builds a share link from a post's id, and it asks the user to
 * confirm before handing a post and its delete callback to the view model.
 */
package london.secondscreen.ui.posts;

import android.app.AlertDialog;
import android.content.DialogInterface;

import london.secondscreen.R;
import london.secondscreen.model.Post;
import london.secondscreen.ui.BaseFragment;
import london.secondscreen.viewmodel.posts.PostsBaseViewModel;

public class ShareFragment<T extends PostsBaseViewModel> extends BaseFragment<T> {

    public interface OnDeletePost {
        void onDeletePost(final Post post);
    }

    public String getShareUrl(final Post post) {
        // The id is appended as a decimal, so a post with id 42 gives a link ending in
        // /trending/42.
        return "https://app.example/trending/" + Long.toString(post.getId());
    }

    public void deletePost(final Post post,
                           final OnDeletePost listener) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.delete_post));
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the OK button reaches the view model; the listener is passed through and is
                // not called here.
                mViewModel.deletePost(post, listener);
            }
        });
        // A null click listener makes cancel simply close the dialog, so nothing is deleted.
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }

}
