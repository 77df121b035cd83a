/*
 * Declares the binding type for one suggestion row and the static ways to get one. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with the users_autocomplete_item layout, and
 * every bind overload ends in the inherited bind lookup. Overloads without a component pass
 * DataBindingUtil's default one.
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
 * Binding base for users_autocomplete_item, one suggestion in the "@" mention drop-down: photo,
 * full name and user name.
 */
public abstract class UsersAutocompleteItemBinding extends ViewDataBinding {
    /**
     * Written by the implementation's setUser and read back unchanged by getUser; it is null until
     * a user is set.
     */
    @Bindable
    protected london.secondscreen.model.User mUser;

    /**
     * _localFieldCount is the number of observed fields; the shown implementation passes 1, for
     * the user.
     */
    protected UsersAutocompleteItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The implementation stores and observes the user, marks it dirty and requests a rebind, so
     * views change on the next frame or on executePendingBindings.
     */
    public abstract void setUser(@Nullable london.secondscreen.model.User user);

    @Nullable
    public london.secondscreen.model.User getUser() {
        return mUser;
    }

    @NonNull
    public static UsersAutocompleteItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params; the caller adds the view
        // itself, as RecyclerView adapters need.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static UsersAutocompleteItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<UsersAutocompleteItemBinding>inflateInternal(inflater, R.layout.users_autocomplete_item, root, attachToRoot, component);
    }

    @NonNull
    public static UsersAutocompleteItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static UsersAutocompleteItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the layout params declared on the layout's root element are not applied.
        return ViewDataBinding.<UsersAutocompleteItemBinding>inflateInternal(inflater, R.layout.users_autocomplete_item, null, false, component);
    }

    /**
     * The view must be the root of an inflated users_autocomplete_item layout, because the binding is looked up by
     * that layout id.
     */
    public static UsersAutocompleteItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UsersAutocompleteItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (UsersAutocompleteItemBinding)bind(component, view, R.layout.users_autocomplete_item);
    }
}
