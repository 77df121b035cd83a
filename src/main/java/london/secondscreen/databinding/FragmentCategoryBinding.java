/*
 * Base type for the category screen binding: it keeps the RecyclerView from fragment_category and
 * the bindable CategoryFragmentViewModel, and leaves setViewModel to the subclass. Each inflate
 * and bind overload goes to inflateInternal or bind with the fragment_category layout id. The
 * short forms supply DataBindingUtil.getDefaultComponent() as the component.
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
import androidx.recyclerview.widget.RecyclerView;

import london.secondscreen.R;
import london.secondscreen.viewmodel.categories.CategoryFragmentViewModel;

public abstract class FragmentCategoryBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Set only through setViewModel; getViewModel gives null before that.
     */
    @Bindable
    protected CategoryFragmentViewModel mViewModel;

    /**
     * _localFieldCount sizes the observer slots; FragmentCategoryBindingImpl passes 1.
     */
    protected FragmentCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
    public abstract void setViewModel(@Nullable CategoryFragmentViewModel ViewModel);
    @Nullable
    public CategoryFragmentViewModel getViewModel() {
      return mViewModel;
    }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentCategoryBinding)inflateInternal(inflater, R.layout.fragment_category, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Inflated with no parent and not attached; the caller places the returned root.
    return (FragmentCategoryBinding)inflateInternal(inflater, R.layout.fragment_category, null, false, bindingComponent);
  }
  @NonNull
  public static FragmentCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentCategoryBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Works only for a view inflated from fragment_category, since bind uses that layout id before
    // the cast.
    return (FragmentCategoryBinding)bind(bindingComponent, view, R.layout.fragment_category);
  }
}
