/*
 * Holds the typed handles for the map_point_layout layout: four child views fixed at construction
 * and two bindable variables, a MapPoint item and a PointClickListener. The setters are abstract
 * and implemented by MapPointLayoutBindingImpl. The static inflate and bind methods delegate to
 * ViewDataBinding with the map_point_layout id, and the short overloads supply DataBindingUtil's
 * default component.
 */
package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import london.secondscreen.model.MapPoint;
import london.secondscreen.ui.sitemap.PointClickListener;

public abstract class MapPointLayoutBinding extends androidx.databinding.ViewDataBinding {

  /**
   * Exposed for callers, but no binding in MapPointLayoutBindingImpl writes to content or handle.
   */
  public final android.widget.LinearLayout content;

  public final android.widget.ImageButton directions;

  public final android.widget.LinearLayout handle;

  public final android.widget.ImageView image;

  /**
   * Both click callbacks read this field at tap time, and executeBindings reads it to set the
   * title and description.
   */
  @Bindable
  protected MapPoint mItem;

  @Bindable
  protected PointClickListener mClick;

  public MapPoint getItem() {
    return mItem;
  }

  public abstract void setItem(@Nullable MapPoint i);

  public PointClickListener getClick() {
    return mClick;
  }

  public abstract void setClick(@Nullable PointClickListener c);

  /**
   * localFieldCount sizes the base class's table of observed fields, and MapPointLayoutBindingImpl
   * passes 0.
   */
  protected MapPointLayoutBinding(Object bindingComponent, View root, int localFieldCount,
                             android.widget.LinearLayout content,
                             android.widget.ImageButton directions,
                             android.widget.LinearLayout handle,
                             android.widget.ImageView image) {
                             super(bindingComponent, root, localFieldCount);
                             this.content = content;
                             this.directions = directions;
                             this.handle = handle;
                             this.image = image;
  }

  
    /**
     * Goes through the four-argument overload with the default component. When attachToRoot is
     * true, the layout is added to root.
     */
    @NonNull
    public static MapPointLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return  inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MapPointLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (MapPointLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, london.secondscreen.R.layout.map_point_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MapPointLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached, with no parent.
     */
    @NonNull
    @Deprecated
    public static MapPointLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (MapPointLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, london.secondscreen.R.layout.map_point_layout, null, false, bindingComponent);
    }
    /**
     * Expects a view inflated from map_point_layout and uses the default component.
     */
    @NonNull
    public static MapPointLayoutBinding bind(@NonNull android.view.View view) {
        return  bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MapPointLayoutBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (MapPointLayoutBinding)bind(bindingComponent, view, london.secondscreen.R.layout.map_point_layout);
    }
  

  
}
