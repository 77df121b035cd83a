/*
 * Exposes typed references to the activity_charts layout's app bar, scrolling content frame,
 * title, toolbar and three LineChart views, with no binding variables. The static inflate and bind
 * factories all hand the layout id to ViewDataBinding, which creates the concrete binding for that
 * layout. The non-deprecated overloads supply the default binding component.
 */
package london.secondscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.appbar.AppBarLayout;

import london.secondscreen.R;

public abstract class ActivityChartsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final NestedScrollView contentFrame;

  @NonNull
  public final LineChart mentalChart;

  @NonNull
  public final LineChart physicalChart;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LineChart wellbeingChart;

  /**
   * The subclass passes in the views it found in the layout, and each is stored once in a final
   * field.
   */
  protected ActivityChartsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, NestedScrollView contentFrame, LineChart mentalChart,
      LineChart physicalChart, TextView title, Toolbar toolbar, LineChart wellbeingChart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.contentFrame = contentFrame;
    this.mentalChart = mentalChart;
    this.physicalChart = physicalChart;
    this.title = title;
    this.toolbar = toolbar;
    this.wellbeingChart = wellbeingChart;
  }

  @NonNull
  public static ActivityChartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which stays null unless the app has set one through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use appropriate binding method such as inflate(LayoutInflater) or bind(View).
   */
  @NonNull
  @Deprecated
  public static ActivityChartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and when attachToRoot is true the inflated view is also
    // added to it.
    return ViewDataBinding.<ActivityChartsBinding>inflateInternal(inflater, R.layout.activity_charts, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChartsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use appropriate binding method such as inflate(LayoutInflater) or bind(View).
   */
  @NonNull
  @Deprecated
  public static ActivityChartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and no attachment, so the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<ActivityChartsBinding>inflateInternal(inflater, R.layout.activity_charts, null, false, component);
  }

  @NonNull
  public static ActivityChartsBinding bind(@NonNull View view) {
    // Shortcut for binding an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use appropriate binding method such as inflate(LayoutInflater) or bind(View).
   */
  @NonNull
  @Deprecated
  public static ActivityChartsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already-inflated view, using the activity_charts layout id to pick the binding
    // class.
    return (ActivityChartsBinding) bind(component, view, R.layout.activity_charts);
  }
}
