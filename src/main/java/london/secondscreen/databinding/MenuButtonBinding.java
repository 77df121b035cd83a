/*
 * Declares the bindable state of the menu_button layout, an AppMenu item and a MenuHandler. It
 * also provides static factories that inflate the layout or bind to an existing view. No views are
 * exposed as fields here. Subclasses implement the abstract setters to store the value and
 * schedule a rebind, while the getters return whatever was stored last. The non-deprecated
 * factories pass DataBindingUtil's default component to the deprecated overloads.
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
import london.secondscreen.model.AppMenu;
import london.secondscreen.ui.MenuHandler;

public abstract class MenuButtonBinding extends ViewDataBinding {
  @Bindable
  protected AppMenu mItem;

  @Bindable
  protected MenuHandler mClick;

  /**
   * No views are passed up; the button is held privately by the subclass.
   */
  protected MenuButtonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the item and schedule a rebind of the button text.
   */
  public abstract void setItem(@Nullable AppMenu item);

  @Nullable
  public AppMenu getItem() {
    return mItem;
  }

  public abstract void setClick(@Nullable MenuHandler click);

  @Nullable
  public MenuHandler getClick() {
    return mClick;
  }

  @NonNull
  public static MenuButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MenuButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.menu_button and returns its binding typed as this class.
    return ViewDataBinding.<MenuButtonBinding>inflateInternal(inflater, R.layout.menu_button, root, attachToRoot, component);
  }

  @NonNull
  public static MenuButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MenuButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the root gets no container layout parameters and is not attached anywhere.
    return ViewDataBinding.<MenuButtonBinding>inflateInternal(inflater, R.layout.menu_button, null, false, component);
  }

  @NonNull
  public static MenuButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MenuButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of an inflated menu_button layout.
    return (MenuButtonBinding)bind(component, view, R.layout.menu_button);
  }
}
