/*
 * Declares the binding for the artists_list_item layout. It exposes the image and name views, and
 * holds the Artist item and the ArtistClickListener as bindable state that subclasses store
 * through the abstract setters. The static factories either inflate R.layout.artists_list_item or
 * bind an existing view. The non-deprecated overloads pass DataBindingUtil's default component to
 * the overloads that take it as Object.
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

public abstract class ArtistsListItemBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final android.widget.TextView name;
    /**
     * Read through getItem; only the subclass's setItem assigns it.
     */
    @Bindable
    protected london.secondscreen.model.Artist mItem;
    /**
     * Read through getClick; assigned by the subclass's setClick.
     */
    @Bindable
    protected london.secondscreen.ui.lineup.ArtistClickListener mClick;

    /**
     * _localFieldCount is the number of observable fields the binding watches; the views are
     * passed in already found and cast by the subclass.
     */
    protected ArtistsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView image
        , android.widget.TextView name
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.name = name;
    }
    public abstract void setItem(@Nullable london.secondscreen.model.Artist Item);
    @Nullable
    public london.secondscreen.model.Artist getItem() {
        return mItem;
    }
    public abstract void setClick(@Nullable london.secondscreen.ui.lineup.ArtistClickListener Click);
    @Nullable
    public london.secondscreen.ui.lineup.ArtistClickListener getClick() {
        return mClick;
    }

    /**
     * root and attachToRoot work as in LayoutInflater: root supplies layout parameters, and the
     * view is added to it only when attachToRoot is true.
     */
    @NonNull
    public static ArtistsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives the DataBindingComponent instance as type Object.
     * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static ArtistsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate path ends here with the same layout id, so the returned binding always
        // matches artists_list_item.
        return ViewDataBinding.<ArtistsListItemBinding>inflateInternal(inflater, R.layout.artists_list_item, root, attachToRoot, component);
    }
    @NonNull
    public static ArtistsListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives the DataBindingComponent instance as type Object.
     * @Deprecated use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    @NonNull
    public static ArtistsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached view that carries no parent
        // layout parameters.
        return ViewDataBinding.<ArtistsListItemBinding>inflateInternal(inflater, R.layout.artists_list_item, null, false, component);
    }
    public static ArtistsListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives the DataBindingComponent instance as type Object.
     * @Deprecated use {@link #bind(View)}
     */
    @Deprecated
    public static ArtistsListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that already exists instead of inflating one; the result is cast to this
        // type.
        return (ArtistsListItemBinding)bind(component, view, R.layout.artists_list_item);
    }
}
