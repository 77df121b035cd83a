/*
 * Abstract binding for the static coming-soon placeholder: the inflate and bind factories locate
 * R.layout.fragment_coming_soon through ViewDataBinding. Its concrete subclass,
 * FragmentComingSoonBindingImpl, sets the bold font on the message text on its first rebind. With
 * no variables and no observable fields there is nothing to set after inflation.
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
 * Binding base for fragment_coming_soon, a static placeholder page. It exposes no views and
 * declares no variables.
 */
public abstract class FragmentComingSoonBinding extends ViewDataBinding {
    /**
     * FragmentComingSoonBindingImpl passes 0 here because it observes nothing.
     */
    protected FragmentComingSoonBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentComingSoonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component may be null when none was registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentComingSoonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated layout is added to root, but the binding still wraps
        // the inflated layout's own views.
        return ViewDataBinding.<FragmentComingSoonBinding>inflateInternal(inflater, R.layout.fragment_coming_soon, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentComingSoonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentComingSoonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Neither a parent nor attachment is used, so the caller adds the returned root to a
        // container.
        return ViewDataBinding.<FragmentComingSoonBinding>inflateInternal(inflater, R.layout.fragment_coming_soon, null, false, component);
    }

    /**
     * The view must be the root of an inflated fragment_coming_soon layout, because the binding is looked up by
     * that layout id.
     */
    public static FragmentComingSoonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentComingSoonBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentComingSoonBinding)bind(component, view, R.layout.fragment_coming_soon);
    }
}
