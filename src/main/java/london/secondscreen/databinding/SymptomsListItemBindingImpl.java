package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import london.secondscreen.binding.FontBinding;

/**
 * Binds one symptom row: the symptom's title and the answer stored for the selected day, re-worded
 * for that symptom by SymptomsTrackerFragment.value(tag, value). A tap on the row goes to
 * click.onItemClick(item).
 */
public class SymptomsListItemBindingImpl extends SymptomsListItemBinding implements london.secondscreen.generated.callback.OnClickListener.Listener {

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
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback96;

    public SymptomsListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Only the 3 tagged views (indices 0 to 2) are collected.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SymptomsListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback96 = new london.secondscreen.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full refresh; the item mask 0x5 contains it.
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
            setItem((london.secondscreen.megs.SymptomsItem) variable);
        }
        else if (5 == variableId) {
            setClick((london.secondscreen.megs.SymptomsClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable london.secondscreen.megs.SymptomsItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable london.secondscreen.megs.SymptomsClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // No bind step tests 0x2: the listener is read from mClick only when the row is
            // tapped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields: the adapter rebinds the rows after a value changes.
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
        london.secondscreen.megs.SymptomsItem Item = mItem;
        // item.title
        java.lang.String itemTitle = null;
        // item.tag
        java.lang.String itemTag = null;
        // item.value
        java.lang.String itemValue = null;
        // SymptomsTrackerFragment.value(item.tag, item.value)
        java.lang.String symptomsTrackerFragmentValueItemTagItemValue = null;

        // 0x5 = item (0x1) | full rebind (0x4).
        if ((dirtyFlags & 0x5L) != 0) {



                if (Item != null) {
                    // read item.title
                    itemTitle = Item.getTitle();
                    // read item.tag
                    itemTag = Item.getTag();
                    // read item.value
                    itemValue = Item.getValue();
                }


                // read SymptomsTrackerFragment.value(item.tag, item.value); a null value (no
                // answer that day) stays null and clears the text.
                symptomsTrackerFragmentValueItemTagItemValue = london.secondscreen.megs.SymptomsTrackerFragment.value(itemTag, itemValue);
        }
        // The listener and fonts depend on no variable, so they are applied only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback96);
            FontBinding.setFont(this.mboundView1, this.mboundView1.getResources().getString(london.secondscreen.R.string.brandable_font_light));
            FontBinding.setFont(this.mboundView2, this.mboundView2.getResources().getString(london.secondscreen.R.string.brandable_font_light));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, symptomsTrackerFragmentValueItemTagItemValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        london.secondscreen.megs.SymptomsItem Item = mItem;
        // click
        london.secondscreen.megs.SymptomsClickListener Click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        clickJavaLangObjectNull = (Click) != (null);
        // A tap with no listener set is ignored.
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
