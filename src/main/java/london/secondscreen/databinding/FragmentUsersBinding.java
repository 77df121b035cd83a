/*
 * Gives typed access to the fragment_users views and holds the view model that the layout's
 * expressions read. Instances come from inflating fragment_users or from binding to a view already
 * inflated from it. The overloads without a component pass DataBindingUtil's default component on,
 * ending in inflateInternal or bind with the fragment_users id. The subclass stores the model in
 * mViewModel through setViewModel and reacts to it.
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

import london.secondscreen.R;

/**
 * Typed binding for R.layout.fragment_users. It exposes the progress bar and the recycler view and
 * holds the view model, whose mIsLoading drives the swipe layout.
 */
public abstract class FragmentUsersBinding extends ViewDataBinding {
    /**
     * Not bound to any expression; it is exposed so the caller can show or hide it.
     */
    @NonNull
    public final android.widget.ProgressBar progressBar;

    /**
     * The caller supplies this list's adapter, since the layout binds nothing to it.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * Null until setViewModel is called, and read again by the subclass on each rebind and on each
     * pull-to-refresh.
     */
    @Bindable
    protected london.secondscreen.viewmodel.users.UsersFragmentViewModel mViewModel;

    /**
     * The users subclass passes 1 here, for the one observed loading field.
     */
    protected FragmentUsersBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ProgressBar progressBar
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    /**
     * A subclass must store the model and schedule a rebind so the views pick it up.
     */
    public abstract void setViewModel(@Nullable london.secondscreen.viewmodel.users.UsersFragmentViewModel viewModel);

    /**
     * Returns null before any model is set.
     */
    @Nullable
    public london.secondscreen.viewmodel.users.UsersFragmentViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentUsersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards so every inflate path ends in inflateInternal with the fragment_users id.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentUsersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root, when given, supplies layout params for the inflated view; attachToRoot decides
        // whether it is also added to root.
        return ViewDataBinding.<FragmentUsersBinding>inflateInternal(inflater, R.layout.fragment_users, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentUsersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentUsersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and false, so the view stays detached.
        return ViewDataBinding.<FragmentUsersBinding>inflateInternal(inflater, R.layout.fragment_users, null, false, component);
    }

    /**
     * The view must be the root of an inflated fragment_users layout, because the binding is looked up by
     * that layout id.
     */
    public static FragmentUsersBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentUsersBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the binding found for fragment_users being of this type.
        return (FragmentUsersBinding)bind(component, view, R.layout.fragment_users);
    }
}
