/*
 * Declares the typed handle for the su_gender_list_item layout, exposing its title text view and
 * holding a UserGenre item and a GenderClickListener as bindable variables. Each inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or bind with R.layout.su_gender_list_item and
 * casts the returned binding to this type. The abstract setters leave change tracking to the
 * subclass. The getters return the last value given, or null.
 */
package london.secondscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import london.secondscreen.R;
import london.secondscreen.model.UserGenre;
import london.secondscreen.ui.su.GenderClickListener;

public abstract class SuGenderListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  /**
   * Handed to GenderClickListener when the row is tapped.
   */
  @Bindable
  protected UserGenre mItem;

  @Bindable
  protected GenderClickListener mClick;

  protected SuGenderListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  public abstract void setItem(@Nullable UserGenre item);

  @Nullable
  public UserGenre getItem() {
    return mItem;
  }

  public abstract void setClick(@Nullable GenderClickListener click);

  @Nullable
  public GenderClickListener getClick() {
    return mClick;
  }

  /**
   * Uses the default binding component; root and attachToRoot follow LayoutInflater.inflate.
   */
  @NonNull
  public static SuGenderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuGenderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (SuGenderListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.su_gender_list_item, root, attachToRoot, bindingComponent);
  }

  /**
   * Parentless inflate, so no container layout params are applied.
   */
  @NonNull
  public static SuGenderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuGenderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (SuGenderListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.su_gender_list_item, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from su_gender_list_item.
   */
  public static SuGenderListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SuGenderListItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (SuGenderListItemBinding)bind(bindingComponent, view, R.layout.su_gender_list_item);
  }
}
