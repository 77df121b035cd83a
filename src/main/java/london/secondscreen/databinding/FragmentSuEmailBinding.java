/*
 * Base type for the sign-up email layout's binding. It holds the content container, the email
 * input and the next button as final fields, plus the bindable EmailViewModel that a subclass sets
 * through setViewModel. Instances come from the static inflate and bind methods. Their
 * component-free overloads pass DataBindingUtil.getDefaultComponent() to deprecated overloads,
 * which inflate or bind R.layout.fragment_su_email.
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
import london.secondscreen.ui.su.viewmodel.EmailViewModel;

public abstract class FragmentSuEmailBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextInputEditText edtEmail;

  @NonNull
  public final ImageButton nextButton;

  /**
   * Null until setViewModel is called, and getViewModel returns it unchanged.
   */
  @Bindable
  protected EmailViewModel mViewModel;

  /**
   * The three views are stored exactly as passed in; the subclass decides which mapped view fills
   * each one.
   */
  protected FragmentSuEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout content, TextInputEditText edtEmail, ImageButton nextButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.edtEmail = edtEmail;
    this.nextButton = nextButton;
  }

  public abstract void setViewModel(@Nullable EmailViewModel viewModel);

  @Nullable
  public EmailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSuEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSuEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through, so with attachToRoot true the new view is added to
    // root.
    return ViewDataBinding.<FragmentSuEmailBinding>inflateInternal(inflater, R.layout.fragment_su_email, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSuEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSuEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the root view itself.
    return ViewDataBinding.<FragmentSuEmailBinding>inflateInternal(inflater, R.layout.fragment_su_email, null, false, component);
  }

  public static FragmentSuEmailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSuEmailBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view already inflated from fragment_su_email, and casts the result to this type.
    return (FragmentSuEmailBinding)bind(component, view, R.layout.fragment_su_email);
  }
}
