/*
 * Abstract typed binding for the change-password form: the static inflate and bind factories
 * create it for R.layout.fragment_change_password through ViewDataBinding. A generated subclass
 * implements setViewModel and stores the model in mViewModel, which getViewModel reads back.
 * Callers inflate or bind first and hand over the view model afterwards. Each overload without a
 * component argument forwards to its deprecated twin, passing
 * DataBindingUtil.getDefaultComponent().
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

/**
 * Typed binding for R.layout.fragment_change_password. Only the form container is exposed as a
 * view; the three password fields are bound to the view model's mFields map.
 */
public abstract class FragmentChangePasswordBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout contentFrame;

    @Bindable
    protected london.secondscreen.viewmodel.signup.ChangePasswordFragmentViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass watches and goes to
     * ViewDataBinding unchanged; contentFrame must be the container view the subclass found in the
     * inflated layout.
     */
    protected FragmentChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout contentFrame
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentFrame = contentFrame;
    }

    public abstract void setViewModel(@Nullable london.secondscreen.viewmodel.signup.ChangePasswordFragmentViewModel viewModel);

    @Nullable
    public london.secondscreen.viewmodel.signup.ChangePasswordFragmentViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Every inflate form ends in inflateInternal with the same layout id; they differ only in
        // the component and in how the parent is handled.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentChangePasswordBinding>inflateInternal(inflater, R.layout.fragment_change_password, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The root is created with no parent, so it is not attached, and the caller must add it to
        // a container itself.
        return ViewDataBinding.<FragmentChangePasswordBinding>inflateInternal(inflater, R.layout.fragment_change_password, null, false, component);
    }

    /**
     * The view must be the root of an inflated fragment_change_password layout, because the binding is looked up by
     * that layout id.
     */
    public static FragmentChangePasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentChangePasswordBinding bind(@NonNull View view, @Nullable Object component) {
        // The generic bind result is cast to this type, because the layout id decides which
        // binding class is produced.
        return (FragmentChangePasswordBinding)bind(component, view, R.layout.fragment_change_password);
    }
}
