/*
 * Holds typed references to the views of the fragment_confirm_newsletter layout and to the
 * confirm-newsletter view model. Its static factories either inflate that layout or attach to a
 * view that is already inflated. The overloads that take no component pass DataBindingUtil's
 * default component to the overloads that do, which call ViewDataBinding.inflateInternal or bind
 * with the layout id. The concrete subclass implements setViewModel, while getViewModel only reads
 * the stored field.
 */
package london.secondscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import london.secondscreen.R;
import london.secondscreen.viewmodel.signup.ConfirmNewsletterFragmentViewModel;

public abstract class FragmentConfirmNewsletterBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox chkTermsAndConditions;

  @NonNull
  public final LinearLayout contentFrame;

  @NonNull
  public final CheckBox receiveClientEmail;

  @NonNull
  public final CheckBox receiveSecondScreenEmail;

  @NonNull
  public final TextView text;

  /**
   * Written only through the subclass's setViewModel, so getViewModel returns null until a view
   * model has been assigned.
   */
  @Bindable
  protected ConfirmNewsletterFragmentViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will register.
   * The view arguments arrive already resolved from the mapped layout.
   */
  protected FragmentConfirmNewsletterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox chkTermsAndConditions, LinearLayout contentFrame, CheckBox receiveClientEmail,
      CheckBox receiveSecondScreenEmail, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chkTermsAndConditions = chkTermsAndConditions;
    this.contentFrame = contentFrame;
    this.receiveClientEmail = receiveClientEmail;
    this.receiveSecondScreenEmail = receiveSecondScreenEmail;
    this.text = text;
  }

  public abstract void setViewModel(@Nullable ConfirmNewsletterFragmentViewModel viewModel);

  @Nullable
  public ConfirmNewsletterFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentConfirmNewsletterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the returned view stays
    // detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConfirmNewsletterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentConfirmNewsletterBinding>inflateInternal(inflater, R.layout.fragment_confirm_newsletter, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentConfirmNewsletterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConfirmNewsletterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the layout's root view with no parent layout
    // parameters.
    return ViewDataBinding.<FragmentConfirmNewsletterBinding>inflateInternal(inflater, R.layout.fragment_confirm_newsletter, null, false, component);
  }

  public static FragmentConfirmNewsletterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConfirmNewsletterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_confirm_newsletter.
    return (FragmentConfirmNewsletterBinding)bind(component, view, R.layout.fragment_confirm_newsletter);
  }
}
