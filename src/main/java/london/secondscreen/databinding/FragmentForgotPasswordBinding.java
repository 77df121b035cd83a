/*
 * Exposes the fragment_forgot_password layout as a typed binding holding a
 * ForgotPasswordFragmentViewModel and the contentFrame layout. The inflate and bind overloads
 * without a component forward DataBindingUtil.getDefaultComponent() to their deprecated
 * counterparts. Those call inflateInternal or bind with R.layout.fragment_forgot_password.
 * setViewModel is left to a concrete subclass, and getViewModel only returns what that subclass
 * stored.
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
import london.secondscreen.viewmodel.signup.ForgotPasswordFragmentViewModel;

public abstract class FragmentForgotPasswordBinding extends ViewDataBinding {
    /**
     * Null until a subclass's setViewModel stores a model; getViewModel hands it back as it is.
     */
    @Bindable
    protected ForgotPasswordFragmentViewModel mViewModel;

    @NonNull
    public final android.widget.LinearLayout contentFrame;

    protected FragmentForgotPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout contentFrame
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // contentFrame is the only view kept in a field; it is final and comes from whichever
        // subclass calls this constructor.
        this.contentFrame = contentFrame;
    }

    public abstract void setViewModel(@Nullable ForgotPasswordFragmentViewModel viewModel);

    @Nullable
    public ForgotPasswordFragmentViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot chooses whether the inflated root is added to root; with false, root only
        // supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentForgotPasswordBinding>inflateInternal(inflater, R.layout.fragment_forgot_password, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached root.
        return ViewDataBinding.<FragmentForgotPasswordBinding>inflateInternal(inflater, R.layout.fragment_forgot_password, null, false, component);
    }

    public static FragmentForgotPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentForgotPasswordBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells bind which binding to build for view; the cast expects that binding
        // to be of this class.
        return (FragmentForgotPasswordBinding)bind(component, view, R.layout.fragment_forgot_password);
    }
}
