/*
 * Declares the binding for the search_artists_list_row layout, with a Search item and a
 * SearchAdapter.OnClickListener as bindable variables. Its inflate and bind factories fall back to
 * DataBindingUtil's default component.
 */
package london.secondscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import london.secondscreen.R;
import london.secondscreen.model.Search;
import london.secondscreen.ui.search.SearchAdapter;

public abstract class SearchArtistsListRowBinding extends ViewDataBinding {

    /**
     * A concrete subclass stores these values through the abstract setters, and the getters return
     * whatever was last stored.
     */
    @Bindable
    protected Search mItem;
    @Bindable
    protected SearchAdapter.OnClickListener mClick;

    /**
     * localFieldCount is the number of observable slots the concrete subclass tracks.
     */
    protected SearchArtistsListRowBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setClick(SearchAdapter.OnClickListener Click);

    public abstract void setItem(Search Item);

    public Search getItem() {
        return mItem;
    }

    public SearchAdapter.OnClickListener getClick() {
        return mClick;
    }

    /**
     * Uses the default DataBindingComponent and inflates the row layout under root.
     */
    public static SearchArtistsListRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SearchArtistsListRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<SearchArtistsListRowBinding>inflateInternal(inflater, R.layout.search_artists_list_row, root, attachToRoot, component);
    }
    public static SearchArtistsListRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SearchArtistsListRowBinding inflate(LayoutInflater inflater, Object component) {
        // With no parent given, the row is inflated detached.
        return ViewDataBinding.<SearchArtistsListRowBinding>inflateInternal(inflater, R.layout.search_artists_list_row, null, false, component);
    }
    public static SearchArtistsListRowBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SearchArtistsListRowBinding bind(View view, Object component) {
        // Wraps a view that is already inflated. The cast expects that view to come from
        // search_artists_list_row.
        return (SearchArtistsListRowBinding)bind(component, view, R.layout.search_artists_list_row);
    }
}
