/*
 * Binding for the reminder settings screen that exposes its switch, time text and toolbar as final
 * fields for the activity to drive. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with the activity_settings layout id, and every bind overload ends in ViewDataBinding.bind with
 * that id. ActivitySettingsBindingImpl is the concrete class those calls produce, and it fills the
 * fields through the protected constructor.
 */
package london.secondscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import london.secondscreen.R;

/**
 * Binding base for activity_settings, the symptom-tracker reminder settings: the reminder on/off
 * switch, the reminder time and the toolbar. No binding variables are declared.
 */
public abstract class ActivitySettingsBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat switchNotifications;

    @NonNull
    public final android.widget.TextView time;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * Parameters follow field-name order. ActivitySettingsBindingImpl passes slots 1, 2 and 3 of
     * its bindings array, in that order, with 0 observed fields, and its casts must match these
     * types.
     */
    protected ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.SwitchCompat switchNotifications
        , android.widget.TextView time
        , androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.switchNotifications = switchNotifications;
        this.time = time;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing DataBindingUtil's default component means callers never supply one, and the
        // app's DataBindingComponent interface declares no getters anyway.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and attachToRoot false, the returned root is attached to nothing, so
        // the caller must attach it, for example with setContentView(binding.getRoot()).
        return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, null, false, component);
    }

    /**
     * The view must be the root of an inflated activity_settings layout, because the binding is looked up by
     * that layout id.
     */
    public static ActivitySettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySettingsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivitySettingsBinding)bind(component, view, R.layout.activity_settings);
    }
}
