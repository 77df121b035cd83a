/*
 * Holds the typed handles for the lineups_list_item layout. It has three child views fixed at
 * construction and three bindable variables: an item, a click listener and a date format. The
 * getters read the protected fields, while the setters are abstract and implemented by
 * LineupsListItemBindingImpl, where storing a value also schedules a rebind. Every static inflate
 * and bind method ends in ViewDataBinding with the lineups_list_item layout id, and the overloads
 * without a component argument pass DataBindingUtil's default component.
 */
package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import london.secondscreen.model.Lineup;
import london.secondscreen.ui.lineup.LineupClickListener;

public abstract class LineupsListItemBinding extends androidx.databinding.ViewDataBinding {

  public final android.widget.ImageView image;

  public final android.widget.TextView name;

  public final android.widget.TextView time;

  /**
   * The click callbacks share this field and read it when a tap happens, not at bind time.
   */
  @Bindable
  protected Lineup mItem;

  @Bindable
  protected LineupClickListener mClick;

  /**
   * One format is used for both ends of the time range shown in the time view.
   */
  @Bindable
  protected java.text.SimpleDateFormat mDateFormat;

  public Lineup getItem() {
    return mItem;
  }

  public abstract void setItem(@Nullable Lineup i);

  public LineupClickListener getClick() {
    return mClick;
  }

  public abstract void setClick(@Nullable LineupClickListener c);

  public java.text.SimpleDateFormat getDateFormat() {
    return mDateFormat;
  }

  public abstract void setDateFormat(@Nullable java.text.SimpleDateFormat ds);

  /**
   * localFieldCount sizes the base class's table of observed fields, and
   * LineupsListItemBindingImpl passes 0. The three views come from the mapped layout and are never
   * reassigned.
   */
  protected LineupsListItemBinding(Object bindingComponent, View root, int localFieldCount,
                             android.widget.ImageView image,
                             android.widget.TextView name,
                             android.widget.TextView time) {
                             super(bindingComponent, root, localFieldCount);
                             this.image = image;
                             this.name = name;
                             this.time = time;
  }

  
    /**
     * Goes through the four-argument overload with the default component. When attachToRoot is
     * true, the inflated layout is added to root.
     */
    @NonNull
    public static LineupsListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return  inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LineupsListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (LineupsListItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, london.secondscreen.R.layout.lineups_list_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LineupsListItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, so no parent layout parameters are applied.
     */
    @NonNull
    @Deprecated
    public static LineupsListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (LineupsListItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, london.secondscreen.R.layout.lineups_list_item, null, false, bindingComponent);
    }
    /**
     * Expects a view inflated from lineups_list_item and uses the default binding component.
     */
    @NonNull
    public static LineupsListItemBinding bind(@NonNull android.view.View view) {
        return  bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LineupsListItemBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (LineupsListItemBinding)bind(bindingComponent, view, london.secondscreen.R.layout.lineups_list_item);
    }
  

  
}
