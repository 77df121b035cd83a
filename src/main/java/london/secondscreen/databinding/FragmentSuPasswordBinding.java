/*
 * Declares the typed binding for the fragment_su_password layout. It holds that layout's id'd
 * views as public fields plus the bindable PasswordViewModel, and its static methods inflate or
 * bind the layout through ViewDataBinding. FragmentSuPasswordBindingImpl supplies setViewModel and
 * the view updates.
 */
package london.secondscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import london.secondscreen.R;
import london.secondscreen.ui.su.viewmodel.PasswordViewModel;

public abstract class FragmentSuPasswordBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextInputEditText edtPassword;

  @NonNull
  public final TextInputEditText edtRepeatPassword;

  @NonNull
  public final ImageButton nextButton;

  /**
   * Written by the subclass's setViewModel and read by getViewModel; null until a model is
   * assigned.
   */
  @Bindable
  protected PasswordViewModel mViewModel;

  /**
   * The view arguments come from the subclass's bindings array, already cast to these types.
   */
  protected FragmentSuPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout content, TextInputEditText edtPassword, TextInputEditText edtRepeatPassword,
      ImageButton nextButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.edtPassword = edtPassword;
    this.edtRepeatPassword = edtRepeatPassword;
    this.nextButton = nextButton;
  }

  public abstract void setViewModel(@Nullable PasswordViewModel viewModel);

  @Nullable
  public PasswordViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the library's default binding component; with attachToRoot true, the inflated tree is
   * added to root.
   */
  @NonNull
  public static FragmentSuPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSuPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSuPasswordBinding>inflateInternal(inflater, R.layout.fragment_su_password, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and leaves the tree unattached.
   */
  @NonNull
  public static FragmentSuPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSuPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSuPasswordBinding>inflateInternal(inflater, R.layout.fragment_su_password, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_su_password; the cast assumes the view came from
   * that layout.
   */
  public static FragmentSuPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSuPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSuPasswordBinding)bind(component, view, R.layout.fragment_su_password);
  }
}
