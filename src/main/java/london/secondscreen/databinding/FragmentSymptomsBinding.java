/*
 * Gives typed access to the one list in the fragment_symptoms layout, either by inflating the
 * layout or by binding to a view already inflated from it. The overloads without a component fill
 * in DataBindingUtil's default component and forward to the deprecated overloads. Those overloads
 * reach ViewDataBinding's inflateInternal or bind with the fragment_symptoms id. A subclass passes
 * the list view into the protected constructor.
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
 * Binding base for fragment_symptoms: a single symptom list. No binding variables are declared.
 */
public abstract class FragmentSymptomsBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor; since the layout binds nothing to it, the caller must set
     * its adapter.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * The symptoms subclass passes 0 for _localFieldCount because it observes no fields.
     */
    protected FragmentSymptomsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentSymptomsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards so that every inflate path uses the same layout id in inflateInternal.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSymptomsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root, when given, provides layout params for the inflated view; attachToRoot controls
        // whether it is added to root.
        return ViewDataBinding.<FragmentSymptomsBinding>inflateInternal(inflater, R.layout.fragment_symptoms, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSymptomsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSymptomsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and no attaching, so the caller decides where the view goes.
        return ViewDataBinding.<FragmentSymptomsBinding>inflateInternal(inflater, R.layout.fragment_symptoms, null, false, component);
    }

    /**
     * The view must be the root of an inflated fragment_symptoms layout, because the binding is looked up by
     * that layout id.
     */
    public static FragmentSymptomsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSymptomsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the binding found for fragment_symptoms is of this type.
        return (FragmentSymptomsBinding)bind(component, view, R.layout.fragment_symptoms);
    }
}
