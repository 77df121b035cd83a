/*
 * Holds the five views of the playlist_row layout and two bindable values, a
 * MediaBrowserCompat.MediaItem and a row click listener. Static factories inflate the layout or
 * bind to an existing view. A subclass supplies the views through the constructor and implements
 * the abstract setters, which store the value and schedule a rebind; the getters return the stored
 * value. The non-deprecated factories pass DataBindingUtil's default component to the deprecated
 * overloads that do the work.
 */
package london.secondscreen.databinding;

import android.support.v4.media.MediaBrowserCompat;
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
import london.secondscreen.ui.audio.PlaylistAdapter;

public abstract class PlaylistRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgPhoto;

  @NonNull
  public final ImageView playEq;

  @NonNull
  public final TextView txtAlbum;

  @NonNull
  public final TextView txtArtist;

  @NonNull
  public final TextView txtTitle;

  @Bindable
  protected MediaBrowserCompat.MediaItem mItem;

  @Bindable
  protected PlaylistAdapter.OnClickListener mClick;

  /**
   * The five views arrive already looked up from the inflated layout, in the order of these
   * parameters; _localFieldCount goes to the base class unchanged.
   */
  protected PlaylistRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgPhoto, ImageView playEq, TextView txtAlbum, TextView txtArtist,
      TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgPhoto = imgPhoto;
    this.playEq = playEq;
    this.txtAlbum = txtAlbum;
    this.txtArtist = txtArtist;
    this.txtTitle = txtTitle;
  }

  /**
   * Implementations store the media item and request a rebind of the row's views.
   */
  public abstract void setItem(@Nullable MediaBrowserCompat.MediaItem item);

  @Nullable
  public MediaBrowserCompat.MediaItem getItem() {
    return mItem;
  }

  public abstract void setClick(@Nullable PlaylistAdapter.OnClickListener click);

  @Nullable
  public PlaylistAdapter.OnClickListener getClick() {
    return mClick;
  }

  @NonNull
  public static PlaylistRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters; the row is added to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlaylistRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.playlist_row and returns its binding typed as this class.
    return ViewDataBinding.<PlaylistRowBinding>inflateInternal(inflater, R.layout.playlist_row, root, attachToRoot, component);
  }

  @NonNull
  public static PlaylistRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlaylistRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the root gets no container layout parameters and is not attached.
    return ViewDataBinding.<PlaylistRowBinding>inflateInternal(inflater, R.layout.playlist_row, null, false, component);
  }

  @NonNull
  public static PlaylistRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlaylistRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns ViewDataBinding; view is expected to be the
    // root of a playlist_row layout.
    return (PlaylistRowBinding)bind(component, view, R.layout.playlist_row);
  }
}
