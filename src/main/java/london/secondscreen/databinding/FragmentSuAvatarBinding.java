/*
 * Abstract binding type for the fragment_su_avatar layout, exposing its avatar image, content
 * container and next button as final fields and holding the bindable AvatarViewModel. Callers get
 * an instance either from the inflate overloads, which all end in inflateInternal with
 * R.layout.fragment_su_avatar, or from bind on a view that is already inflated. A concrete
 * subclass implements setViewModel and the actual view updates.
 */
package london.secondscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import london.secondscreen.R;
import london.secondscreen.ui.su.viewmodel.AvatarViewModel;

public abstract class FragmentSuAvatarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final ImageButton nextButton;

  /**
   * Holds the last model passed to setViewModel; it stays null until then, and getViewModel
   * returns it unchanged.
   */
  @Bindable
  protected AvatarViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to reserve for change
   * listeners; the implementation passes 1.
   */
  protected FragmentSuAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, RelativeLayout content, ImageButton nextButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.content = content;
    this.nextButton = nextButton;
  }

  public abstract void setViewModel(@Nullable AvatarViewModel viewModel);

  @Nullable
  public AvatarViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSuAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads delegate with DataBindingUtil's default component, so an
    // app-wide binding component, if one is set, supplies the adapters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSuAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSuAvatarBinding>inflateInternal(inflater, R.layout.fragment_su_avatar, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSuAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the layout is inflated against a null root with attachToRoot false, so no
    // container's layout params are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSuAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSuAvatarBinding>inflateInternal(inflater, R.layout.fragment_su_avatar, null, false, component);
  }

  public static FragmentSuAvatarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSuAvatarBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view tree instead of inflating again; the layout id tells the library
    // which binding class to build for it.
    return (FragmentSuAvatarBinding)bind(component, view, R.layout.fragment_su_avatar);
  }
}
