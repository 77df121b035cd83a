/*
 * setItem and setClick each set a dirty bit and request a rebind. executeBindings re-reads the
 * item's three strings when the item bit or the first-pass bit is set, and it sets the fonts and
 * the row click listener only on the first pass. The tap callback reads mClick and mItem at tap
 * time, so a new listener takes effect on the next tap without any redraw. No observable fields
 * are registered, so changes inside a Search object show only after setItem is called again.
 */
package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import london.secondscreen.binding.FontBinding;
import london.secondscreen.binding.ImageBinding;

/**
 * Binds one user search result to its row: the root LinearLayout takes the tap, and the round
 * photo and two text views show the item's photo, title (the full name) and subtitle. Taps come
 * back through _internalCallbackOnClick.
 */
public class SearchUsersListRowBindingImpl extends SearchUsersListRowBinding implements london.secondscreen.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback102;

    public SearchUsersListRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root LinearLayout, 1 the photo, 2 the title and 3 the subtitle,
        // matching the casts in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SearchUsersListRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback102 = new london.secondscreen.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the first-pass bit. Both the 0x5 and 0x4 masks in executeBindings include
                // it, so this pass sets the listener and fonts and also reads the item.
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
        // 18: item, 5: click
        if (18 == variableId) {
            setItem((london.secondscreen.model.Search) variable);
        }
        else if (5 == variableId) {
            setClick((london.secondscreen.ui.search.SearchAdapter.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable london.secondscreen.model.Search Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x1 makes the next pass re-read the item's texts and photo.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable london.secondscreen.ui.search.SearchAdapter.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // No mask in executeBindings tests 0x2, so swapping the listener redraws nothing. The
            // tap callback reads mClick directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // item
        london.secondscreen.model.Search Item = mItem;
        // click
        london.secondscreen.ui.search.SearchAdapter.OnClickListener Click = mClick;
        // item.subTitle
        java.lang.String itemSubTitle = null;
        // item.title
        java.lang.String itemTitle = null;
        // item.photo
        java.lang.String itemPhoto = null;

        // 0x5 is the item bit 0x1 plus the first-pass bit 0x4. For example, flags of 0x2 alone
        // (only setClick was called) skip this block and the text and photo updates below.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item all three strings stay null, so both texts are cleared and
                // loadUserImage is passed a null photo.
                if (Item != null) {
                    // read item.subTitle
                    itemSubTitle = Item.getSubTitle();
                    // read item.title
                    itemTitle = Item.getTitle();
                    // read item.photo
                    itemPhoto = Item.getPhoto();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback102);
                // Both text views get the light font from a string resource, set once on the first
                // pass. The photo view gets no font.
                FontBinding.setFont(
            this.mboundView2,
            mboundView2.getResources().getString(london.secondscreen.R.string.brandable_font_light)
            );
                FontBinding.setFont(
            this.mboundView3,
            mboundView3.getResources().getString(london.secondscreen.R.string.brandable_font_light)
            );
        }
        if ((dirtyFlags & 0x5L) != 0) {

            ImageBinding.loadUserImage(this.mboundView1, itemPhoto);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemSubTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        london.secondscreen.model.Search Item = mItem;
        // click
        london.secondscreen.ui.search.SearchAdapter.OnClickListener Click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        // Only the listener is checked for null. A null item is still handed to onItemClick.
        clickJavaLangObjectNull = (Click) != (null);
        if (clickJavaLangObjectNull) {


            Click.onItemClick(Item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): click
        flag 2 (0x4L): null
    flag mapping end*/
}
