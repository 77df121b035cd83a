/*
 * Declares the binding for the post_detail_list_row layout. It exposes the row's eight views as
 * final fields and holds a PostsAdapter.OnClickListener and a Post as bindable state. The
 * constructor only stores the views it receives, and subclasses implement setClick and setPost.
 * The static inflate and bind methods all target that one layout, and the overloads without a
 * component use DataBindingUtil's default one.
 */
package london.secondscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import london.secondscreen.R;
import london.secondscreen.model.Post;
import london.secondscreen.ui.posts.PostsAdapter;
import london.secondscreen.widgets.SquareRelativeLayout;

public abstract class PostDetailListRowBinding extends ViewDataBinding {
    @NonNull
    public final TextView comments;
    @NonNull
    public final ImageButton imgGallery;
    @NonNull
    public final ImageView imgPlay;
    @NonNull
    public final ImageView imgPostPhoto;
    @NonNull
    public final SquareRelativeLayout mediaContainer;
    @NonNull
    public final TextView txtAgeNewsfeed;
    @NonNull
    public final TextView txtUserName;
    @NonNull
    public final TextView videoViewCount;
    /**
     * The getters return these fields as they stand, so both read null until a subclass assigns
     * them.
     */
    @Bindable
    protected PostsAdapter.OnClickListener mClick;
    @Bindable
    protected Post mPost;

    /**
     * Receives views that the subclass has already resolved and keeps each one in the field named
     * after it, so callers can use them directly.
     */
    protected PostDetailListRowBinding(Object bindingComponent, View root, int localFieldCount
        , TextView comments, ImageButton imgGallery, ImageView imgPlay, ImageView imgPostPhoto, SquareRelativeLayout mediaContainer, TextView txtAgeNewsfeed, TextView txtUserName, TextView videoViewCount) {
        super(bindingComponent, root, localFieldCount
        );
        this.comments = comments;
        this.imgGallery = imgGallery;
        this.imgPlay = imgPlay;
        this.imgPostPhoto = imgPostPhoto;
        this.mediaContainer = mediaContainer;
        this.txtAgeNewsfeed = txtAgeNewsfeed;
        this.txtUserName = txtUserName;
        this.videoViewCount = videoViewCount;
    }

    public abstract void setClick(@Nullable PostsAdapter.OnClickListener click);
    @Nullable
    public PostsAdapter.OnClickListener getClick() {
        return mClick;
    }

    public abstract void setPost(@Nullable Post post);
    @Nullable
    public Post getPost() {
        return mPost;
    }


    public static PostDetailListRowBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PostDetailListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (PostDetailListRowBinding) inflateInternal(inflater, R.layout.post_detail_list_row, root, attachToRoot, bindingComponent);
    }
    public static PostDetailListRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PostDetailListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the row is never attached here.
        return (PostDetailListRowBinding) inflateInternal(inflater, R.layout.post_detail_list_row, null, false, bindingComponent);
    }
    public static PostDetailListRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PostDetailListRowBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Passes the post_detail_list_row layout id along with the view, then casts the binding
        // that comes back to this type.
        return (PostDetailListRowBinding)bind(bindingComponent, view, R.layout.post_detail_list_row);
    }
}
