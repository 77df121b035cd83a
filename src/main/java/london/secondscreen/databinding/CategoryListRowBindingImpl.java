/*
 * Binds one category tile: the thumbnail icon with a placeholder, a title that is hidden when
 * empty, a size ratio for the square image container, and a click handler on that container. Dirty
 * bits are 0x1 sizeRatio, 0x2 category and 0x4 click, with 0x8 for full invalidation. Each view
 * group runs only when its mask matches, and the click callback reads mCategory and mClick when
 * the click happens.
 */
package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import london.secondscreen.R;

public class CategoryListRowBindingImpl extends CategoryListRowBinding implements london.secondscreen.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView card;
    // listeners
    private final android.view.View.OnClickListener clickCallback;

    public CategoryListRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four view slots: 0 card, 1 imageLayout, 2 thumbnail, 3 title; the constructor casts in
        // this order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CategoryListRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (london.secondscreen.widgets.SquareRelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.imageLayout.setTag(null);
        this.card = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.card.setTag(null);
        this.thumbnail.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new london.secondscreen.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is in masks 0x9, 0xa and 0x8, so the first pass sets the ratio, icon,
                // title, listener and font.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 32 selects the size ratio, 3 the category and 5 the click listener; any other id
        // returns false.
        if (32 == variableId) {
            setSizeRatio((java.lang.Float) variable);
        }
        else if (3 == variableId) {
            setCategory((london.secondscreen.model.Category) variable);
        }
        else if (5 == variableId) {
            setClick((london.secondscreen.ui.categories.CategoryAdapter.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSizeRatio(@Nullable java.lang.Float SizeRatio) {
        this.mSizeRatio = SizeRatio;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setCategory(@Nullable london.secondscreen.model.Category Category) {
        this.mCategory = Category;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable london.secondscreen.ui.categories.CategoryAdapter.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x4 is in no mask that executeBindings tests, so a new listener redraws nothing;
            // the callback reads mClick at click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Float sizeRatio = mSizeRatio;
        float imageLayoutSizeRatio = 0f;
        london.secondscreen.model.Category category = mCategory;
        int titleVisibility = 0;
        london.secondscreen.ui.categories.CategoryAdapter.OnClickListener click = mClick;
        java.lang.String categoryIcon = null;
        java.lang.String categoryName = null;
        android.graphics.drawable.Drawable imageViewAndroidxAppcompatContentResResAppCompatResourcesGetDrawableThumbnailGetContextDrawablePlaceholder = null;
        boolean textUtilsIsEmptyCategoryName = false;

        // 0x9 is the sizeRatio bit plus full invalidation.
        if ((dirtyFlags & 0x9L) != 0) {



                // read SafeUnbox.unbox(sizeRatio)
                imageLayoutSizeRatio = androidx.databinding.ViewDataBinding.safeUnbox(sizeRatio);
        }
        // 0xa is the category bit plus full invalidation.
        if ((dirtyFlags & 0xaL) != 0) {

                // With a null category the name and icon stay null, so the title is hidden and the
                // thumbnail gets only the placeholder.
                if (category != null) {
                    // read category.name
                    categoryName = category.getName();
                    // read category.icon
                    categoryIcon = category.getIcon();
                }

                // read @drawable/placeholder
                imageViewAndroidxAppcompatContentResResAppCompatResourcesGetDrawableThumbnailGetContextDrawablePlaceholder = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.thumbnail.getContext(), R.drawable.placeholder);


                // read TextUtils.isEmpty(category.name)
                textUtilsIsEmptyCategoryName = android.text.TextUtils.isEmpty(categoryName);
            if((dirtyFlags & 0xaL) != 0) {
                if(textUtilsIsEmptyCategoryName) {
                        dirtyFlags |= 0x20L;
                } else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read TextUtils.isEmpty(category.name) ? View.GONE : View.VISIBLE
                titleVisibility = textUtilsIsEmptyCategoryName ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // The click is attached to imageLayout, not to the card, so only the image area responds;
        // the listener and font are set once.
        if ((dirtyFlags & 0x8L) != 0) {

            this.imageLayout.setOnClickListener(clickCallback);
            london.secondscreen.binding.FontBinding.setFont(this.title, this.title.getResources().getString(R.string.brandable_font_light));
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.imageLayout.setSizeRatio(imageLayoutSizeRatio);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The icon string serves as the image path, and the placeholder is shown while it
            // loads or when it is null.
            london.secondscreen.binding.ImageBinding.loadImage(this.thumbnail, categoryIcon, imageViewAndroidxAppcompatContentResResAppCompatResourcesGetDrawableThumbnailGetContextDrawablePlaceholder);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, categoryName);
            this.title.setVisibility(titleVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // click != null
        boolean clickJavaLangObjectNull = false;
        // category
        london.secondscreen.model.Category category = mCategory;
        // click
        london.secondscreen.ui.categories.CategoryAdapter.OnClickListener click = mClick;



        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {


            click.onCategoryClick(callbackArg_0, category);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sizeRatio
        flag 1 (0x2L): category
        flag 2 (0x4L): click
    flag mapping end*/
}
