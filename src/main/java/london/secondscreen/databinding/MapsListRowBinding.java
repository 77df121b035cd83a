/*
 * Holds the views of the maps_list_row layout and the three values bound into it: a map item, a
 * click listener and a size ratio. Static factories either inflate that layout or attach to a view
 * that is already inflated. Callers get an instance from inflate or bind, then push values through
 * the abstract setters, which MapsListRowBindingImpl implements to schedule a rebind. The getters
 * only return the last stored value. The non-deprecated factories pass DataBindingUtil's default
 * component to the deprecated overloads, which do the work.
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
import london.secondscreen.model.MapItem;
import london.secondscreen.ui.sitemap.MapsAdapter;
import london.secondscreen.widgets.SquareRelativeLayout;

public abstract class MapsListRowBinding extends ViewDataBinding {
  @NonNull
  public final SquareRelativeLayout imageLayout;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView title;

  @Bindable
  protected MapItem mItem;

  @Bindable
  protected MapsAdapter.OnClickListener mClick;

  @Bindable
  protected Float mSizeRatio;

  /**
   * The three views come from the subclass, already looked up in the inflated layout;
   * _localFieldCount goes to the base class unchanged.
   */
  protected MapsListRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SquareRelativeLayout imageLayout, ImageView thumbnail, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageLayout = imageLayout;
    this.thumbnail = thumbnail;
    this.title = title;
  }

  /**
   * Implementations store the value and mark it dirty, so the title and thumbnail are rebound on
   * the next pass.
   */
  public abstract void setItem(@Nullable MapItem item);

  @Nullable
  public MapItem getItem() {
    return mItem;
  }

  public abstract void setClick(@Nullable MapsAdapter.OnClickListener click);

  @Nullable
  public MapsAdapter.OnClickListener getClick() {
    return mClick;
  }

  public abstract void setSizeRatio(@Nullable Float sizeRatio);

  @Nullable
  public Float getSizeRatio() {
    return mSizeRatio;
  }

  @NonNull
  public static MapsListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters; when attachToRoot is false the new row is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapsListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MapsListRowBinding>inflateInternal(inflater, R.layout.maps_list_row, root, attachToRoot, component);
  }

  @NonNull
  public static MapsListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapsListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MapsListRowBinding>inflateInternal(inflater, R.layout.maps_list_row, null, false, component);
  }

  @NonNull
  public static MapsListRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapsListRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns ViewDataBinding; view is expected to be the
    // root of a maps_list_row layout.
    return (MapsListRowBinding)bind(component, view, R.layout.maps_list_row);
  }
}
