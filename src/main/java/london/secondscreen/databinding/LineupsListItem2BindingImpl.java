/*
 * Implements the lineup row binding. The setters store the item, stage, click listener or date
 * format, set bits 0x1, 0x2, 0x4 and 0x8 in that order, and request a rebind; invalidateAll sets
 * 0x10 for a full refresh. executeBindings groups its work by mask: image, favorite state and name
 * on 0x11, stage photo and title on 0x12, and the time range on 0x19. Listeners, fonts and time
 * visibility are set only on 0x10. Clicks on the row layout and on the favorite button reach
 * _internalCallbackOnClick, which forwards the current item to the listener.
 */
package london.secondscreen.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import london.secondscreen.R;
import london.secondscreen.binding.FontBinding;
import london.secondscreen.binding.ImageBinding;
import london.secondscreen.generated.callback.OnClickListener;
import london.secondscreen.ui.lineup.FavoritesModel;

public class LineupsListItem2BindingImpl extends LineupsListItem2Binding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.ImageButton mboundView7;
    // listeners
    private final View.OnClickListener mCallback49;
    /**
     * mCallback48 (id 1) goes on mboundView3 and mCallback49 (id 2) goes on mboundView7; those ids
     * choose the case in _internalCallbackOnClick.
     */
    private final View.OnClickListener mCallback48;

    public LineupsListItem2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects eight views, indexed 0 to 7, which the private constructor splits
        // between the public and private view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LineupsListItem2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        this.image.setTag(null);
        // These are the views without public fields: bindings[0] is the root layout, [2] the stage
        // image, [3] the clickable layout and [7] the favorite button.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (android.widget.ImageButton) bindings[7];
        this.mboundView7.setTag(null);
        this.name.setTag(null);
        this.stage.setTag(null);
        this.time.setTag(null);
        setRootTag(root);
        // listeners
        mCallback49 = new OnClickListener(this, 2);
        mCallback48 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x10 remains after this, replacing the all-ones start value. Every mask
                // in executeBindings includes 0x10, so a full refresh rewrites all the views.
                mDirtyFlags = 0x10L;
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
        // Ids 18, 34, 5 and 10 map to the four setters; any other id changes nothing and returns
        // false.
        if (18 == variableId) {
            setItem((london.secondscreen.model.Lineup) variable);
        }
        else if (34 == variableId) {
            setStage((london.secondscreen.model.Stage) variable);
        }
        else if (5 == variableId) {
            setClick((london.secondscreen.ui.lineup.LineupClickListener) variable);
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
    public void setItem(@Nullable london.secondscreen.model.Lineup Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setStage(@Nullable london.secondscreen.model.Stage Stage) {
        this.mStage = Stage;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable london.secondscreen.ui.lineup.LineupClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x4 appears in no mask in executeBindings, so changing the listener updates no
            // view; the handlers read mClick when a click happens.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setDateFormat(@Nullable java.text.SimpleDateFormat DateFormat) {
        this.mDateFormat = DateFormat;
        synchronized(this) {
            // Bit 0x8 falls only inside the mask 0x19, so a new format rewrites the time text but
            // not the image, name or stage.
            mDirtyFlags |= 0x8L;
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
            dirtyFlags = mDirtyFlags;
            // The flags are taken and cleared under the lock, so a setter that runs during binding
            // schedules another pass.
            mDirtyFlags = 0;
        }
        london.secondscreen.model.Lineup item = mItem;
        london.secondscreen.model.Stage stage = mStage;
        london.secondscreen.ui.lineup.LineupClickListener click = mClick;
        java.text.SimpleDateFormat dateFormat = mDateFormat;

        java.lang.String dateFormatFormatItemFinishTime = null;
        long itemStartTime = 0;
        long itemFinishTime = 0;
        java.lang.String dateFormatFormatItemStartTime = null;
        java.lang.String itemStartTime_ = null;
        java.lang.String itemImage = null;
        boolean stagePhotoFileIsEmpty = false;
        java.lang.String stagePhotoFile = null;
        java.lang.String itemName = null;
        long itemId = 0;
        int stagePhotoFileIsEmptyViewGONEViewVISIBLE = 0;
        java.lang.String stageTitle = null;
        int hideLineupTimeViewINVISIBLEViewVISIBLE = 0;
        java.lang.String itemStartTime_DateFormatFormatItemFinishTime = null;
        boolean favoritesModelContainsItem = false;
        boolean hideLineupTime = false;

        // Runs when the item, the date format or a full refresh is pending. The start and finish
        // times are formatted and joined with " - ", so a pattern of HH:mm with 20:00 and 21:30
        // gives "20:00 - 21:30".
        if ((dirtyFlags & 0x19L) != 0) {


                if (item != null) {
                    // read item.startTime
                    itemStartTime = item.getStartTime();
                    // read item.finishTime
                    itemFinishTime = item.getFinishTime();
                }
            // DateFormat.format(Object) treats the long times as epoch milliseconds.
            if (dateFormat != null) {
                // read dateFormat.format(item.startTime)
                dateFormatFormatItemStartTime = dateFormat.format(itemStartTime);
                // read dateFormat.format(item.finishTime)
                dateFormatFormatItemFinishTime = dateFormat.format(itemFinishTime);
            }


                // read dateFormat.format(item.startTime) + " - "
                itemStartTime_ = dateFormatFormatItemStartTime + " - ";
                // read dateFormat.format(item.startTime) + " - " + dateFormat.format(item.finishTime)
                itemStartTime_DateFormatFormatItemFinishTime = itemStartTime_ + dateFormatFormatItemFinishTime;
            // The nested check means a change to the date format alone does not reread the image,
            // name and id or query the favorites again.
            if ((dirtyFlags & 0x11L) != 0) {

                    if (item != null) {
                        // read item.image
                        itemImage = item.getImage();
                        // read item.name
                        itemName = item.getName();
                        // read item.id
                        itemId = item.getId();
                    }
                    // read FavoritesModel.containsItem(getRoot().getContext(), Long.toString(item.id))
                    favoritesModelContainsItem = FavoritesModel.containsItem(getRoot().getContext(), Long.toString(itemId));
            }
        }
        // The resource flag is read once per full refresh, since it does not depend on any
        // variable.
        if ((dirtyFlags & 0x10L) != 0) {
                // read R.bool.hide_lineup_time
                hideLineupTime = time.getResources().getBoolean(R.bool.hide_lineup_time);
            if((dirtyFlags & 0x10L) != 0) {
                if(hideLineupTime) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read R.bool.hide_lineup_time ? View.INVISIBLE : View.VISIBLE
                hideLineupTimeViewINVISIBLEViewVISIBLE = hideLineupTime ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x12L) != 0) {


                // With a null stage, the photo path and the title both stay null, so the stage
                // image is hidden and the stage text is cleared.
                if (stage != null) {
                    // read stage.photoFile
                    stagePhotoFile = stage.getPhotoFile();
                    // read stage.title
                    stageTitle = stage.getTitle();
                }


                // read TextUtils.isEmpty(stage.photoFile)
                stagePhotoFileIsEmpty = TextUtils.isEmpty(stagePhotoFile);
            if((dirtyFlags & 0x12L) != 0) {
                if(stagePhotoFileIsEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // read TextUtils.isEmpty(stage.photoFile) ? View.GONE : View.VISIBLE
                stagePhotoFileIsEmptyViewGONEViewVISIBLE = stagePhotoFileIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
        }

        if ((dirtyFlags & 0x11L) != 0) {

            ImageBinding.loadImage(this.image, itemImage, AppCompatResources.getDrawable(this.image.getContext(), R.drawable.placeholder));
            // The favorite state is looked up by the item id as a decimal string, so id 42 becomes
            // "42". Within this binding it is recomputed only when the item is set or on a full
            // refresh, so toggling a favorite does not reselect the button until one of those
            // happens.
            this.mboundView7.setSelected(favoritesModelContainsItem);
            TextViewBindingAdapter.setText(this.name, itemName);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // An empty or null photo path hides the stage image, but the path is still passed to
            // loadImage, with no placeholder.
            this.mboundView2.setVisibility(stagePhotoFileIsEmptyViewGONEViewVISIBLE);
            ImageBinding.loadImage(this.mboundView2, stagePhotoFile, (Drawable) null);
            TextViewBindingAdapter.setText(this.stage, stageTitle);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Attached only on a full refresh, because the callbacks are fixed objects that read
            // the item and the listener at click time.
            this.mboundView3.setOnClickListener(mCallback48);
            this.mboundView7.setOnClickListener(mCallback49);
            FontBinding.setFont(this.name, this.name.getResources().getString(R.string.brandable_font_bold));
            FontBinding.setFont(this.stage, this.stage.getResources().getString(R.string.brandable_font_bold));
            // INVISIBLE hides the time but keeps its space in the layout, unlike the GONE used for
            // the stage image.
            this.time.setVisibility(hideLineupTimeViewINVISIBLEViewVISIBLE);
            FontBinding.setFont(this.time, this.time.getResources().getString(R.string.brandable_font_light));
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Written whenever the item or the date format changes, even when the hide_lineup_time
            // resource keeps the view invisible.
            TextViewBindingAdapter.setText(this.time, itemStartTime_DateFormatFormatItemFinishTime);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        int __inlineMe0 = sourceId;

        switch(__inlineMe0) {
            // Source 1 comes from the row layout mboundView3. The fields are read at click time,
            // so the listener gets the item set most recently even if a rebind is still pending.
            case 1 : {
                // localize variables for thread safety
                // item
                london.secondscreen.model.Lineup item = mItem;
                // click
                london.secondscreen.ui.lineup.LineupClickListener click = mClick;

                if (click != null) {


                    // A null listener makes the click a no-op; the item passed on may be null.
                    click.onLineupClick(item);
                }
                break;
            }
            case 2 : {
                // localize variables for thread safety
                // item
                london.secondscreen.model.Lineup item = mItem;
                // click
                london.secondscreen.ui.lineup.LineupClickListener click = mClick;

                if (click != null) {


                    // This only reports the item; the button's selected state changes only on a
                    // later rebind caused by setItem or a full refresh.
                    click.onFavorClick(item);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
