/*
 * Gives typed access to the views of the ads_list_row layout and holds the two values a row binds
 * to: the ad item and the click handler. The view references are fixed in the constructor, and the
 * values go through abstract setters, which AdsListRowBindingImpl implements by storing the value
 * and scheduling a rebind. The static inflate and bind methods create an instance, either by
 * inflating the layout or by wrapping a view that is already inflated. All inflate paths end in
 * ViewDataBinding.inflateInternal with R.layout.ads_list_row.
 */
package london.secondscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import london.secondscreen.R;
import london.secondscreen.model.AdItem;
import london.secondscreen.ui.posts.PostsAdapter;
import london.secondscreen.widgets.SquareRelativeLayout;

public abstract class AdsListRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView imgPostPhoto;

  @NonNull
  public final ImageView imgUserPhoto;

  @NonNull
  public final ImageView imgVerified;

  @NonNull
  public final SquareRelativeLayout mediaContainer;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtUserName;

  @NonNull
  public final VideoView videoView;

  /**
   * The ad shown in this row; it may be null, and it is read again at click time as well as during
   * binding.
   */
  @Bindable
  protected AdItem mItem;

  /**
   * Handler for clicks on the row; it may be null, in which case clicks do nothing.
   */
  @Bindable
  protected PostsAdapter.OnClickListener mClick;

  /**
   * The super call receives the number of observable slots the subclass tracks; the view arguments
   * are stored in the same order they are passed.
   */
  protected AdsListRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgPlay, ImageView imgPostPhoto, ImageView imgUserPhoto, ImageView imgVerified,
      SquareRelativeLayout mediaContainer, TextView txtMessage, TextView txtUserName,
      VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgPlay = imgPlay;
    this.imgPostPhoto = imgPostPhoto;
    this.imgUserPhoto = imgUserPhoto;
    this.imgVerified = imgVerified;
    this.mediaContainer = mediaContainer;
    this.txtMessage = txtMessage;
    this.txtUserName = txtUserName;
    this.videoView = videoView;
  }

  /**
   * The implementation stores the value and flags the item-dependent views dirty, so the change
   * shows on the next binding pass.
   */
  public abstract void setItem(@Nullable AdItem item);

  @Nullable
  public AdItem getItem() {
    return mItem;
  }

  public abstract void setClick(@Nullable PostsAdapter.OnClickListener click);

  @Nullable
  public PostsAdapter.OnClickListener getClick() {
    return mClick;
  }

  /**
   * Passes DataBindingUtil's default component to the four-argument overload, so both routes
   * inflate the same layout.
   */
  @NonNull
  public static AdsListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdsListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdsListRowBinding>inflateInternal(inflater, R.layout.ads_list_row, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root view
   * to a container itself.
   */
  @NonNull
  public static AdsListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdsListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdsListRowBinding>inflateInternal(inflater, R.layout.ads_list_row, null, false, component);
  }

  /**
   * Wraps a view already inflated from ads_list_row; the cast in the overload below assumes the
   * view came from that layout.
   */
  public static AdsListRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdsListRowBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdsListRowBinding)bind(component, view, R.layout.ads_list_row);
  }
}
