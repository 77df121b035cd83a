/*
 * Declares the binding for the lineups_list_header layout, which carries one bindable String and
 * exposes no view fields. setText is left to a subclass, and getText returns the last stored
 * value. The static inflate and bind overloads create the binding for that layout id or attach it
 * to an existing view. The overloads without a component pass DataBindingUtil's default one.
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

public abstract class LineupsListHeaderBinding extends ViewDataBinding {
  /**
   * Null until setText is called. This field only holds the value; putting it into a view is the
   * subclass's job.
   */
  @Bindable
  protected String mText;

  protected LineupsListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  @NonNull
  public static LineupsListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LineupsListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Casts the binding built for lineups_list_header; root and attachToRoot keep their
    // LayoutInflater meanings.
    return (LineupsListHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.lineups_list_header, root, attachToRoot, component);
  }

  @NonNull
  public static LineupsListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LineupsListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LineupsListHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.lineups_list_header, null, false, component);
  }

  public static LineupsListHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LineupsListHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an inflated lineups_list_header layout.
    return (LineupsListHeaderBinding)bind(component, view, R.layout.lineups_list_header);
  }
}
