/*
 * Concrete binding for the contacts row. setItem stores an AppMenuContact, marks bit 0x1 and
 * requests a rebind, and executeBindings then copies the item's title and subTitle fields into the
 * two text views. Bit 0x2 marks a full refresh, which also applies the light brand font to both
 * texts. Nothing on the item is observed, so later edits to its fields show only after setItem or
 * invalidateAll.
 */
package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import london.secondscreen.R;
import london.secondscreen.binding.FontBinding;

public class ContactsListRowBindingImpl extends ContactsListRowBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.arrow, 3);
    }
    /**
     * Bit 0x1 means the item changed and bit 0x2 means a full refresh.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    // This layout observes no fields.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    public ContactsListRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of views collected: root, title, subtitle and arrow.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ContactsListRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subTitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
        // Returns false for any id other than the item's, leaving the variable unset.
        if (18 == variableId) {
            setItem((london.secondscreen.model.AppMenuContact) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The item is not registered for change callbacks, unlike an observed field, so only this
     * setter marks it dirty.
     */
    public void setItem(@Nullable london.secondscreen.model.AppMenuContact Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a setItem during binding schedules another
            // pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        london.secondscreen.model.AppMenuContact item = mItem;
        java.lang.String itemTitle = null;
        java.lang.String itemSubTitle = null;


        // Mask 0x3 runs when the item changed or on a full refresh.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves both strings null, so both texts are set to null.
                if (item != null) {
                    // read item.title
                    itemTitle = item.title;
                    // read item.subTitle
                    itemSubTitle = item.subTitle;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subTitle, itemSubTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
        }
        // Fonts do not depend on the item and are applied only on a full refresh.
        if ((dirtyFlags & 0x2L) != 0) {

                FontBinding.setFont(this.subTitle, this.subTitle.getResources().getString(R.string.brandable_font_light));
                FontBinding.setFont(this.title, this.title.getResources().getString(R.string.brandable_font_light));
        }
    }
}
