/*
 * Binds the points_autocomplete_item row: the MapPoint title goes into the first TextView and the
 * distance string into the second. Each setter stores its value, sets one dirty bit and requests a
 * rebind. executeBindings then snapshots and clears the bits and updates only the text each bit
 * covers, while fonts are applied only on a full invalidate. No view ids are registered, so the
 * views are reached only through the bindings array.
 */
package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import london.secondscreen.R;
import london.secondscreen.binding.FontBinding;

public class PointsAutocompleteItemBindingImpl extends PointsAutocompleteItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no included layouts and no views listed by id, so mapBindings finds all three
        // views by their tags.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public PointsAutocompleteItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has three slots: slot 0 is the root LinearLayout, slot 1 the title text and
        // slot 2 the distance text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PointsAutocompleteItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Starts with bit 0x4 set, so the first pass sets both texts and both fonts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough, because the masks 0x6, 0x5 and 0x4 all include it.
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
        // Id 13 goes to setDistance and 18 goes to setItem. Unknown ids return false, and a
        // non-null value of the wrong type throws ClassCastException.
        if (13 == variableId) {
            setDistance((String) variable);
        }
        else if (18 == variableId) {
            setItem((london.secondscreen.model.MapPoint) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDistance(@Nullable String Distance) {
        this.mDistance = Distance;
        synchronized(this) {
            // Bit 0x1 appears only in mask 0x5, so a new distance rewrites mboundView2 and nothing
            // else.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable london.secondscreen.model.MapPoint Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x2 appears only in mask 0x6, so a new item rewrites only the title text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so a setter that runs mid-pass still gets its
        // bit handled on the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String Distance = mDistance;
        london.secondscreen.model.MapPoint Item = mItem;
        java.lang.String ItemGetTitle = null;

        // Example: setItem followed by setDistance before a pass gives flags 0x3. Both 0x3 & 0x6
        // and 0x3 & 0x5 are non-zero, so both texts update, but 0x3 & 0x4 is 0 and the fonts are
        // skipped.
        if ((dirtyFlags & 0x6L) != 0) {





                // A null item leaves the title null, and that null is then set as mboundView1's
                // text.
                if (Item != null) {
                    // read item.title
                    ItemGetTitle = Item.getTitle();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, ItemGetTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The title view gets the light font and the distance view gets the bold font, both
            // resolved from string resources.
            FontBinding.setFont(this.mboundView1, this.mboundView1.getResources().getString(R.string.brandable_font_light));
            FontBinding.setFont(this.mboundView2, this.mboundView2.getResources().getString(R.string.brandable_font_bold));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, Distance);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): distance
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
