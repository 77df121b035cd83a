/*
 * Declares the binding for the category_list_row layout. It exposes the image container, thumbnail
 * and title views, and holds the Category, the CategoryAdapter.OnClickListener and a nullable
 * Float size ratio as bindable state that subclasses assign through the abstract setters. The
 * static factories inflate R.layout.category_list_row or bind an existing view. The non-deprecated
 * overloads pass DataBindingUtil's default component to the overloads that take it as Object.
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

public abstract class CategoryListRowBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final london.secondscreen.widgets.SquareRelativeLayout imageLayout;
    @NonNull
    public final android.widget.ImageView thumbnail;
    @NonNull
    public final android.widget.TextView title;
    /**
     * Read through getCategory; only the subclass's setCategory assigns it.
     */
    @Bindable
    protected london.secondscreen.model.Category mCategory;
    @Bindable
    protected london.secondscreen.ui.categories.CategoryAdapter.OnClickListener mClick;
    /**
     * Boxed and nullable, so a caller can leave it unset; the subclass turns null into a primitive
     * when binding.
     */
    @Bindable
    protected java.lang.Float mSizeRatio;

    /**
     * The three views arrive already found and cast by the subclass, in the order imageLayout,
     * thumbnail, title.
     */
    protected CategoryListRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , london.secondscreen.widgets.SquareRelativeLayout imageLayout
        , android.widget.ImageView thumbnail
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageLayout = imageLayout;
        this.thumbnail = thumbnail;
        this.title = title;
    }
    public abstract void setCategory(@Nullable london.secondscreen.model.Category Category);
    @Nullable
    public london.secondscreen.model.Category getCategory() {
        return mCategory;
    }
    public abstract void setClick(@Nullable london.secondscreen.ui.categories.CategoryAdapter.OnClickListener Click);
    @Nullable
    public london.secondscreen.ui.categories.CategoryAdapter.OnClickListener getClick() {
        return mClick;
    }
    public abstract void setSizeRatio(@Nullable java.lang.Float SizeRatio);
    @Nullable
    public java.lang.Float getSizeRatio() {
        return mSizeRatio;
    }

    /**
     * root and attachToRoot work as in LayoutInflater: root gives layout parameters, and the view
     * is added to it only if attachToRoot is true.
     */
    @NonNull
    public static CategoryListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives the DataBindingComponent instance as type Object.
     * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static CategoryListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate path ends here with the same layout id, so the binding always matches
        // category_list_row.
        return ViewDataBinding.<CategoryListRowBinding>inflateInternal(inflater, R.layout.category_list_row, root, attachToRoot, component);
    }
    @NonNull
    public static CategoryListRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives the DataBindingComponent instance as type Object.
     * @Deprecated use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    @NonNull
    public static CategoryListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached view that has no parent layout
        // parameters.
        return ViewDataBinding.<CategoryListRowBinding>inflateInternal(inflater, R.layout.category_list_row, null, false, component);
    }
    public static CategoryListRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives the DataBindingComponent instance as type Object.
     * @Deprecated use {@link #bind(View)}
     */
    @Deprecated
    public static CategoryListRowBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that already exists and casts the result to this type.
        return (CategoryListRowBinding)bind(component, view, R.layout.category_list_row);
    }
}
