/*
 * Binding for the symptom-tracker host layout, exposing its app bar, fragment container and
 * toolbar. Inflation goes through ViewDataBinding.inflateInternal and binding an existing view
 * through ViewDataBinding.bind, both keyed by the activity_symptoms id.
 * ActivitySymptomsBindingImpl is the concrete class behind them and supplies the three views
 * through the protected constructor.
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
 * Binding base for activity_symptoms, the symptom-tracker host: the app bar that receives the
 * horizontal calendar, the toolbar and the fragment container. No binding variables are declared.
 */
public abstract class ActivitySymptomsBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;

    @NonNull
    public final android.widget.FrameLayout contentFrame;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * Parameters follow field-name order, not slot order. ActivitySymptomsBindingImpl passes slot
     * 1 as appBar, slot 3 as contentFrame and slot 2 as toolbar, so reordering either side would
     * put a view in the wrong field or fail the cast.
     */
    protected ActivitySymptomsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar
        , android.widget.FrameLayout contentFrame
        , androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.contentFrame = contentFrame;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivitySymptomsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the deprecated overload with DataBindingUtil's default component, so the
        // caller never needs to pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySymptomsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySymptomsBinding>inflateInternal(inflater, R.layout.activity_symptoms, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySymptomsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySymptomsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivitySymptomsBinding>inflateInternal(inflater, R.layout.activity_symptoms, null, false, component);
    }

    /**
     * The view must be the root of an inflated activity_symptoms layout, because the binding is looked up by
     * that layout id.
     */
    public static ActivitySymptomsBinding bind(@NonNull View view) {
        // Uses the same default-component delegation as inflate; the deprecated two-argument form
        // does the actual lookup by layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySymptomsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivitySymptomsBinding)bind(component, view, R.layout.activity_symptoms);
    }
}
