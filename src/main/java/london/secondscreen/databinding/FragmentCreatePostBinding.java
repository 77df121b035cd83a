/*
 * Holds typed references to the views of the fragment_create_post layout: bottom navigation, play
 * image, list, remove button and the user-autocomplete post text. It also holds two bindable
 * variables, a create-post view model and a click listener. The static overloads that take no
 * component forward DataBindingUtil's default component to the ones that call
 * ViewDataBinding.inflateInternal or bind with the layout id. The subclass implements both
 * setters, and the getters return the stored fields, which are null until set.
 */
package london.secondscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import london.secondscreen.R;
import london.secondscreen.viewmodel.posts.CreatePostFragmentViewModel;
import london.secondscreen.widgets.UsersAutoCompleteTextView;

public abstract class FragmentCreatePostBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageButton removeButton;

  @NonNull
  public final UsersAutoCompleteTextView txtPostText;

  /**
   * Assigned through the subclass's setViewModel; getViewModel returns it unchanged.
   */
  @Bindable
  protected CreatePostFragmentViewModel mViewModel;

  /**
   * A second bindable variable alongside the view model, set independently and null until
   * setClickListener runs.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass registers. The
   * five views arrive already resolved from the layout.
   */
  protected FragmentCreatePostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNavigation, ImageView imgPlay, RecyclerView recyclerView,
      ImageButton removeButton, UsersAutoCompleteTextView txtPostText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigation = bottomNavigation;
    this.imgPlay = imgPlay;
    this.recyclerView = recyclerView;
    this.removeButton = removeButton;
    this.txtPostText = txtPostText;
  }

  public abstract void setViewModel(@Nullable CreatePostFragmentViewModel viewModel);

  @Nullable
  public CreatePostFragmentViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implemented by the subclass, which stores the listener in mClickListener.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static FragmentCreatePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreatePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root. Otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentCreatePostBinding>inflateInternal(inflater, R.layout.fragment_create_post, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCreatePostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreatePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the layout root detached and without parent
    // layout parameters.
    return ViewDataBinding.<FragmentCreatePostBinding>inflateInternal(inflater, R.layout.fragment_create_post, null, false, component);
  }

  public static FragmentCreatePostBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCreatePostBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_create_post.
    return (FragmentCreatePostBinding)bind(component, view, R.layout.fragment_create_post);
  }
}
