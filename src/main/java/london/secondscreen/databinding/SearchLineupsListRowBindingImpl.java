/*
 * Binds a lineup search row to a Search item, a stage name, date and time formatters and a click
 * listener. Each setter ORs its own dirty bit, and executeBindings compares the bits against
 * per-view masks. Mask 0x33 rebuilds the time line, 0x25 the title line and 0x21 the photo, and
 * 0x20 alone reapplies fonts and the row listener. Within a pass, further bits ORed only into the
 * local copy of the flags decide which formatted pieces to compute. Taps reach
 * _internalCallbackOnClick, which passes the item to the listener.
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
 * The class implements the callback Listener so that the single row callback can call back into
 * this binding.
 */
public class SearchLineupsListRowBindingImpl extends SearchLineupsListRowBinding implements london.secondscreen.generated.callback.OnClickListener.Listener {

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
    private final android.view.View.OnClickListener mCallback44;

    public SearchLineupsListRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds the four bound views at indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SearchLineupsListRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        mCallback44 = new london.secondscreen.generated.callback.OnClickListener(this, 1);
        // This is called after all fields are set, so the first pass runs every block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is included in every mask (0x33, 0x25, 0x21 and 0x20), so this single bit
                // makes the next pass rebuild every view. It also replaces any pending variable
                // bits.
                mDirtyFlags = 0x20L;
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
        // Ids 18, 38, 34, 5 and 10 each map to one setter, and any other id returns false.
        boolean variableSet = true;
        // 18: item, 38: timeFormat, 34: stage, 5: click, 10: dateFormat
        if (18 == variableId) {
            setItem((london.secondscreen.model.Search) variable);
        }
        else if (38 == variableId) {
            setTimeFormat((java.text.SimpleDateFormat) variable);
        }
        else if (34 == variableId) {
            setStage((java.lang.String) variable);
        }
        else if (5 == variableId) {
            setClick((london.secondscreen.ui.search.SearchAdapter.OnClickListener) variable);
        }
        else if (10 == variableId) {
            setDateFormat((java.text.SimpleDateFormat) variable);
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
            // Bit 0x1 is included in masks 0x33, 0x25 and 0x21, so a new item refreshes the time
            // line, the title line and the photo.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setTimeFormat(@Nullable java.text.SimpleDateFormat TimeFormat) {
        this.mTimeFormat = TimeFormat;
        synchronized(this) {
            // Bit 0x2 appears only in mask 0x33, so a new time format rebuilds only the time line.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setStage(@Nullable java.lang.String Stage) {
        this.mStage = Stage;
        synchronized(this) {
            // Bit 0x4 appears only in mask 0x25, so a new stage rebuilds only the title line.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable london.secondscreen.ui.search.SearchAdapter.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x8 is in no mask, so the rebind it requests updates no view; the listener is
            // read only when a tap happens.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setDateFormat(@Nullable java.text.SimpleDateFormat DateFormat) {
        this.mDateFormat = DateFormat;
        synchronized(this) {
            // Bit 0x10 appears only in mask 0x33, so a new date format rebuilds only the time
            // line.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(10);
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
            // Taking and clearing the flags under the lock keeps a concurrent setter's bit for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // item
        london.secondscreen.model.Search Item = mItem;
        // timeFormat
        java.text.SimpleDateFormat timeFormat = mTimeFormat;
        // stage
        java.lang.String stage = mStage;
        // click
        london.secondscreen.ui.search.SearchAdapter.OnClickListener Click = mClick;
        // item.finishTime
        java.lang.Long itemFinishTime = null;
        // dateFormat
        java.text.SimpleDateFormat dateFormat = mDateFormat;
        // item.startTime != null
        boolean itemStartTimeJavaLangObjectNull = false;
        // item.finishTime != null
        boolean itemFinishTimeJavaLangObjectNull = false;
        // timeFormat != null ? timeFormat.format(item.startTime) : null
        java.lang.String timeFormatItemStartTimeTimeFormatFormatItemStartTimeNull = null;
        // item.title
        java.lang.String itemTitle = null;
        // timeFormat != null ? timeFormat.format(item.finishTime) : null
        java.lang.String timeFormatItemFinishTimeJavaTextSimpleDateFormatFormatItemFinishTime = null;
        // item.title + (stage != null ? " / " + stage : "")
        java.lang.String itemTitleStageAndStagePresent = null;
        // item.startTime
        java.lang.Long itemStartTime = null;
        // stage != null
        boolean stageJavaLangObjectNull = false;
        // item.photo
        java.lang.String itemPhoto = null;
        // dateFormat != null ? dateFormat.format(item.startTime) : null
        java.lang.String dateFormatItemStartTimeNull = null;
        // " - " + (timeFormat != null ? timeFormat.format(item.finishTime) : null)
        java.lang.String timeFormatItemFinishTimeJavaTextSimpleDateFormatFormatItemFinishTimeStage = null;
        // (dateFormat != null ? dateFormat.format(item.startTime) : null) + "\n"
        java.lang.String dateFormatItemStartTimeNullStage = null;
        // " / " + stage
        java.lang.String stageLangStage = null;
        // date and start time when item.startTime != null, then " - " finish time when item.finishTime != null
        java.lang.String stringOfItemStartTimeItemFinishTime = null;

        // This block reads both times when the item, either formatter or a full invalidation
        // changed. With a null item both times stay null and are treated as absent.
        if ((dirtyFlags & 0x33L) != 0) {



                if (Item != null) {
                    // read item.finishTime
                    itemFinishTime = Item.getFinishTime();
                    // read item.startTime
                    itemStartTime = Item.getStartTime();
                }


                // read item.startTime != null
                itemStartTimeJavaLangObjectNull = (itemStartTime) != (null);
                // read item.finishTime != null
                itemFinishTimeJavaLangObjectNull = (itemFinishTime) != (null);
            if((dirtyFlags & 0x33L) != 0) {
                // A present start time sets 0x80 and 0x2000 in the local flags only, which selects
                // the start-time and date pieces computed below; these bits never reach
                // mDirtyFlags.
                if(itemStartTimeJavaLangObjectNull) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x33L) != 0) {
                // A present finish time sets 0x200, which selects the " - " finish piece below.
                if(itemFinishTimeJavaLangObjectNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        // The title is read only for mask 0x25, meaning an item, stage or full-invalidation
        // change.
        if ((dirtyFlags & 0x25L) != 0) {

                if (Item != null) {
                    // read item.title
                    itemTitle = Item.getTitle();
                }
        }
        // The photo is read only for mask 0x21, so a stage or formatter change does not reload the
        // image.
        if ((dirtyFlags & 0x21L) != 0) {

                if (Item != null) {
                    // read item.photo
                    itemPhoto = Item.getPhoto();
                }
        }
        if ((dirtyFlags & 0x25L) != 0) {

                // read stage != null
                stageJavaLangObjectNull = (stage) != (null);
            // A non-null stage sets local bit 0x800 so that the " / " suffix is built.
            if((dirtyFlags & 0x25L) != 0) {
                if(stageJavaLangObjectNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        // DateFormat.format accepts a Number such as this Long and treats it as milliseconds since
        // the epoch.
        if ((dirtyFlags & 0x80L) != 0) {

                    // read timeFormat != null ? timeFormat.format(item.startTime) : null
                timeFormatItemStartTimeTimeFormatFormatItemStartTimeNull = ((timeFormat) != (null)) ? (timeFormat.format(itemStartTime)) : (null);
        }
        // The finish time gets a " - " prefix so that it reads as the end of a range after the
        // start time.
        if ((dirtyFlags & 0x200L) != 0) {

                    // read timeFormat != null ? timeFormat.format(item.finishTime) : null
                timeFormatItemFinishTimeJavaTextSimpleDateFormatFormatItemFinishTime = ((timeFormat) != (null)) ? (timeFormat.format(itemFinishTime)) : (null);
                    // read " - " + (timeFormat != null ? timeFormat.format(item.finishTime) : null)
                timeFormatItemFinishTimeJavaTextSimpleDateFormatFormatItemFinishTimeStage = " - " + timeFormatItemFinishTimeJavaTextSimpleDateFormatFormatItemFinishTime;
        }
        if ((dirtyFlags & 0x800L) != 0) {

                    // read " / " + stage
                stageLangStage = " / " + stage;
        }
        // A newline follows the date, which puts the date on the first line of the text view and
        // the times on the second.
        if ((dirtyFlags & 0x2000L) != 0) {

                    // read dateFormat != null ? dateFormat.format(item.startTime) : null
                dateFormatItemStartTimeNull = ((dateFormat) != (null)) ? (dateFormat.format(itemStartTime)) : (null);
                    // read (dateFormat != null ? dateFormat.format(item.startTime) : null) + "\n"
                dateFormatItemStartTimeNullStage = (dateFormatItemStartTimeNull) + ("\n");
        }
        if ((dirtyFlags & 0x33L) != 0) {

                // With both times present and the formatters giving D, S and F, the text is "D\nS
                // - F". With only a finish time it is " - F", and with neither time it is an empty
                // string.
                stringOfItemStartTimeItemFinishTime = ((itemStartTimeJavaLangObjectNull) ? (dateFormatItemStartTimeNullStage) : (""))
                    + ((itemStartTimeJavaLangObjectNull) ? (timeFormatItemStartTimeTimeFormatFormatItemStartTimeNull) : (""))
                    + ((itemFinishTimeJavaLangObjectNull) ? (timeFormatItemFinishTimeJavaTextSimpleDateFormatFormatItemFinishTimeStage) : (""));
        }
        if ((dirtyFlags & 0x25L) != 0) {

                // For example, title "Headliner" with stage "Main" gives "Headliner / Main", while
                // a null stage gives just "Headliner".
                itemTitleStageAndStagePresent = itemTitle + ((stageJavaLangObjectNull) ? (stageLangStage) : (""));
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // No placeholder drawable is passed, and itemPhoto is null when the item is null.
            ImageBinding.loadImage(this.mboundView1, itemPhoto, (Drawable) null);
        }
        // This runs only on a full invalidation, so variable changes never reapply the fonts or
        // the row listener.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView0.setOnClickListener(mCallback44);
                FontBinding.setFont(
            this.mboundView2,
            mboundView2.getResources().getString(london.secondscreen.R.string.brandable_font_light)
            );
                FontBinding.setFont(
            this.mboundView3,
            mboundView3.getResources().getString(london.secondscreen.R.string.brandable_font_light)
            );
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // This uses the same 0x25 mask that built the string, so the title view is written
            // only in passes that recomputed it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemTitleStageAndStagePresent);
        }
        if ((dirtyFlags & 0x33L) != 0) {

            // This uses the same 0x33 mask as the time-line computation, so a stage-only change
            // leaves this view untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, stringOfItemStartTimeItemFinishTime);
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



        // The listener and item are read at tap time, so with no listener the tap does nothing and
        // a null item is passed on unchanged.
        clickJavaLangObjectNull = (Click) != (null);
        if (clickJavaLangObjectNull) {


            Click.onItemClick(Item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): timeFormat
        flag 2 (0x4L): stage
        flag 3 (0x8L): click
        flag 4 (0x10L): dateFormat
        flag 5 (0x20L): null
        flag 6 (0x40L): item.startTime == null, time part
        flag 7 (0x80L): item.startTime != null, time part
        flag 8 (0x100L): item.finishTime == null
        flag 9 (0x200L): item.finishTime != null
        flag 10 (0x400L): stage == null
        flag 11 (0x800L): stage != null
        flag 12 (0x1000L): item.startTime == null, date part
        flag 13 (0x2000L): item.startTime != null, date part
    flag mapping end*/
}
