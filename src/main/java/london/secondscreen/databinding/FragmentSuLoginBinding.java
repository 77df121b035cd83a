/*
 * Holds the typed references for fragment_su_login together with a SignUpViewModel slot. Views
 * arrive in the constructor already cast and are kept in public final fields, and a concrete
 * subclass implements setViewModel and does the binding work. All inflate and bind overloads
 * resolve to R.layout.fragment_su_login; the ones without a component pass
 * DataBindingUtil.getDefaultComponent(). getViewModel returns whatever was last stored in
 * mViewModel.
 */
package london.secondscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.login.widget.LoginButton;
import com.google.android.material.textfield.TextInputEditText;

import london.secondscreen.R;
import london.secondscreen.ui.su.viewmodel.SignUpViewModel;

/**
 * Typed binding for R.layout.fragment_su_login. googleButton is a plain Button styled as the
 * Google sign-in button; the Facebook button is the SDK's LoginButton.
 */
public abstract class FragmentSuLoginBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout content;

    @NonNull
    public final TextInputEditText edtLogin;

    @NonNull
    public final TextInputEditText edtPassword;

    @NonNull
    public final LoginButton facebookButton;

    @NonNull
    public final TextView forgotPasswordButton;

    @NonNull
    public final Button googleButton;

    /**
     * Null until a model is stored; getViewModel hands it back without any check.
     */
    @Bindable
    protected SignUpViewModel mViewModel;

    protected FragmentSuLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout content
        , TextInputEditText edtLogin
        , TextInputEditText edtPassword
        , LoginButton facebookButton
        , TextView forgotPasswordButton
        , Button googleButton
    ) {
        // The base constructor runs first, so the view fields below are still unset while it
        // executes.
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.edtLogin = edtLogin;
        this.edtPassword = edtPassword;
        this.facebookButton = facebookButton;
        this.forgotPasswordButton = forgotPasswordButton;
        this.googleButton = googleButton;
    }

    /**
     * The LiveData fields of the model are only observed once a lifecycle owner is set.
     */
    public abstract void setViewModel(@Nullable SignUpViewModel viewModel);

    @Nullable
    public SignUpViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Delegates with the default binding component; with a null root, attachToRoot is ignored and
     * the view is not attached.
     */
    @NonNull
    public static FragmentSuLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSuLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id passed here decides which binding class inflateInternal creates before the
        // cast.
        return ViewDataBinding.<FragmentSuLoginBinding>inflateInternal(inflater, R.layout.fragment_su_login, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSuLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so attaching the returned root is the caller's job.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSuLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null root and false, so the inflated root gets no layout params from a parent.
        return ViewDataBinding.<FragmentSuLoginBinding>inflateInternal(inflater, R.layout.fragment_su_login, null, false, component);
    }

    public static FragmentSuLoginBinding bind(@NonNull View view) {
        // The view must be the root of an inflated fragment_su_login layout, because the lookup
        // uses that layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSuLoginBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on the binding found for R.layout.fragment_su_login being a subclass of
        // this type.
        return (FragmentSuLoginBinding)bind(component, view, R.layout.fragment_su_login);
    }
}
