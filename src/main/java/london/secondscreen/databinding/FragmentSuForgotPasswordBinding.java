/*
 * Declares the typed binding for the forgot-password layout. It keeps the LinearLayout content and
 * the edit field edtLogin, plus a @Bindable ForgotPasswordViewModel that a subclass sets through
 * setViewModel. Every inflate and bind overload ends in ViewDataBinding's inflateInternal or bind
 * with R.layout.fragment_su_forgot_password. The overloads without a component argument supply
 * DataBindingUtil's default component.
 */
package london.secondscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import london.secondscreen.R;
import london.secondscreen.ui.su.viewmodel.ForgotPasswordViewModel;

public abstract class FragmentSuForgotPasswordBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText edtLogin;

    /**
     * Returned by getViewModel; a subclass's setViewModel assigns it.
     */
    @Bindable
    protected ForgotPasswordViewModel mViewModel;

    /**
     * Only stores the two views; the local field count goes to the base class, which sizes its
     * observed-field slots from it.
     */
    protected FragmentSuForgotPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout content, com.google.android.material.textfield.TextInputEditText edtLogin) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.edtLogin = edtLogin;
    }

    public abstract void setViewModel(@Nullable ForgotPasswordViewModel viewModel);

    @Nullable
    public ForgotPasswordViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates into root and attaches only when attachToRoot is true, using the default component.
     */
    @NonNull
    public static FragmentSuForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSuForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentSuForgotPasswordBinding>inflateInternal(inflater, R.layout.fragment_su_forgot_password, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * to a container itself.
     */
    @NonNull
    public static FragmentSuForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSuForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentSuForgotPasswordBinding>inflateInternal(inflater, R.layout.fragment_su_forgot_password, null, false, component);
    }

    /**
     * Wraps an already inflated view of this layout instead of inflating a new one; the base bind
     * result is cast to this type.
     */
    public static FragmentSuForgotPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSuForgotPasswordBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentSuForgotPasswordBinding)bind(component, view, R.layout.fragment_su_forgot_password);
    }
}
