/*
 * Declares the typed view holder for the search layout: the recycler view and a TabLayout as
 * public fields, and a bindable SearchFragmentViewModel slot that subclasses fill through
 * setViewModel. The static inflate and bind methods all use R.layout.fragment_search, passing
 * DataBindingUtil's default component to the deprecated overloads when none is given.
 */
package london.secondscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import london.secondscreen.R;

public abstract class FragmentSearchBinding extends androidx.databinding.ViewDataBinding {
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  public final com.google.android.material.tabs.TabLayout tabs;

  /**
   * The protected field is written by the subclass setter and returned by getViewModel; it is null
   * until a model is set.
   */
  @Bindable
  protected london.secondscreen.viewmodel.search.SearchFragmentViewModel mViewModel;

  protected FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      com.google.android.material.tabs.TabLayout tabs) {
    // The observed field count goes to the superclass before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tabs = tabs;
  }

  /**
   * Subclasses are expected to store the model and schedule a rebind.
   */
  public abstract void setViewModel(london.secondscreen.viewmodel.search.SearchFragmentViewModel viewModel);

  public london.secondscreen.viewmodel.search.SearchFragmentViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentSearchBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned binding's
    // root is not added to it.
    return (FragmentSearchBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search, root, attachToRoot, component);
  }

  public static FragmentSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passes a null parent and false, so the inflated root has no parent and no parent layout
    // parameters.
    return (FragmentSearchBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search, null, false, component);
  }

  public static FragmentSearchBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchBinding bind(View view, Object component) {
    // Binds a view that is already inflated; the cast fails if the view belongs to a layout whose
    // binding is a different type.
    return (FragmentSearchBinding)bind(component, view, R.layout.fragment_search);
  }
}
