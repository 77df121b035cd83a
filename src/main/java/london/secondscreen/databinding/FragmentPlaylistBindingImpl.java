/*
 * Concrete binding for the playlist layout, with no variables and no observed fields. Its work is
 * to map the views into the superclass fields and to keep a dirty flag that invalidateAll sets and
 * executeBindings clears.
 */
package london.secondscreen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import london.secondscreen.R;

public class FragmentPlaylistBindingImpl extends FragmentPlaylistBinding   {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Puts the recycler view, error card and error text into slots 1 to 3, which the private
        // constructor casts in reverse order to match the superclass parameters.
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.playback_error, 2);
        sViewsWithIds.put(R.id.error_message, 3);
    }

    // views
    private final android.widget.RelativeLayout mboundView0;

    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentPlaylistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 4 is the size of the slot array: the root at index 0 plus the three views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentPlaylistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields, so onFieldChange is never given a slot and simply returns
        // false.
        super(bindingComponent, root, 0
            ,
            (TextView) bindings[3],
            (androidx.cardview.widget.CardView) bindings[2],
            (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses the single bit 0x1; any nonzero value makes hasPendingBindings report true
                // until executeBindings runs.
                mDirtyFlags = 0x1L;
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

    /**
     * Reports every variable id as set without storing anything, since this layout declares no
     * variables.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, clearing the flag is the whole pass; it only makes
        // hasPendingBindings return false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
