/*
 * Binds the sitemap fragment layout: a root RelativeLayout in binding slot 0 and a
 * SubsamplingScaleImageView in slot 1, both located by mapBindings from the inflated root.
 * Construction captures the views, clears the root's tag and marks everything dirty so that a
 * first rebind is requested. executeBindings only clears the dirty flags, because no expression in
 * this layout reads the view model.
 */
package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import london.secondscreen.R;

public class FragmentSitemapBindingImpl extends FragmentSitemapBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The image id is mapped to slot 1 so mapBindings finds that view by id; the array size of
        // 2 passed below covers slots 0 and 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Every bit starts set so hasPendingBindings reports true before the first executeBindings;
     * invalidateAll uses only bit 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentSitemapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentSitemapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields means nothing here is registered for change callbacks,
        // which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's binding tag is only needed while mapBindings runs, so it is cleared once the
        // view is captured.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 42 is the generated binding id of viewModel
        if (42 == variableId) {
            setViewModel((london.secondscreen.viewmodel.sitemap.SitemapFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable london.secondscreen.viewmodel.sitemap.SitemapFragmentViewModel ViewModel) {
        // Only the reference is stored; no dirty bit is set and no rebind is requested, since no
        // binding expression depends on the view model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No views are touched; clearing the flags is what makes hasPendingBindings return
            // false after a pass.
            mDirtyFlags = 0;
        }
    }
}
