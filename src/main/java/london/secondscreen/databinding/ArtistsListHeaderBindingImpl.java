/*
 * Binds a lineup header row: it fills the photo, name and description from a Lineup, and builds a
 * header line "start - finish // date // stage title" from the Lineup, the Stage and two
 * SimpleDateFormats. Each setter stores its value, sets one bit in mDirtyFlags under the object
 * lock, notifies listeners and requests a rebind. executeBindings then takes a snapshot of the
 * bits and updates only the views whose inputs changed. Bit 0x20 means "everything", is set by
 * invalidateAll, and is the only trigger for applying fonts.
 */
package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import london.secondscreen.R;

public class ArtistsListHeaderBindingImpl extends ArtistsListHeaderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout container;
    @Nullable
    private final android.widget.TextView descriptionView;
    @NonNull
    private final android.widget.TextView headerView;

    public ArtistsListHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six view slots are collected from the inflated layout: 0 container, 1 imageContainer, 2
        // image, 3 name, 4 headerView, 5 descriptionView; the casts below rely on this order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ArtistsListHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (london.secondscreen.widgets.SquareRelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing the tags that mapBindings used to locate each view leaves the view tags free
        // for other use.
        this.image.setTag(null);
        this.imageContainer.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.headerView = (android.widget.TextView) bindings[4];
        this.headerView.setTag(null);
        this.descriptionView = (android.widget.TextView) bindings[5];
        this.descriptionView.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        // Runs last so the first binding pass sees every view assigned and fills all of them,
        // fonts included.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, replaces any pending bits with 0x20; both masks 0x37
                // and 0x22 contain 0x20, so the next pass recomputes every block.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever a setter or invalidateAll has run since the last executeBindings
            // cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Maps variable ids to typed setters; an unknown id returns false and changes nothing,
        // while a wrongly typed value fails on the cast.
        if (38 == variableId) {
            setTimeFormat((java.text.SimpleDateFormat) variable);
        }
        else if (20 == variableId) {
            setLineup((london.secondscreen.model.Lineup) variable);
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
    public void setTimeFormat(@Nullable java.text.SimpleDateFormat TimeFormat) {
        this.mTimeFormat = TimeFormat;
        synchronized(this) {
            // Bit 0x1 lies only in mask 0x37, so a new time format rebuilds the header text and
            // leaves the image, name and description alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setLineup(@Nullable london.secondscreen.model.Lineup Lineup) {
        this.mLineup = Lineup;
        synchronized(this) {
            // Bit 0x2 lies in both 0x37 and 0x22, so a new lineup refreshes the header text and
            // the photo, name and description.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setStage(@Nullable london.secondscreen.model.Stage Stage) {
        this.mStage = Stage;
        synchronized(this) {
            // Bit 0x4 lies only in mask 0x37, so a new stage changes only the header text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable london.secondscreen.ui.lineup.LineupClickListener Click) {
        this.mClick = Click;
    }
    @Override
    public void setDateFormat(@Nullable java.text.SimpleDateFormat DateFormat) {
        this.mDateFormat = DateFormat;
        synchronized(this) {
            // Bit 0x10 lies only in mask 0x37, so a new date format changes only the header text.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the field count passed up is 0), so a change inside a
        // model object never triggers a rebind on its own.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter called during this pass sets bits
            // for the next pass and is not wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String timeFormatFormatStartTime = null;
        java.lang.String timeFormatFormatFinish = null;
        java.lang.String headerViewJavaLangStringEmptyMDateFormatFormatMLineupGetDayDate = null;
        java.text.SimpleDateFormat timeFormat = mTimeFormat;
        int descriptionViewVisibility = 0;
        long lineupStartTime = 0;
        london.secondscreen.model.Lineup lineup = mLineup;
        london.secondscreen.model.Stage stage = mStage;
        java.text.SimpleDateFormat dateFormat = mDateFormat;
        float imageContainerSizeRatio = 0f;
        java.lang.String nameGetName = null;
        long lineupFinishTime = 0;
        java.lang.String descriptionM = null;
        int imageContainerVisibility = 0;
        java.lang.String headerViewJavaLangStringEmptyMDateFormatFormatMLineupGetDayDateMStageGetTitle = null;
        java.lang.String imageM = null;
        java.lang.String stageTitle = null;
        long lineupDayDate = 0;
        boolean textUtilsIsEmptyImageM = false;
        boolean textUtilsIsEmptyDescriptionM = false;

        // 0x37 is 0x1|0x2|0x4|0x10|0x20: a time format, lineup, stage or date format change, or
        // full invalidation.
        if ((dirtyFlags & 0x37L) != 0) {

                // With a null lineup the three times stay 0, and they are still formatted whenever
                // a format is set.
                if (lineup != null) {
                    // read lineup.startTime
                    lineupStartTime = lineup.getStartTime();
                    // read lineup.finishTime
                    lineupFinishTime = lineup.getFinishTime();
                    // read lineup.dayDate
                    lineupDayDate = lineup.getDayDate();
                }
                if (stage != null) {
                    // read stage.title
                    stageTitle = stage.getTitle();
                }


                // With no time format both time strings stay null and show up as "null" in the
                // header text.
                if (timeFormat != null) {
                    // read timeFormat.format(lineup.startTime)
                    timeFormatFormatStartTime = timeFormat.format(lineupStartTime);
                    // read timeFormat.format(lineup.finishTime)
                    timeFormatFormatFinish = timeFormat.format(lineupFinishTime);
                }
                if (dateFormat != null) {
                    // read dateFormat.format(lineup.dayDate)
                    headerViewJavaLangStringEmptyMDateFormatFormatMLineupGetDayDate = dateFormat.format(lineupDayDate);
                }


                // read start - finish // date // stage title
                headerViewJavaLangStringEmptyMDateFormatFormatMLineupGetDayDateMStageGetTitle = timeFormatFormatStartTime + " - " + timeFormatFormatFinish + " // " + headerViewJavaLangStringEmptyMDateFormatFormatMLineupGetDayDate + " // " + stageTitle;
        }
        // 0x22 is the lineup bit plus full invalidation; only these inputs affect the photo,
        // ratio, name and description.
        if ((dirtyFlags & 0x22L) != 0) {

                if (lineup != null) {
                    // read lineup.name
                    nameGetName = lineup.getName();
                    // read lineup.photoFile
                    imageM = lineup.getPhotoFile();
                    // read lineup.description
                    descriptionM = lineup.getDescription();
                }


                // read TextUtils.isEmpty(lineup.photoFile)
                textUtilsIsEmptyImageM = android.text.TextUtils.isEmpty(imageM);
                // read ImageUrlUtils.getSizeRatio(lineup.photoFile, 1.0f)
                imageContainerSizeRatio = london.secondscreen.utils.ImageUrlUtils.getSizeRatio(imageM, 1.0f);
                // read TextUtils.isEmpty(lineup.description)
                textUtilsIsEmptyDescriptionM = android.text.TextUtils.isEmpty(descriptionM);
            if((dirtyFlags & 0x22L) != 0) {
                if(textUtilsIsEmptyImageM) {
                        dirtyFlags |= 0x80L;
                } else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x22L) != 0) {
                if(textUtilsIsEmptyDescriptionM) {
                        dirtyFlags |= 0x200L;
                } else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read TextUtils.isEmpty(lineup.photoFile) ? View.GONE : View.VISIBLE
                imageContainerVisibility = textUtilsIsEmptyImageM ? android.view.View.GONE : android.view.View.VISIBLE;
                // read TextUtils.isEmpty(lineup.description) ? View.GONE : View.VISIBLE
                descriptionViewVisibility = textUtilsIsEmptyDescriptionM ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x22L) != 0) {

            // No placeholder drawable is passed for the header photo.
            london.secondscreen.binding.ImageBinding.loadImage(this.image, imageM, (android.graphics.drawable.Drawable) null);
            this.imageContainer.setVisibility(imageContainerVisibility);
            // The ratio is applied on every lineup change, even when the container is hidden.
            this.imageContainer.setSizeRatio(imageContainerSizeRatio);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, descriptionM);
            this.descriptionView.setVisibility(descriptionViewVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, nameGetName);
        }
        if ((dirtyFlags & 0x37L) != 0) {

            // The header text is set on any change in mask 0x37, even when only one of its parts
            // changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerView, headerViewJavaLangStringEmptyMDateFormatFormatMLineupGetDayDateMStageGetTitle);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Fonts come from string resources that do not change with the data, so they are
            // applied only on full invalidation.
            london.secondscreen.binding.FontBinding.setFont(this.headerView, this.headerView.getResources().getString(R.string.brandable_font_light));
            london.secondscreen.binding.FontBinding.setFont(this.descriptionView, this.descriptionView.getResources().getString(R.string.brandable_font_light));
            london.secondscreen.binding.FontBinding.setFont(this.name, this.name.getResources().getString(R.string.brandable_font_bold));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): timeFormat
        flag 1 (0x2L): lineup
        flag 2 (0x4L): stage
        flag 4 (0x10L): dateFormat
    flag mapping end*/
}
