/*
 * Base type for the country-selection layout's binding. It exposes the filter field, the list and
 * the title as final fields, and holds the bindable CountryViewModel that a concrete subclass
 * sets. The static inflate and bind methods are how instances are obtained. Each overload without
 * a component passes DataBindingUtil.getDefaultComponent() to a deprecated overload that inflates
 * or binds R.layout.fragment_su_country.
 */
package london.secondscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import london.secondscreen.R;
import london.secondscreen.ui.su.viewmodel.CountryViewModel;

public abstract class FragmentSuCountryBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText filter;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  /**
   * Null until setViewModel runs, and getViewModel returns it as it is.
   */
  @Bindable
  protected CountryViewModel mViewModel;

  /**
   * _localFieldCount is the number of observed fields the subclass needs; it is passed straight to
   * ViewDataBinding.
   */
  protected FragmentSuCountryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText filter, RecyclerView recyclerView, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filter = filter;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable CountryViewModel viewModel);

  @Nullable
  public CountryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSuCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSuCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSuCountryBinding>inflateInternal(inflater, R.layout.fragment_su_country, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSuCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSuCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the root view itself.
    return ViewDataBinding.<FragmentSuCountryBinding>inflateInternal(inflater, R.layout.fragment_su_country, null, false, component);
  }

  public static FragmentSuCountryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSuCountryBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view already inflated from fragment_su_country, and casts the result to this
    // type.
    return (FragmentSuCountryBinding)bind(component, view, R.layout.fragment_su_country);
  }
}
