/*
 * Declares the row binding for the search_events_list_row layout, holding the bound Search item
 * and click listener while leaving their setters to a subclass. The overloads that take no
 * component fetch the default component from DataBindingUtil and hand off to the deprecated
 * overloads. Those overloads do the actual inflating or binding through inflateInternal or bind.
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
import london.secondscreen.model.Search;
import london.secondscreen.ui.search.SearchAdapter;

public abstract class SearchEventsListRowBinding extends ViewDataBinding {
  /**
   * The item is kept here so that getItem can read it, while the subclass setter both assigns it
   * and flags the views for a rebind.
   */
  @Bindable
  protected Search mItem;

  @Bindable
  protected SearchAdapter.OnClickListener mClick;

  /**
   * The local field count is passed straight up and tells the base class how many observable
   * fields the subclass tracks.
   */
  protected SearchEventsListRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable Search Item);

  @Nullable
  public Search getItem() {
    return mItem;
  }

  public abstract void setClick(@Nullable SearchAdapter.OnClickListener Click);

  @Nullable
  public SearchAdapter.OnClickListener getClick() {
    return mClick;
  }

  @NonNull
  public static SearchEventsListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form only supplies the default binding component and then defers to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchEventsListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated row is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<SearchEventsListRowBinding>inflateInternal(inflater, R.layout.search_events_list_row, root, attachToRoot, component);
  }

  @NonNull
  public static SearchEventsListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchEventsListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attachment, the caller must add the returned root view to a
    // container itself.
    return ViewDataBinding.<SearchEventsListRowBinding>inflateInternal(inflater, R.layout.search_events_list_row, null, false, component);
  }

  public static SearchEventsListRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchEventsListRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells bind which layout the view belongs to, and the result is cast to this
    // row's binding type.
    return (SearchEventsListRowBinding)bind(component, view, R.layout.search_events_list_row);
  }
}
