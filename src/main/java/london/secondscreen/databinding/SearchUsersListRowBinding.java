/*
 * Declares the typed binding for search_users_list_row, which has two bindable variables: the
 * Search item shown and the SearchAdapter click listener. Getters return the stored fields, and
 * the abstract setters are left to the subclass, which stores the value and schedules a rebind.
 * The inflate and bind overloads all resolve through the search_users_list_row layout id and fill
 * in DataBindingUtil's default component when none is given.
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
 * Binding base for the search_users_list_row layout, holding the search item and its click
 * listener as bindable variables.
 */
public abstract class SearchUsersListRowBinding extends ViewDataBinding {
    /**
     * The subclass reads title, subtitle and photo from this item when rebinding, and hands the
     * item to the click listener on a tap.
     */
    @Bindable
    protected london.secondscreen.model.Search mItem;

    /**
     * May be null, in which case a tap on the row does nothing.
     */
    @Bindable
    protected london.secondscreen.ui.search.SearchAdapter.OnClickListener mClick;

    /**
     * The subclass passes 0 here because the row observes no fields.
     */
    protected SearchUsersListRowBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(@Nullable london.secondscreen.model.Search item);

    @Nullable
    public london.secondscreen.model.Search getItem() {
        return mItem;
    }

    public abstract void setClick(@Nullable london.secondscreen.ui.search.SearchAdapter.OnClickListener click);

    @Nullable
    public london.secondscreen.ui.search.SearchAdapter.OnClickListener getClick() {
        return mClick;
    }

    @NonNull
    public static SearchUsersListRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SearchUsersListRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SearchUsersListRowBinding>inflateInternal(inflater, R.layout.search_users_list_row, root, attachToRoot, component);
    }

    @NonNull
    public static SearchUsersListRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SearchUsersListRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and does not attach, so the root has no layout params from a
        // container.
        return ViewDataBinding.<SearchUsersListRowBinding>inflateInternal(inflater, R.layout.search_users_list_row, null, false, component);
    }

    /**
     * The view must be the root of an inflated search_users_list_row layout, because the binding is looked up by
     * that layout id.
     */
    public static SearchUsersListRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchUsersListRowBinding bind(@NonNull View view, @Nullable Object component) {
        return (SearchUsersListRowBinding)bind(component, view, R.layout.search_users_list_row);
    }
}
