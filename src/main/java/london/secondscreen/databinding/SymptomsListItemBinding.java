/*
 * Declares the typed handle for the symptoms_list_item layout; it exposes no child views, only the
 * root, and holds a SymptomsItem and a SymptomsClickListener as bindable variables. Every inflate
 * and bind overload passes R.layout.symptoms_list_item to ViewDataBinding and casts the result to
 * this type. The setters are abstract, so change tracking and rebinding belong to the subclass
 * that layout produces. The getters return the last value set, null before that.
 */
package london.secondscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import london.secondscreen.R;
import london.secondscreen.megs.SymptomsClickListener;
import london.secondscreen.megs.SymptomsItem;

public abstract class SymptomsListItemBinding extends ViewDataBinding {
  @Bindable
  protected SymptomsItem mItem;

  @Bindable
  protected SymptomsClickListener mClick;

  /**
   * Takes no view arguments, so callers reach the layout only through getRoot().
   */
  protected SymptomsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable SymptomsItem item);

  @Nullable
  public SymptomsItem getItem() {
    return mItem;
  }

  public abstract void setClick(@Nullable SymptomsClickListener click);

  @Nullable
  public SymptomsClickListener getClick() {
    return mClick;
  }

  /**
   * Uses the default binding component; root and attachToRoot behave as in LayoutInflater.inflate.
   */
  @NonNull
  public static SymptomsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SymptomsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (SymptomsListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.symptoms_list_item, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so no container layout params are applied.
   */
  @NonNull
  public static SymptomsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SymptomsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (SymptomsListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.symptoms_list_item, null, false, bindingComponent);
  }

  /**
   * For a view already inflated from symptoms_list_item.
   */
  public static SymptomsListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SymptomsListItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (SymptomsListItemBinding)bind(bindingComponent, view, R.layout.symptoms_list_item);
  }
}
