/*
 * Binds one lineup row. Each setter stores its value, sets a dirty bit and requests a rebind, and
 * executeBindings later takes and clears the bits under the lock and updates only the views those
 * bits affect. Bit 0x1 stands for the item, 0x2 for the click listener, 0x4 for the date format
 * and 0x8 for a full refresh, which also covers fonts, time visibility and listener setup. Taps on
 * the row and the favourite button arrive through two OnClickListener callbacks, and
 * _internalCallbackOnClick routes them to the current listener. Nothing is observed, so changes
 * inside a Lineup only appear after setItem or invalidateAll.
 */
package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import london.secondscreen.model.Lineup;
import london.secondscreen.ui.lineup.LineupClickListener;

public class LineupsListItemBindingImpl extends LineupsListItemBinding implements london.secondscreen.generated.callback.OnClickListener.Listener {

    /**
     * Both are null because the layout has no included layouts and no views are found by id alone,
     * so mapBindings locates every view by its binding tag.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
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
    private final android.widget.ImageButton mboundView4;

    /**
     * mapBindings fills a five-slot array. Slot 0 is the root LinearLayout, 1 the image, 2 the
     * name, 3 the time and 4 the favourite ImageButton, as the private constructor reads them.
     */
    public LineupsListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LineupsListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Each mapped view's tag is cleared once the view reference is held in a field.
        this.image.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.ImageButton) bindings[4];
        this.mboundView4.setTag(null);
        this.name.setTag(null);
        this.time.setTag(null);
        setRootTag(root);
        // listeners
        mCallback67 = new london.secondscreen.generated.callback.OnClickListener(this, 1);
        mCallback68 = new london.secondscreen.generated.callback.OnClickListener(this, 2);
        // Marks a full refresh, so the first executeBindings sets listeners, fonts and visibility
        // as well as whatever variables are set later.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone makes executeBindings recompute every
                // view: each update block tests a mask that contains 0x8.
                mDirtyFlags = 0x8L;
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
        if (18 == variableId) {
            setItem((Lineup) variable);
        }
        else if (5 == variableId) {
            setClick((LineupClickListener) variable);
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
    public  void setItem(@Nullable Lineup Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public  void setClick(@Nullable LineupClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public  void setDateFormat(@Nullable java.text.SimpleDateFormat DateFormat) {
        this.mDateFormat = DateFormat;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared inside the lock, so a setter that runs during this pass
        // sets its bit again for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemImage = null;
        london.secondscreen.model.Lineup item = mItem;
        java.lang.String itemName = null;
        java.lang.String dateFormatFormatItemStartTimeDateFormatFormatItemFinishTime = null;
        london.secondscreen.ui.lineup.LineupClickListener click = mClick;
        java.text.SimpleDateFormat dateFormat = mDateFormat;
        long itemStartTimeLong = 0;
        java.lang.String dateFormatFormatItemFinishTime = null;
        java.lang.String dateFormatFormatItemStartTime = null;
        boolean booleanBooleanResGetContextGetResourcesLondonSecondscreenRBoolHideLineupTime = false;
        long itemFinishTimeLong = 0;
        boolean viewIsSelectedDataBindingUtilConvertLong0ToBoolean = false;
        long itemId2 = 0;
        java.lang.String fieldItemIdstring = null;
        int booleanBooleanResGetContextGetResourcesLondonSecondscreenRBoolHideLineupTimeViewINVISIBLEViewVISIBLE = 0;

        // Mask 0xd means item, date format or full refresh, which are the three inputs of the time
        // text.
        if ((dirtyFlags & 0xdL) != 0) {



                // With a null item, both times stay 0 and are formatted as that instant.
                if (item != null) {
                    // read item.startTime
                    itemStartTimeLong = item.getStartTime();
                    // read item.finishTime
                    itemFinishTimeLong = item.getFinishTime();
                }

                if (dateFormat != null) {
                    // read dateFormat.format(item.startTime)
                    dateFormatFormatItemStartTime = dateFormat.format(itemStartTimeLong);
                    // read dateFormat.format(item.finishTime)
                    dateFormatFormatItemFinishTime = dateFormat.format(itemFinishTimeLong);
                }

                    // read dateFormat.format(item.startTime) + ' - '
                    dateFormatFormatItemStartTimeDateFormatFormatItemFinishTime = (dateFormatFormatItemStartTime) + (" - ");

                    // read dateFormat.format(item.startTime) + ' - ' + dateFormat.format(item.finishTime)
                    dateFormatFormatItemStartTimeDateFormatFormatItemFinishTime = (dateFormatFormatItemStartTimeDateFormatFormatItemFinishTime) + (dateFormatFormatItemFinishTime);

            // Mask 0x9 means item or full refresh, because the image, name, id and favourite state
            // depend only on the item.
            if ((dirtyFlags & 0x9L) != 0) {



                    // For id 42 the favourites lookup key is the string "42". With a null item the
                    // id stays 0 and the key is "0".
                    if (item != null) {
                        // read item.image
                        itemImage = item.getImage();
                        // read item.name
                        itemName = item.getName();
                        // read item.id
                        itemId2 = item.getId();
                    }
                    // read `` + item.id
                    fieldItemIdstring = "" + itemId2;


                    // read FavoritesModel.containsItem(getRoot().getContext(), `` + item.id)
                    viewIsSelectedDataBindingUtilConvertLong0ToBoolean = london.secondscreen.ui.lineup.FavoritesModel.containsItem(getRoot().getContext(), fieldItemIdstring);
            }
        }
        // The hide_lineup_time boolean resource is read only on a full refresh. True gives
        // INVISIBLE, which hides the time but keeps its space in the row; false gives VISIBLE.
        if ((dirtyFlags & 0x8L) != 0) {

                // read time.getResources().getBoolean(R.bool.hide_lineup_time)
                booleanBooleanResGetContextGetResourcesLondonSecondscreenRBoolHideLineupTime = time.getResources().getBoolean(london.secondscreen.R.bool.hide_lineup_time);
            if((dirtyFlags & 0x8L) != 0) {
                if(booleanBooleanResGetContextGetResourcesLondonSecondscreenRBoolHideLineupTime) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read hide_lineup_time ? View.INVISIBLE : View.VISIBLE
                booleanBooleanResGetContextGetResourcesLondonSecondscreenRBoolHideLineupTimeViewINVISIBLEViewVISIBLE = (booleanBooleanResGetContextGetResourcesLondonSecondscreenRBoolHideLineupTime) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE);
        }
        // The favourite button's selected state is taken from FavoritesModel only here. It
        // reflects a later favourite change only after setItem or invalidateAll.
        if ((dirtyFlags & 0x9L) != 0) {

            london.secondscreen.binding.ImageBinding.loadImage(this.image, itemImage, androidx.appcompat.content.res.AppCompatResources.getDrawable(image.getContext(), london.secondscreen.R.drawable.placeholder));
            this.mboundView4.setSelected(viewIsSelectedDataBindingUtilConvertLong0ToBoolean);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, itemName);
        }
        // Listeners and the fonts from the brandable_font_bold and brandable_font_light string
        // resources are applied once per full refresh.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback67);
            this.mboundView4.setOnClickListener(mCallback68);
            london.secondscreen.binding.FontBinding.setFont(this.name, this.name.getResources().getString(london.secondscreen.R.string.brandable_font_bold));
            this.time.setVisibility(booleanBooleanResGetContextGetResourcesLondonSecondscreenRBoolHideLineupTimeViewINVISIBLEViewVISIBLE);
            london.secondscreen.binding.FontBinding.setFont(this.time, this.time.getResources().getString(london.secondscreen.R.string.brandable_font_light));
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Joins start and finish with " - ". With an HH:mm pattern and times falling at 19:00
            // and 20:30, the text is "19:00 - 20:30".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, dateFormatFormatItemStartTimeDateFormatFormatItemFinishTime);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {


        // Reads mItem and mClick at tap time, so the listener gets whatever item is bound then,
        // possibly null, and a tap with no listener set is ignored. Source 1 calls onLineupClick,
        // source 2 calls onFavorClick, and any other id does nothing.
        switch(sourceId) {
            case 1: {
                // item
                london.secondscreen.model.Lineup item = mItem;
                // click
                london.secondscreen.ui.lineup.LineupClickListener click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.onLineupClick(item);
                }
                break;
            }
            case 2: {
                // item
                london.secondscreen.model.Lineup item = mItem;
                // click
                london.secondscreen.ui.lineup.LineupClickListener click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.onFavorClick(item);
                }
                break;
            }
        }
    }
    // callback mCallback67
    private final android.view.View.OnClickListener mCallback67;
    // callback mCallback68
    private final android.view.View.OnClickListener mCallback68;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
