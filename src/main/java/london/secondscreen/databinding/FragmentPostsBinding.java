/*
 * Declares the typed view holder for the posts layout: the recycler view, a state message and a
 * state card as public fields, plus a bindable view model slot. Subclasses must supply
 * setViewModel, and the static inflate and bind methods all resolve R.layout.fragment_posts, using
 * DataBindingUtil's default component when none is given.
 */
package london.secondscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import london.secondscreen.R;

public abstract class FragmentPostsBinding extends androidx.databinding.ViewDataBinding {
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  public final TextView stateMessage;

  public final androidx.cardview.widget.CardView stateView;

  /**
   * The protected field is written by the subclass setter and read by getViewModel; it stays null
   * until setViewModel is called.
   */
  @Bindable
  protected london.secondscreen.viewmodel.posts.PostsFragmentViewModel mViewModel;

  protected FragmentPostsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      TextView stateMessage,
      androidx.cardview.widget.CardView stateView) {
    // The superclass receives the observed field count before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.stateMessage = stateMessage;
    this.stateView = stateView;
  }

  /**
   * Subclasses store the model, mark the binding dirty and schedule a rebind, as
   * FragmentPostsBindingImpl does.
   */
  public abstract void setViewModel(london.secondscreen.viewmodel.posts.PostsFragmentViewModel viewModel);

  public london.secondscreen.viewmodel.posts.PostsFragmentViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentPostsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPostsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned binding's
    // root is not added to it.
    return (FragmentPostsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_posts, root, attachToRoot, component);
  }

  public static FragmentPostsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPostsBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passes a null parent and false, so the inflated root has no parent and no parent layout
    // parameters.
    return (FragmentPostsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_posts, null, false, component);
  }

  public static FragmentPostsBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPostsBinding bind(View view, Object component) {
    // The cast fails if the view belongs to a layout whose binding is a different type.
    return (FragmentPostsBinding)bind(component, view, R.layout.fragment_posts);
  }
}
