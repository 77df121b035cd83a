/*
 * Declares the typed view handles and factory methods for the fragment_su_policy layout. It
 * exposes three check boxes, a privacy text view, a register button and a content container, plus
 * a bindable SignUpViewModel. The static inflate and bind methods pass R.layout.fragment_su_policy
 * to ViewDataBinding, which creates the concrete binding for that layout. The caller then attaches
 * a view model through setViewModel and reads the public final view fields directly.
 */
package london.secondscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import london.secondscreen.R;
import london.secondscreen.ui.su.viewmodel.SignUpViewModel;

public abstract class FragmentSuPolicyBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox chkTermsAndConditions;
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final TextView privacyText;
    @NonNull
    public final CheckBox receiveClientEmail;
    @NonNull
    public final CheckBox receiveSecondScreenEmail;
    @NonNull
    public final Button register;
    /**
     * Kept in the base class so getViewModel works on any concrete binding; it stays null until
     * setViewModel assigns it.
     */
    @Bindable
    protected SignUpViewModel mViewModel;

    /**
     * Receives views already located by the concrete class. _localFieldCount sizes
     * ViewDataBinding's table of observed fields, and FragmentSuPolicyBindingImpl passes 3, one
     * for each LiveData it watches.
     */
    protected FragmentSuPolicyBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox chkTermsAndConditions, LinearLayout content, TextView privacyText, CheckBox receiveClientEmail, CheckBox receiveSecondScreenEmail, Button register) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chkTermsAndConditions = chkTermsAndConditions;
        this.content = content;
        this.privacyText = privacyText;
        this.receiveClientEmail = receiveClientEmail;
        this.receiveSecondScreenEmail = receiveSecondScreenEmail;
        this.register = register;
    }

    public abstract void setViewModel(@Nullable SignUpViewModel viewModel);

    @Nullable
    public SignUpViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentSuPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component; the four-argument overload then inflates
        // the layout with the given parent and attach flag.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSuPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding class to build, so the cast target
        // must match the layout.
        return ViewDataBinding.<FragmentSuPolicyBinding>inflateInternal(inflater, R.layout.fragment_su_policy, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSuPolicyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSuPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a hierarchy itself.
        return ViewDataBinding.<FragmentSuPolicyBinding>inflateInternal(inflater, R.layout.fragment_su_policy, null, false, component);
    }

    @NonNull
    public static FragmentSuPolicyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSuPolicyBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated instead of inflating a new one; the view must come
        // from fragment_su_policy for the cast to hold.
        return (FragmentSuPolicyBinding) bind(component, view, R.layout.fragment_su_policy);
    }
}
