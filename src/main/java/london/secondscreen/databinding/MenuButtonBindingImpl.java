/*
 * Binds one menu button: the item's title becomes the button text, a font name from string
 * resources is applied, and taps go to the handler along with the current item. Setters record
 * changes in a mask with one bit per variable, plus bit 0x4 for a full invalidate. executeBindings
 * uses that mask to decide which of these updates to redo. A single callback object, created in
 * the constructor, routes clicks to _internalCallbackOnClick.
 */
package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import london.secondscreen.R;

public class MenuButtonBindingImpl extends MenuButtonBinding implements london.secondscreen.generated.callback.OnClickListener.Listener {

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
    private final android.widget.Button mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback75;

    public MenuButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private MenuButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.Button) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback75 = new london.secondscreen.generated.callback.OnClickListener(this, 1);
        // The first full pass sets the text, listener and font.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks tested below (0x5 and 0x4), so a full invalidate rebinds
                // the text, listener and font.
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
        // Returns false for ids other than item and click; a value of the wrong type throws
        // ClassCastException.
        boolean variableSet = true;
        // 18: item
        if (18 == variableId) {
            setItem((london.secondscreen.model.AppMenu) variable);
        }
        // 5: click
        else if (5 == variableId) {
            setClick((london.secondscreen.ui.MenuHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable london.secondscreen.model.AppMenu Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 falls only in the 0x5 mask, so only the button text is refreshed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable london.secondscreen.ui.MenuHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x2 updates no view; the handler is read from mClick when a tap arrives.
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
            // Read and cleared under the lock, so a change made during binding leaves its bit set
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        london.secondscreen.model.AppMenu item = mItem;
        london.secondscreen.ui.MenuHandler click = mClick;

        java.lang.String itemTitle = null;
        java.lang.String titleTxt = null;

        if ((dirtyFlags & 0x5L) != 0) {
                // Reads the public title field directly; a null item leaves itemTitle null and
                // clears the button text.
                if (item != null) {
                    // read item.title
                    itemTitle = item.title;
                }
        }
        // Only on a full invalidate, since the font name does not depend on the variables.
        if ((dirtyFlags & 0x4L) != 0) {
                // read @string/brandable_button_text_font
                titleTxt = mboundView0.getResources().getString(R.string.brandable_button_text_font);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, itemTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener is attached once; it looks up item and click when fired, so later
            // setters need not reattach it.
            this.mboundView0.setOnClickListener(mCallback75);
            london.secondscreen.binding.FontBinding.setFont(this.mboundView0, titleTxt);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // click != null
        boolean clickJavaLangObjectNull = false;
        // item
        london.secondscreen.model.AppMenu item = mItem;
        // click
        london.secondscreen.ui.MenuHandler click = mClick;



        // With a null handler the tap is ignored.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {


            // Only the item is passed on, not the tapped view; item may be null.
            click.handleMenuItemSelected(item);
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
