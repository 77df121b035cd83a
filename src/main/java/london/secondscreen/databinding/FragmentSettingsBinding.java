/*
 * Holds the views of the settings layout as public final fields, and gives static factories that
 * either inflate that layout or attach to an already inflated view. Each factory without a
 * component argument forwards to its deprecated twin, passing
 * DataBindingUtil.getDefaultComponent(). The twins call into ViewDataBinding with
 * R.layout.fragment_settings, which yields a concrete subclass. That subclass's constructor fills
 * the fields through the protected constructor here. The class adds no variables of its own, so
 * all state lives in the views and the base class.
 */
package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import london.secondscreen.R;

public abstract class FragmentSettingsBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.Button btnChangePassword;
    @NonNull
    public final android.widget.Button btnEditProfile;
    @NonNull
    public final android.widget.Button btnLogout;
    @NonNull
    public final android.widget.Button btnPrivacyPolicy;
    @NonNull
    public final android.widget.Button btnTermsAndConditions;
    @NonNull
    public final android.widget.LinearLayout settingsContainer;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat switchDebug;
    @NonNull
    public final android.widget.TextView version;

    /**
     * Takes each view already cast by the subclass and stores it as given, with no null checks.
     * localFieldCount is the number of observable fields the binding listens to, and the settings
     * subclass passes 0.
     */
    protected FragmentSettingsBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull android.widget.Button btnChangePassword
        , @NonNull android.widget.Button btnEditProfile
        , @NonNull android.widget.Button btnLogout
        , @NonNull android.widget.Button btnPrivacyPolicy
        , @NonNull android.widget.Button btnTermsAndConditions
        , @NonNull android.widget.LinearLayout settingsContainer
        , @NonNull androidx.appcompat.widget.SwitchCompat switchDebug
        , @NonNull android.widget.TextView version
        ) {
        super(bindingComponent, root, localFieldCount);
        this.btnChangePassword = btnChangePassword;
        this.btnEditProfile = btnEditProfile;
        this.btnLogout = btnLogout;
        this.btnPrivacyPolicy = btnPrivacyPolicy;
        this.btnTermsAndConditions = btnTermsAndConditions;
        this.settingsContainer = settingsContainer;
        this.switchDebug = switchDebug;
        this.version = version;
    }

    //methods for inflating from layout
    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated view to root. false uses root only for layout
        // parameters, and a null root gives neither.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Uses the given component instead of the default one. The overloads without a component
        // are the ones that pass the default.
        return androidx.databinding.ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent, so the result is detached and gets no layout parameters from a
        // parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, null, false, component);
    }
    @NonNull
    public static FragmentSettingsBinding bind(@NonNull android.view.View view) {
        // Reuses a view already inflated from fragment_settings instead of building a new view
        // tree.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentSettingsBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Binds against R.layout.fragment_settings with whatever component is given, which may be
        // null.
        return (FragmentSettingsBinding)bind(component, view, R.layout.fragment_settings);
    }
}
