/*
 * Binds a search events row to a Search item and a click listener; the row is a clickable layout
 * with an image and two text views. Setters record the new value and a dirty bit and schedule a
 * rebind. executeBindings consumes the bits and refreshes only the affected views, loading the
 * photo with no placeholder drawable. Row taps reach _internalCallbackOnClick through a callback
 * object, which forwards the current item to the listener.
 */
package london.secondscreen.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import london.secondscreen.binding.FontBinding;
import london.secondscreen.binding.ImageBinding;

/**
 * The class implements the callback Listener so that the click callback built in the constructor
 * can route taps back into this instance.
 */
public class SearchEventsListRowBindingImpl extends SearchEventsListRowBinding implements london.secondscreen.generated.callback.OnClickListener.Listener {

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
    private final android.view.View.OnClickListener mCallback36;

    public SearchEventsListRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 matches the four bound views, indexed 0 to 3, that the private constructor
        // pulls out of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SearchEventsListRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange returns false.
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
        // This links the binding to its root view so that it can be looked up again from that
        // view.
        setRootTag(root);
        // listeners
        mCallback36 = new london.secondscreen.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the flags to exactly 0x4 replaces pending item or click bits. That is
                // harmless, since 0x4 passes both the 0x5 and 0x4 checks, so one pass redoes every
                // view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means work is pending, including the all-ones value mDirtyFlags
            // holds before the constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The flag stays true only for ids 18 and 5, and any other id returns false so the caller
        // learns this layout has no such variable.
        boolean variableSet = true;
        // 18: item, 5: click
        if (18 == variableId) {
            // A value of the wrong type for id 18 makes this cast throw ClassCastException.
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
            // OR keeps bits from earlier setters until the next executeBindings clears them all at
            // once.
            mDirtyFlags |= 0x1L;
        }
        // The property id matches the id used in setVariable, so observers of this binding are
        // told which variable changed.
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable london.secondscreen.ui.search.SearchAdapter.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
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
            // Copying and zeroing the flags under the lock means a setter running meanwhile marks
            // its change for the following pass.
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

        // Mask 0x5 is the item bit or the full-invalidation bit. A null item leaves all three
        // strings null, and null is what the views receive.
        if ((dirtyFlags & 0x5L) != 0) {



                if (Item != null) {
                    // read item.subTitle
                    itemSubTitle = Item.getSubTitle();
                    // read item.title
                    itemTitle = Item.getTitle();
                    // read item.photo
                    itemPhoto = Item.getPhoto();
                }
        }
        // This runs only after invalidateAll, so changing the item or listener later does not
        // reapply the fonts or the row listener.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback36);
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

            // The null Drawable argument means no placeholder image is given, and itemPhoto is
            // null here whenever the item is null.
            ImageBinding.loadImage(this.mboundView1, itemPhoto, (Drawable) null);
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



        // The listener and item are read at tap time, so a tap with no listener does nothing and a
        // null item is passed on unchanged.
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
