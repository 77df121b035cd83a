/*
 * Binding for the signed-out landing layout, exposing its fragment container and progress bar.
 * Each inflate overload resolves to ViewDataBinding.inflateInternal and each bind overload to
 * ViewDataBinding.bind with the activity_start id. ActivityStartBindingImpl does the view lookup
 * and fills both fields through the protected constructor, so callers only read the fields and
 * getRoot().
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
 * Binding base for activity_start, the signed-out landing screen: a fragment container and a
 * progress bar. No binding variables are declared.
 */
public abstract class ActivityStartBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout contentFrame;

    @NonNull
    public final android.widget.ProgressBar progressBar;

    /**
     * ActivityStartBindingImpl passes 0 observed fields and slots 1 and 2 of its bindings array,
     * in the same order as these parameters.
     */
    protected ActivityStartBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout contentFrame
        , android.widget.ProgressBar progressBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentFrame = contentFrame;
        this.progressBar = progressBar;
    }

    @NonNull
    public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the layout root is added to root at once; with false, root only
        // supplies layout params for the returned view.
        return ViewDataBinding.<ActivityStartBinding>inflateInternal(inflater, R.layout.activity_start, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Without a parent, the root's layout_ attributes get no parent params, so the caller
        // attaches the view itself.
        return ViewDataBinding.<ActivityStartBinding>inflateInternal(inflater, R.layout.activity_start, null, false, component);
    }

    /**
     * The view must be the root of an inflated activity_start layout, because the binding is looked up by
     * that layout id.
     */
    public static ActivityStartBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityStartBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityStartBinding)bind(component, view, R.layout.activity_start);
    }
}
