/*
 * Declares the row binding for the search_lineups_list_row layout, holding five bound values: the
 * Search item, a stage name, a click listener, and separate date and time formatters. The getters
 * return these fields, and a subclass supplies the setters that also schedule a rebind. The static
 * factories inflate or bind that layout, and the overloads without a component fetch the default
 * component from DataBindingUtil before deferring to the deprecated ones.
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

import java.text.SimpleDateFormat;

import london.secondscreen.R;
import london.secondscreen.model.Search;
import london.secondscreen.ui.search.SearchAdapter;

public abstract class SearchLineupsListRowBinding extends ViewDataBinding {
  /**
   * The item is held here for getItem, and the subclass setter assigns it and marks the text, time
   * and photo views for refresh.
   */
  @Bindable
  protected Search mItem;

  @Bindable
  protected SimpleDateFormat mTimeFormat;

  /**
   * A null stage is allowed and simply leaves the stage suffix off the title line.
   */
  @Bindable
  protected String mStage;

  @Bindable
  protected SearchAdapter.OnClickListener mClick;

  @Bindable
  protected SimpleDateFormat mDateFormat;

  protected SearchLineupsListRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable Search Item);

  @Nullable
  public Search getItem() {
    return mItem;
  }

  public abstract void setTimeFormat(@Nullable SimpleDateFormat TimeFormat);

  @Nullable
  public SimpleDateFormat getTimeFormat() {
    return mTimeFormat;
  }

  public abstract void setStage(@Nullable String Stage);

  @Nullable
  public String getStage() {
    return mStage;
  }

  public abstract void setClick(@Nullable SearchAdapter.OnClickListener Click);

  @Nullable
  public SearchAdapter.OnClickListener getClick() {
    return mClick;
  }

  public abstract void setDateFormat(@Nullable SimpleDateFormat DateFormat);

  @Nullable
  public SimpleDateFormat getDateFormat() {
    return mDateFormat;
  }

  @NonNull
  public static SearchLineupsListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchLineupsListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the caller must add the
    // returned view.
    return ViewDataBinding.<SearchLineupsListRowBinding>inflateInternal(inflater, R.layout.search_lineups_list_row, root, attachToRoot, component);
  }

  @NonNull
  public static SearchLineupsListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchLineupsListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no parent layout parameters until the caller attaches
    // it.
    return ViewDataBinding.<SearchLineupsListRowBinding>inflateInternal(inflater, R.layout.search_lineups_list_row, null, false, component);
  }

  public static SearchLineupsListRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchLineupsListRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells bind which binding to create for the view, and the result is cast to
    // this type.
    return (SearchLineupsListRowBinding)bind(component, view, R.layout.search_lineups_list_row);
  }
}
