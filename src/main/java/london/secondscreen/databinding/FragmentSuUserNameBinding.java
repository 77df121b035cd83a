/*
 * Declares handles for the fragment_su_user_name layout, a content container and a next
 * ImageButton, plus a bindable UserNameViewModel. Static inflate and bind methods hand
 * R.layout.fragment_su_user_name to ViewDataBinding, which creates the concrete binding. The
 * caller then supplies the view model through setViewModel.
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

import london.secondscreen.R;
import london.secondscreen.ui.su.viewmodel.UserNameViewModel;

public abstract class FragmentSuUserNameBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout content;
    @NonNull
    public final ImageButton nextButton;
    /**
     * Returned by getViewModel; it stays null until a concrete class assigns it in setViewModel.
     */
    @Bindable
    protected UserNameViewModel mViewModel;

    /**
     * _localFieldCount sizes ViewDataBinding's table of observed fields; the two views arrive
     * already located by the concrete class.
     */
    protected FragmentSuUserNameBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout content, ImageButton nextButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.nextButton = nextButton;
    }

    public abstract void setViewModel(@Nullable UserNameViewModel viewModel);

    @Nullable
    public UserNameViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentSuUserNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, then inflates the layout with the given parent and
        // attach flag.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSuUserNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentSuUserNameBinding>inflateInternal(inflater, R.layout.fragment_su_user_name, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSuUserNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSuUserNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and attachToRoot false, so the caller must place the returned root view into a
        // hierarchy.
        return ViewDataBinding.<FragmentSuUserNameBinding>inflateInternal(inflater, R.layout.fragment_su_user_name, null, false, component);
    }

    @NonNull
    public static FragmentSuUserNameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSuUserNameBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated; it must come from fragment_su_user_name for the
        // cast to hold.
        return (FragmentSuUserNameBinding) bind(component, view, R.layout.fragment_su_user_name);
    }
}
