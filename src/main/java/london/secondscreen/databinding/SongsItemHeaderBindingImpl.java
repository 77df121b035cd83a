package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import london.secondscreen.R;
import london.secondscreen.binding.FontBinding;

/**
 * Binds the event header of the votes list: the event photo, name and venue, and the start date
 * written with dateFormat. Dirty bits: 0x1 event (set by setEvent and by the observed Event), 0x2
 * dateFormat, 0x4 startDate, 0x8 full refresh.
 */
public class SongsItemHeaderBindingImpl extends SongsItemHeaderBinding  {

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
    @NonNull
    private final android.widget.TextView mboundView4;

    public SongsItemHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five tagged views, indices 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SongsItemHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: slot 0 holds the Event passed to setEvent.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-pass bit; every mask tested in executeBindings includes it.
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
        // 15: event, 10: dateFormat, 35: startDate
        if (15 == variableId) {
            setEvent((london.secondscreen.model.Event) variable);
        }
        else if (10 == variableId) {
            setDateFormat((java.text.DateFormat) variable);
        }
        else if (35 == variableId) {
            setStartDate((java.util.Date) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEvent(@Nullable london.secondscreen.model.Event Event) {
        // Moves the change observer to the new Event in slot 0.
        updateRegistration(0, Event);
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setDateFormat(@Nullable java.text.DateFormat DateFormat) {
        this.mDateFormat = DateFormat;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setStartDate(@Nullable java.util.Date StartDate) {
        this.mStartDate = StartDate;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEvent((london.secondscreen.model.Event) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEvent(london.secondscreen.model.Event Event, int fieldId) {
        // Only a whole-object change (id 0) marks the header dirty; no shown value is @Bindable.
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
        // localize variables for thread safety
        london.secondscreen.model.Event event = mEvent;
        java.text.DateFormat dateFormat = mDateFormat;
        java.util.Date startDate = mStartDate;
        // event.photoImage
        java.lang.String eventPhotoImage = null;
        // event.name
        java.lang.String eventName = null;
        // event.venue
        java.lang.String eventVenue = null;
        // dateFormat.format(startDate)
        java.lang.String dateFormatFormatStartDate = null;

        // 0x9 = event (0x1) | full (0x8).
        if ((dirtyFlags & 0x9L) != 0) {



                if (event != null) {
                    // read event.photoImage
                    eventPhotoImage = event.getPhotoImage();
                    // read event.name
                    eventName = event.getName();
                    // read event.venue
                    eventVenue = event.getVenue();
                }
        }
        // 0xe = dateFormat (0x2) | startDate (0x4) | full (0x8).
        if ((dirtyFlags & 0xeL) != 0) {



                // DateFormat.format throws on a null date, so both must be set; until then the
                // text stays empty.
                if (dateFormat != null && startDate != null) {
                    // read dateFormat.format(startDate)
                    dateFormatFormatStartDate = dateFormat.format(startDate);
                }
        }
        // Fonts depend on no variable, so they are applied only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {

            FontBinding.setFont(this.mboundView2, this.mboundView2.getResources().getString(R.string.brandable_font_bold));
            FontBinding.setFont(this.mboundView3, this.mboundView3.getResources().getString(R.string.brandable_font_light));
            FontBinding.setFont(this.mboundView4, this.mboundView4.getResources().getString(R.string.brandable_font_light));
        }
        if ((dirtyFlags & 0x9L) != 0) {

            london.secondscreen.binding.ImageBinding.loadImage(this.mboundView1, eventPhotoImage, (android.graphics.drawable.Drawable) null);
            TextViewBindingAdapter.setText(this.mboundView2, eventName);
            TextViewBindingAdapter.setText(this.mboundView3, eventVenue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, dateFormatFormatStartDate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): event
        flag 1 (0x2L): dateFormat
        flag 2 (0x4L): startDate
        flag 3 (0x8L): null
    flag mapping end*/
}
