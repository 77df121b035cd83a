/*
 * Declares the abstract view holder for the fragment_login layout. The constructor takes each
 * id-bearing view already cast and keeps it in a public final field, while a concrete subclass
 * supplies setViewModel and does the binding work. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_login; the overloads without a
 * component first fill in DataBindingUtil.getDefaultComponent(). mViewModel is the only mutable
 * state, and getViewModel returns it as stored, so it is null unless a model has been set.
 */
package london.secondscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.SignInButton;

import london.secondscreen.R;
import london.secondscreen.viewmodel.signup.LoginFragmentViewModel;

/**
 * Typed binding for R.layout.fragment_login (the legacy sign-in form). It exposes the views that
 * have ids and holds the LoginFragmentViewModel; FragmentLoginBindingImpl binds it.
 */
public abstract class FragmentLoginBinding extends ViewDataBinding {
    @NonNull
    public final Button btnLogin;

    @NonNull
    public final LoginButton btnLoginFacebook;

    @NonNull
    public final LinearLayout contentFrame;

    @NonNull
    public final EditText edtLogin;

    @NonNull
    public final EditText edtPassword;

    @NonNull
    public final SignInButton signInButton;

    @Bindable
    protected LoginFragmentViewModel mViewModel;

    /**
     * The views come in alphabetical field order, already cast by the subclass.
     */
    protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnLogin
        , LoginButton btnLoginFacebook
        , LinearLayout contentFrame
        , EditText edtLogin
        , EditText edtPassword
        , SignInButton signInButton
    ) {
        // _localFieldCount sizes the base class's table of observable-field listeners, one slot
        // per local field id the subclass registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogin = btnLogin;
        this.btnLoginFacebook = btnLoginFacebook;
        this.contentFrame = contentFrame;
        this.edtLogin = edtLogin;
        this.edtPassword = edtPassword;
        this.signInButton = signInButton;
    }

    public abstract void setViewModel(@Nullable LoginFragmentViewModel viewModel);

    @Nullable
    public LoginFragmentViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot true the inflated layout is added to root; with a null root the flag has
     * no effect and the view stays detached.
     */
    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_login through DataBindingUtil and returns the
        // binding cast to this type.
        return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the caller must add the returned root view to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null root with false means no parent layout params are generated for the inflated
        // root.
        return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
    }

    /**
     * The view must be the root of an inflated fragment_login layout.
     */
    public static FragmentLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on the binding looked up for R.layout.fragment_login being a subclass
        // of this type.
        return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
    }
}
