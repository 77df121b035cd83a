/*
 * Declares the typed binding for the first/last name sign-up layout. It holds the three views
 * reached by id and the @Bindable FirstLastNameViewModel, and leaves setViewModel to the
 * implementing class. Every static inflate and bind method ends in ViewDataBinding's
 * inflateInternal or bind with R.layout.fragment_su_first_last_name. The overloads without a
 * component argument pass DataBindingUtil's default one.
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
import london.secondscreen.ui.su.viewmodel.FirstLastNameViewModel;

public abstract class FragmentSuFirstLastNameBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout content;
    @NonNull
    public final TextInputEditText edtLastName;
    @NonNull
    public final ImageButton nextButton;

    /**
     * Returned by getViewModel; the implementing class's setViewModel assigns it.
     */
    @Bindable
    protected FirstLastNameViewModel mViewModel;

    /**
     * Only stores the views; _localFieldCount goes straight to the base class, and the
     * implementing class passes 3.
     */
    protected FragmentSuFirstLastNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout content, TextInputEditText edtLastName, ImageButton nextButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.edtLastName = edtLastName;
        this.nextButton = nextButton;
    }

    public abstract void setViewModel(@Nullable FirstLastNameViewModel viewModel);

    @Nullable
    public FirstLastNameViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentSuFirstLastNameBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSuFirstLastNameBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentSuFirstLastNameBinding>inflateInternal(inflater, R.layout.fragment_su_first_last_name, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * to a container itself.
     */
    @NonNull
    public static FragmentSuFirstLastNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSuFirstLastNameBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentSuFirstLastNameBinding>inflateInternal(inflater, R.layout.fragment_su_first_last_name, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one; the base bind
     * result is cast to this type.
     */
    public static FragmentSuFirstLastNameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSuFirstLastNameBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentSuFirstLastNameBinding)bind(component, view, R.layout.fragment_su_first_last_name);
    }
}
