/*
 * Declares the binding for lineups_list_item_2. It holds four view fields (image, name, stage and
 * time) and four bindable variables: a Lineup item, a Stage, a LineupClickListener and a
 * SimpleDateFormat. Each setter is abstract and each getter returns the stored value. The static
 * inflate and bind overloads create the binding for that layout or attach it to a view, and the
 * ones without a component use DataBindingUtil's default. The time text is built from the item's
 * start and finish times passed through the date format.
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

import java.text.SimpleDateFormat;

import london.secondscreen.R;
import london.secondscreen.model.Lineup;
import london.secondscreen.model.Stage;
import london.secondscreen.ui.lineup.LineupClickListener;

public abstract class LineupsListItem2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView stage;

  @NonNull
  public final TextView time;

  @Bindable
  protected Lineup mItem;

  @Bindable
  protected Stage mStage;

  @Bindable
  protected LineupClickListener mClick;

  /**
   * The subclass uses this format to turn the item's start and finish times into the time view's
   * text.
   */
  @Bindable
  protected SimpleDateFormat mDateFormat;

  /**
   * Stores the views the subclass located. The stage field here is the TextView; the Stage model
   * is held separately in mStage.
   */
  protected LineupsListItem2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, TextView name, TextView stage, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.name = name;
    this.stage = stage;
    this.time = time;
  }

  public abstract void setItem(@Nullable Lineup item);

  @Nullable
  public Lineup getItem() {
    return mItem;
  }

  public abstract void setStage(@Nullable Stage stage);

  @Nullable
  public Stage getStage() {
    return mStage;
  }

  public abstract void setClick(@Nullable LineupClickListener click);

  @Nullable
  public LineupClickListener getClick() {
    return mClick;
  }

  public abstract void setDateFormat(@Nullable SimpleDateFormat dateFormat);

  @Nullable
  public SimpleDateFormat getDateFormat() {
    return mDateFormat;
  }

  @NonNull
  public static LineupsListItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LineupsListItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater semantics, and the result is cast to this
    // binding type.
    return (LineupsListItem2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.lineups_list_item_2, root, attachToRoot, component);
  }

  @NonNull
  public static LineupsListItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LineupsListItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the hierarchy without a parent, so the caller has to add the root view somewhere
    // itself.
    return (LineupsListItem2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.lineups_list_item_2, null, false, component);
  }

  public static LineupsListItem2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LineupsListItem2Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated lineups_list_item_2 layout.
    return (LineupsListItem2Binding)bind(component, view, R.layout.lineups_list_item_2);
  }
}
