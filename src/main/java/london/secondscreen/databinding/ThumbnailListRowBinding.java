/*
 * Exposes the two image views of a thumbnail row as public fields and offers the static factories
 * that inflate thumbnail_list_row or bind an existing view of it. The views reach the constructor
 * from ThumbnailListRowBindingImpl, which passes its mapped slots 1 and 2. Every factory passes
 * the layout id to ViewDataBinding's inflateInternal or bind.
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
 * Binding base for thumbnail_list_row, one media-store thumbnail with a play overlay for videos.
 * The adapter fills both views itself. No binding variables are declared.
 */
public abstract class ThumbnailListRowBinding extends ViewDataBinding {
    /**
     * Final and set once in the constructor, so a caller may keep the reference for the life of
     * the row.
     */
    @NonNull
    public final android.widget.ImageView image;

    /**
     * The play overlay, taken from slot 2 of the Impl's mapped views, where the img_play id is
     * mapped.
     */
    @NonNull
    public final android.widget.ImageView imgPlay;

    protected ThumbnailListRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView image
        , android.widget.ImageView imgPlay
    ) {
        // ViewDataBinding's constructor receives only the root and the field count, which the Impl
        // gives as 0; the image fields are assigned after it.
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.imgPlay = imgPlay;
    }

    @NonNull
    public static ThumbnailListRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ThumbnailListRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ThumbnailListRowBinding>inflateInternal(inflater, R.layout.thumbnail_list_row, root, attachToRoot, component);
    }

    @NonNull
    public static ThumbnailListRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ThumbnailListRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ThumbnailListRowBinding>inflateInternal(inflater, R.layout.thumbnail_list_row, null, false, component);
    }

    /**
     * The view must be the root of an inflated thumbnail_list_row layout, because the binding is looked up by
     * that layout id.
     */
    public static ThumbnailListRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ThumbnailListRowBinding bind(@NonNull View view, @Nullable Object component) {
        return (ThumbnailListRowBinding)bind(component, view, R.layout.thumbnail_list_row);
    }
}
