/*
 * Exposes the fragment_events layout as a typed binding. Static inflate and bind methods turn a
 * LayoutInflater or an existing view into an instance. The recyclerView field holds the list view,
 * and mViewModel holds the EventsFragmentViewModel that a concrete subclass pushes into the views.
 * Each overload without a component argument passes DataBindingUtil.getDefaultComponent() to its
 * deprecated sibling. Both paths end in inflateInternal or bind with R.layout.fragment_events.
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
import androidx.recyclerview.widget.RecyclerView;

import london.secondscreen.R;
import london.secondscreen.viewmodel.events.EventsFragmentViewModel;

public abstract class FragmentEventsBinding extends ViewDataBinding {
    /**
     * Read by getViewModel and written only by subclasses through setViewModel, so it stays null
     * until a model is set.
     */
    @Bindable
    protected EventsFragmentViewModel mViewModel;

    @NonNull
    public final RecyclerView recyclerView;

    protected FragmentEventsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    /**
     * Implementations store the model and ask for a rebind; null is accepted and leaves the views
     * bound to no model.
     */
    public abstract void setViewModel(@Nullable EventsFragmentViewModel viewModel);

    @Nullable
    public EventsFragmentViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentEventsBinding>inflateInternal(inflater, R.layout.fragment_events, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false returns a root that is not attached to any view
        // group.
        return ViewDataBinding.<FragmentEventsBinding>inflateInternal(inflater, R.layout.fragment_events, null, false, component);
    }

    public static FragmentEventsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEventsBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells bind which binding to build for view; the cast expects that binding
        // to be of this class.
        return (FragmentEventsBinding)bind(component, view, R.layout.fragment_events);
    }
}
