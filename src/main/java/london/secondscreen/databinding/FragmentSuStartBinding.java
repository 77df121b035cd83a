/*
 * Declares view handles and factory methods for the fragment_su_start layout: a content container,
 * email, Google and login buttons, and a Facebook LoginButton, together with a bindable
 * SignUpViewModel. The inflate and bind methods pass R.layout.fragment_su_start to
 * ViewDataBinding, which creates the concrete binding. The caller then attaches the view model
 * through setViewModel.
 */
package london.secondscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.login.widget.LoginButton;

import london.secondscreen.R;
import london.secondscreen.ui.su.viewmodel.SignUpViewModel;

public abstract class FragmentSuStartBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout content;
    @NonNull
    public final Button emailButton;
    @NonNull
    public final LoginButton facebookButton;
    @NonNull
    public final Button googleButton;
    @NonNull
    public final Button loginButton;
    /**
     * Read by getViewModel; it stays null until the concrete class assigns it in setViewModel.
     */
    @Bindable
    protected SignUpViewModel mViewModel;

    /**
     * Receives views already located by the concrete class. _localFieldCount sizes
     * ViewDataBinding's table of observed fields, and FragmentSuStartBindingImpl passes 0 because
     * it watches none.
     */
    protected FragmentSuStartBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout content, Button emailButton, LoginButton facebookButton, Button googleButton, Button loginButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.emailButton = emailButton;
        this.facebookButton = facebookButton;
        this.googleButton = googleButton;
        this.loginButton = loginButton;
    }

    public abstract void setViewModel(@Nullable SignUpViewModel viewModel);

    @Nullable
    public SignUpViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentSuStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component and then inflates the layout with the given parent
        // and attach flag.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSuStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentSuStartBinding>inflateInternal(inflater, R.layout.fragment_su_start, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSuStartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSuStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must attach the returned
        // root view itself.
        return ViewDataBinding.<FragmentSuStartBinding>inflateInternal(inflater, R.layout.fragment_su_start, null, false, component);
    }

    @NonNull
    public static FragmentSuStartBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSuStartBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated; the layout id tells ViewDataBinding which binding
        // to build, and the view must come from fragment_su_start for the cast to hold.
        return (FragmentSuStartBinding) bind(component, view, R.layout.fragment_su_start);
    }
}
