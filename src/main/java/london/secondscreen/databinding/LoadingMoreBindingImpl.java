/*
 * Shows or hides the loading_more row from an observed Boolean. setLoading registers the new
 * ObservableField in slot 0, and a later set on that field comes back through onFieldChange, which
 * marks bit 0x1 dirty just as replacing the field does. executeBindings then makes the root
 * LinearLayout VISIBLE when the value is true and GONE otherwise. The full-refresh bit 0x2 also
 * applies the light font to the text.
 */
package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LoadingMoreBindingImpl extends LoadingMoreBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The progress bar is found by its id and placed in slot 2 rather than found by a binding
        // tag, which is why the constructor does not clear its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(london.secondscreen.R.id.progressBar, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LoadingMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills three slots: 0 is the root LinearLayout, 1 the text and 2 the progress
        // bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LoadingMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, the one setLoading registers under index 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            );
        this.loadMoreComments.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        if (21 == variableId) {
            setLoading((androidx.databinding.ObservableField<java.lang.Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public  void setLoading(@Nullable androidx.databinding.ObservableField<java.lang.Boolean> Loading) {
        // Moves the observer from the old field to the new one before the field is stored. Passing
        // null only drops the old registration.
        updateRegistration(0, Loading);
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the loading field registered in setLoading.
            case 0 :
                return onChangeLoading((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(androidx.databinding.ObservableField<java.lang.Boolean> Loading, int fieldId) {
        // Only field id 0, which an ObservableField reports when its value is set, marks the row
        // dirty. Returning true lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Boolean> loading = mLoading;
        boolean loadingBooleanGet = false;
        java.lang.Boolean loadingGet = null;
        int loadingBooleanGetViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null field or a null value unboxes to false, so the row stays GONE until
                // loading holds true. For example, loading.set(true) sets 0x1, this block runs and
                // the root becomes VISIBLE; set(false) makes it GONE and frees its space.
                if (loading != null) {
                    // read loading.get()
                    loadingGet = loading.get();
                }


                // read safeUnbox(loading.get())
                loadingBooleanGet = androidx.databinding.ViewDataBinding.safeUnbox(loadingGet);
            if((dirtyFlags & 0x3L) != 0) {
                if(loadingBooleanGet) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read (safeUnbox(loading.get())) ? (View.VISIBLE) : (View.GONE)
                loadingBooleanGetViewVISIBLEViewGONE = ((loadingBooleanGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The font depends only on resources, so it is applied on full refreshes only.
        if ((dirtyFlags & 0x2L) != 0) {

            london.secondscreen.binding.FontBinding.setFont(this.loadMoreComments, this.loadMoreComments.getResources().getString(london.secondscreen.R.string.brandable_font_light));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setVisibility(loadingBooleanGetViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
