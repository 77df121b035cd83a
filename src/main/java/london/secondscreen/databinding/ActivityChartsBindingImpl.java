/*
 * Implements the charts binding. It maps the layout's views into an array and keeps the root and
 * three untitled text views as private fields. On its first bind it applies the light brand font
 * to the title and those three text views. With no variables, the single dirty bit 0x1 is set only
 * by invalidateAll, which the constructor calls.
 */
package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import london.secondscreen.R;
import london.secondscreen.binding.FontBinding;

public class ActivityChartsBindingImpl extends ActivityChartsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 5 to 10 are assigned to views found by id, and the constructor reads slots 0 to 4 for
     * the others.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.app_bar, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.content_frame, 7);
        sViewsWithIds.put(R.id.physical_chart, 8);
        sViewsWithIds.put(R.id.mental_chart, 9);
        sViewsWithIds.put(R.id.wellbeing_chart, 10);
    }

    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ActivityChartsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the bindings array size, the highest slot 10 plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityChartsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array order differs from the parameter order: mentalChart comes from slot 9 and
        // physicalChart from slot 8, matching sViewsWithIds.
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[5]
                , (androidx.core.widget.NestedScrollView) bindings[7]
                , (com.github.mikephil.charting.charts.LineChart) bindings[9]
                , (com.github.mikephil.charting.charts.LineChart) bindings[8]
                , (android.widget.TextView) bindings[1]
                , (androidx.appcompat.widget.Toolbar) bindings[6]
                , (com.github.mikephil.charting.charts.LineChart) bindings[10]
        );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial mask with 0x1 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing anything, since this binding has no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The empty switch means no observable field ever reports a change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the mask under the lock lets a rebind requested mid-pass run
            // again instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fonts are applied only when bit 0x1 is set, that is after invalidateAll; later passes
        // with no bits do nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            FontBinding.setFont(this.mboundView2, this.mboundView2.getResources().getString(R.string.brandable_font_light));
            FontBinding.setFont(this.mboundView3, this.mboundView3.getResources().getString(R.string.brandable_font_light));
            FontBinding.setFont(this.mboundView4, this.mboundView4.getResources().getString(R.string.brandable_font_light));
            FontBinding.setFont(this.title, this.title.getResources().getString(R.string.brandable_font_light));
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
