/*
 * Declares the bound views and variables for the posts_list_row layout. Eight views are exposed as
 * public final fields, and three variables (post, tag click listener and click listener) are
 * stored here but set only through abstract setters that a subclass implements, so that setting
 * one can also mark it for rebinding. The static inflate and bind methods hand the layout id to
 * ViewDataBinding and cast the result to this type.
 */
package london.secondscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import london.secondscreen.R;
import london.secondscreen.model.Post;
import london.secondscreen.ui.posts.PostUtils;
import london.secondscreen.ui.posts.PostsAdapter;
import london.secondscreen.widgets.SquareRelativeLayout;

public abstract class PostsListRowBinding extends ViewDataBinding {

    @NonNull
    public final TextView comments;
    @NonNull
    public final ImageView imgPlay;
    @NonNull
    public final ImageView imgPostPhoto;
    @NonNull
    public final SquareRelativeLayout mediaContainer;
    @NonNull
    public final TextView txtAgeNewsfeed;
    @NonNull
    public final TextView txtMessage;
    @NonNull
    public final TextView txtUserName;
    @NonNull
    public final TextView videoViewCount;
    // variables
    @Bindable
    protected Post mPost;
    @Bindable
    protected PostUtils.OnTagClickListener mTagClick;
    @Bindable
    protected PostsAdapter.OnClickListener mClick;

    /**
     * localFieldCount goes to ViewDataBinding as the number of observable slots a subclass may
     * register. The views are stored in the order they are passed.
     */
    protected PostsListRowBinding(Object bindingComponent, View root, int localFieldCount
        , TextView comments
        , ImageView imgPlay
        , ImageView imgPostPhoto
        , SquareRelativeLayout mediaContainer
        , TextView txtAgeNewsfeed
        , TextView txtMessage
        , TextView txtUserName
        , TextView videoViewCount
        ) {
        super(bindingComponent, root, localFieldCount);
        this.comments = comments;
        this.imgPlay = imgPlay;
        this.imgPostPhoto = imgPostPhoto;
        this.mediaContainer = mediaContainer;
        this.txtAgeNewsfeed = txtAgeNewsfeed;
        this.txtMessage = txtMessage;
        this.txtUserName = txtUserName;
        this.videoViewCount = videoViewCount;
    }
    /**
     * The getters return the stored fields directly, while the setters are abstract so that a
     * change can also schedule a rebind.
     */
    public abstract void setPost(@Nullable Post post);
    @Nullable
    public Post getPost() {
        return mPost;
    }
    public abstract void setTagClick(@Nullable PostUtils.OnTagClickListener tagClick);
    @Nullable
    public PostUtils.OnTagClickListener getTagClick() {
        return mTagClick;
    }
    public abstract void setClick(@Nullable PostsAdapter.OnClickListener click);
    @Nullable
    public PostsAdapter.OnClickListener getClick() {
        return mClick;
    }

    @NonNull
    public static PostsListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component use DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PostsListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the returned root view
        // is not added to it.
        return (PostsListRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.posts_list_row, root, attachToRoot, component);
    }
    @NonNull
    public static PostsListRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PostsListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller must attach the root view itself.
        return (PostsListRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.posts_list_row, null, false, component);
    }
    public static PostsListRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PostsListRowBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds to a view already inflated from posts_list_row, using the layout id to select the
        // binding.
        return (PostsListRowBinding)bind(component, view, R.layout.posts_list_row);
    }
}
