/*
 * Declares the binding for the points_autocomplete_item layout, which holds a distance string and
 * a MapPoint as bindable state. PointsAutocompleteItemBindingImpl implements the setters, which
 * store a value, set a dirty bit and request a rebind; the getters here only return the stored
 * fields. The static inflate and bind methods all resolve to that one layout and cast the result.
 * The shorter overloads fill in DataBindingUtil's default component.
 */
package london.secondscreen.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import london.secondscreen.R;
import london.secondscreen.model.MapPoint;

public abstract class PointsAutocompleteItemBinding extends ViewDataBinding {
    @Bindable
    protected String mDistance;
    @Bindable
    protected MapPoint mItem;

    /**
     * localFieldCount is the number of observable fields the subclass tracks, and it is passed
     * through unchanged.
     */
    protected PointsAutocompleteItemBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount
        );
    }

    public abstract void setDistance(String distance);
    public String getDistance() {
        return mDistance;
    }

    public abstract void setItem(MapPoint item);
    public MapPoint getItem() {
        return mItem;
    }


    /**
     * attachToRoot decides whether the inflated row is added to root as a child.
     */
    public static PointsAutocompleteItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PointsAutocompleteItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (PointsAutocompleteItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.points_autocomplete_item, root, attachToRoot, bindingComponent);
    }
    public static PointsAutocompleteItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PointsAutocompleteItemBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
        // No parent is given, so the row is not attached to anything.
        return (PointsAutocompleteItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.points_autocomplete_item, null, false, bindingComponent);
    }
    public static PointsAutocompleteItemBinding bind(android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PointsAutocompleteItemBinding bind(android.view.View view, Object bindingComponent) {
        // Passes this layout's id, so the binding found for the view is checked against
        // points_autocomplete_item before the cast.
        return (PointsAutocompleteItemBinding)bind(bindingComponent, view, london.secondscreen.R.layout.points_autocomplete_item);
    }
}
