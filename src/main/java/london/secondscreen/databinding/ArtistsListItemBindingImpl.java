/*
 * Binds one artist row: the photo with a placeholder, the name, and a bio that is hidden when
 * empty, and it sends row clicks to an ArtistClickListener. Bit 0x1 marks the item, 0x2 the
 * listener, and 0x4 full invalidation, which also attaches the click callback and applies fonts.
 * The callback reads mClick and mItem when the click happens, so changing either one needs no view
 * update to take effect.
 */
package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import london.secondscreen.R;

public class ArtistsListItemBindingImpl extends ArtistsListItemBinding implements london.secondscreen.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout container;
    @Nullable
    private final android.widget.TextView bioView;
    // listeners
    private final android.view.View.OnClickListener clickCallback;

    public ArtistsListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four view slots: 0 container, 1 image, 2 name, 3 bioView; the constructor casts in this
        // order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ArtistsListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.image.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.bioView = (android.widget.TextView) bindings[3];
        this.bioView.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new london.secondscreen.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is in both masks 0x5 and 0x4, so the next pass fills the row and sets
                // the listener and fonts.
                mDirtyFlags = 0x4L;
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
        // Id 18 selects the item and 5 the click listener; any other id returns false.
        if (18 == variableId) {
            setItem((london.secondscreen.model.Artist) variable);
        }
        else if (5 == variableId) {
            setClick((london.secondscreen.ui.lineup.ArtistClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable london.secondscreen.model.Artist Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 falls in mask 0x5, so a new item refreshes the photo, name and bio.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable london.secondscreen.ui.lineup.ArtistClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x2 appears in neither mask 0x5 nor 0x4, so a new listener redraws nothing; the
            // click callback picks it up from mClick instead.
            mDirtyFlags |= 0x2L;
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
        london.secondscreen.model.Artist item = mItem;
        int bioViewVisibility = 0;
        london.secondscreen.ui.lineup.ArtistClickListener click = mClick;
        android.graphics.drawable.Drawable imageViewAndroidxAppcompatContentResResAppCompatResourcesGetDrawableImageGetContextDrawablePlaceholder = null;
        java.lang.String itemGetPhotoFile = null;
        java.lang.String itemGetBio = null;
        java.lang.String itemGetName = null;
        boolean textUtilsIsEmptyItemGetBio = false;

        // 0x5 is the item bit plus full invalidation.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item the name, photo and bio stay null, so the image gets only the
                // placeholder and the bio is hidden.
                if (item != null) {
                    // read item.name
                    itemGetName = item.getName();
                    // read item.photoFile
                    itemGetPhotoFile = item.getPhotoFile();
                    // read item.bio
                    itemGetBio = item.getBio();
                }

                // read @drawable/placeholder
                imageViewAndroidxAppcompatContentResResAppCompatResourcesGetDrawableImageGetContextDrawablePlaceholder = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.image.getContext(), R.drawable.placeholder);


                // read TextUtils.isEmpty(item.bio)
                textUtilsIsEmptyItemGetBio = android.text.TextUtils.isEmpty(itemGetBio);
            if((dirtyFlags & 0x5L) != 0) {
                if(textUtilsIsEmptyItemGetBio) {
                        dirtyFlags |= 0x10L;
                } else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read TextUtils.isEmpty(item.bio) ? View.GONE : View.VISIBLE
                bioViewVisibility = textUtilsIsEmptyItemGetBio ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            london.secondscreen.binding.ImageBinding.loadImage(this.image, itemGetPhotoFile, imageViewAndroidxAppcompatContentResResAppCompatResourcesGetDrawableImageGetContextDrawablePlaceholder);
            // Visibility is set before the text, and both follow the same bio value.
            this.bioView.setVisibility(bioViewVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bioView, itemGetBio);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, itemGetName);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener object never changes, so it is attached once, on full invalidation.
            this.container.setOnClickListener(clickCallback);
            london.secondscreen.binding.FontBinding.setFont(this.bioView, this.bioView.getResources().getString(R.string.brandable_font_light));
            london.secondscreen.binding.FontBinding.setFont(this.name, this.name.getResources().getString(R.string.brandable_font_bold));
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        london.secondscreen.ui.lineup.ArtistClickListener click = mClick;
        // item
        london.secondscreen.model.Artist item = mItem;



        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {

            click.onArtistClick(item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): click
    flag mapping end*/
}
