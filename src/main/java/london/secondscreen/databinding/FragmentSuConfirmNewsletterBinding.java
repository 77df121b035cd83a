/*
 * Abstract binding type for fragment_su_confirm_newsletter, exposing the terms checkbox, two email
 * opt-in checkboxes, the save button, a text view and the content container. Its single bindable
 * variable is a SignUpViewModel. Instances come from the inflate overloads, which end in
 * inflateInternal with R.layout.fragment_su_confirm_newsletter, or from bind on an existing view.
 * A concrete subclass implements setViewModel and performs any view updates.
 */
package london.secondscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import london.secondscreen.R;
import london.secondscreen.ui.su.viewmodel.SignUpViewModel;

public abstract class FragmentSuConfirmNewsletterBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once by the constructor, so it keeps pointing at the same
   * view for the life of the binding.
   */
  @NonNull
  public final CheckBox chkTermsAndConditions;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final CheckBox receiveClientEmail;

  @NonNull
  public final CheckBox receiveSecondScreenEmail;

  @NonNull
  public final Button save;

  @NonNull
  public final TextView text;

  /**
   * Null until setViewModel runs; getViewModel returns this reference unchanged.
   */
  @Bindable
  protected SignUpViewModel mViewModel;

  /**
   * Views are assigned by position, so an implementation must pass them in exactly this parameter
   * order; a swapped pair of same-typed checkboxes would compile but bind the wrong views.
   */
  protected FragmentSuConfirmNewsletterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox chkTermsAndConditions, LinearLayout content,
      CheckBox receiveClientEmail, CheckBox receiveSecondScreenEmail, Button save, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chkTermsAndConditions = chkTermsAndConditions;
    this.content = content;
    this.receiveClientEmail = receiveClientEmail;
    this.receiveSecondScreenEmail = receiveSecondScreenEmail;
    this.save = save;
    this.text = text;
  }

  public abstract void setViewModel(@Nullable SignUpViewModel viewModel);

  @Nullable
  public SignUpViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSuConfirmNewsletterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so any app-wide binding component
    // supplies the adapters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSuConfirmNewsletterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here; the layout id fixes which layout is inflated and which
    // binding class is created for it.
    return ViewDataBinding.<FragmentSuConfirmNewsletterBinding>inflateInternal(inflater, R.layout.fragment_su_confirm_newsletter, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSuConfirmNewsletterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates against a null root with attachToRoot false, so no container's layout params apply
    // and the caller attaches the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSuConfirmNewsletterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSuConfirmNewsletterBinding>inflateInternal(inflater, R.layout.fragment_su_confirm_newsletter, null, false, component);
  }

  public static FragmentSuConfirmNewsletterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSuConfirmNewsletterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view tree that is already inflated instead of inflating again; the cast gives the
    // caller this layout's binding type.
    return (FragmentSuConfirmNewsletterBinding)bind(component, view, R.layout.fragment_su_confirm_newsletter);
  }
}
