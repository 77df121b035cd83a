/*
 * Declares the typed binding for the gallery_list_row layout. It holds four view references
 * (imgPlay, mediaContainer, thumbnail and title) and two bindable variables, a Gallery item and a
 * GalleryAdapter click listener, whose setters a subclass implements. The static inflate overloads
 * go through inflateInternal with that layout id, and bind wraps a view that is already inflated.
 * The overloads that take no component pass DataBindingUtil's default one. Callers set item and
 * click after creating the binding, and the getters return only the last values stored.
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
import london.secondscreen.model.Gallery;
import london.secondscreen.ui.gallery.GalleryAdapter;
import london.secondscreen.widgets.SquareRelativeLayout;

public abstract class GalleryListRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final SquareRelativeLayout mediaContainer;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView title;

  /**
   * Written by the subclass's setItem and returned by getItem; it stays null until a caller sets
   * it.
   */
  @Bindable
  protected Gallery mItem;

  @Bindable
  protected GalleryAdapter.OnClickListener mClick;

  /**
   * The view arguments arrive already found in the inflated hierarchy, and this constructor only
   * stores them, so the fields stay fixed for the binding's life.
   */
  protected GalleryListRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgPlay, SquareRelativeLayout mediaContainer, ImageView thumbnail, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgPlay = imgPlay;
    this.mediaContainer = mediaContainer;
    this.thumbnail = thumbnail;
    this.title = title;
  }

  public abstract void setItem(@Nullable Gallery item);

  @Nullable
  public Gallery getItem() {
    return mItem;
  }

  public abstract void setClick(@Nullable GalleryAdapter.OnClickListener click);

  @Nullable
  public GalleryAdapter.OnClickListener getClick() {
    return mClick;
  }

  @NonNull
  public static GalleryListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GalleryListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result of inflateInternal is cast to this binding type; root and attachToRoot keep their
    // LayoutInflater.inflate meanings.
    return (GalleryListRowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.gallery_list_row, root, attachToRoot, component);
  }

  @NonNull
  public static GalleryListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GalleryListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view stays detached and has no parent layout parameters
    // until a caller adds it somewhere.
    return (GalleryListRowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.gallery_list_row, null, false, component);
  }

  public static GalleryListRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GalleryListRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated gallery_list_row layout; the layout id selects
    // which binding is built for it.
    return (GalleryListRowBinding)bind(component, view, R.layout.gallery_list_row);
  }
}
