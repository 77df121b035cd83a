/*
 * Holds the views of the comment_list_row layout: the imgUserComment and imgVerified images, a
 * date, the comment body and a user name. It also holds three bindable values: the Comment shown,
 * a PostUtils.OnTagClickListener and a PostsAdapter.OnClickListener. The getters return the stored
 * fields, while the setters are abstract and left to a subclass. The static inflate and bind
 * methods create or attach an instance for comment_list_row through ViewDataBinding, using the
 * default binding component unless a deprecated overload is given one.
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
import london.secondscreen.model.Comment;
import london.secondscreen.ui.posts.PostUtils;
import london.secondscreen.ui.posts.PostsAdapter;

public abstract class CommentListRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgUserComment;

  @NonNull
  public final ImageView imgVerified;

  @NonNull
  public final TextView txtCommentDate;

  @NonNull
  public final TextView txtCommentDetail;

  @NonNull
  public final TextView txtUserName;

  /**
   * Comment the row displays; it stays null until a setter stores one.
   */
  @Bindable
  protected Comment mComment;

  /**
   * Listener for tag clicks, kept here and returned by getTagClick.
   */
  @Bindable
  protected PostUtils.OnTagClickListener mTagClick;

  /**
   * Click listener typed by the posts adapter, kept here and returned by getClick.
   */
  @Bindable
  protected PostsAdapter.OnClickListener mClick;

  /**
   * Receives the five child views already located in the inflated layout; each is final for the
   * life of this binding.
   */
  protected CommentListRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgUserComment, ImageView imgVerified, TextView txtCommentDate,
      TextView txtCommentDetail, TextView txtUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgUserComment = imgUserComment;
    this.imgVerified = imgVerified;
    this.txtCommentDate = txtCommentDate;
    this.txtCommentDetail = txtCommentDetail;
    this.txtUserName = txtUserName;
  }

  public abstract void setComment(@Nullable Comment comment);

  @Nullable
  public Comment getComment() {
    return mComment;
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

  /**
   * Inflates comment_list_row under root with the default component; the row joins root only when
   * attachToRoot is true.
   */
  @NonNull
  public static CommentListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommentListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommentListRowBinding>inflateInternal(inflater, R.layout.comment_list_row, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent or attaching, so the caller adds the returned root view.
   */
  @NonNull
  public static CommentListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommentListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommentListRowBinding>inflateInternal(inflater, R.layout.comment_list_row, null, false, component);
  }

  /**
   * Binds a view that was already inflated, passing the default binding component.
   */
  @NonNull
  public static CommentListRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from comment_list_row.
   */
  @Deprecated
  public static CommentListRowBinding bind(@NonNull View view, @Nullable Object component) {
    return (CommentListRowBinding)bind(component, view, R.layout.comment_list_row);
  }
}
