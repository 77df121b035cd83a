/*
 * Binds one event row: seven variables (event, current time, day and hour formatters, start and
 * end dates, click listener) drive an artist image, six text views and a click handler on the root
 * layout. Each setter stores its value, sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits under the lock and recomputes only the views
 * whose inputs changed. The event object is also observed, so a change it notifies sets the same
 * bit as setEvent. The live badge compares the current time with the event's own start and end,
 * while the date and hour lines use the separate start and end date variables.
 */
package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;

import london.secondscreen.R;
import london.secondscreen.binding.FontBinding;

public class EventsListRowBindingImpl extends EventsListRowBinding implements london.secondscreen.generated.callback.OnClickListener.Listener {

    /**
     * Both statics are null: the row has no included layouts and no views mapped by id alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bits 0x1 event, 0x2 currentTime, 0x4 dayFormatter, 0x8 hourFormatter, 0x10 endDate, 0x20
     * startDate, 0x40 click, 0x80 full refresh. Higher bits are only set on the local copy inside
     * executeBindings. Starting at -1 sets every bit, so the row counts as pending until the
     * constructor narrows it to 0x80.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback46;

    public EventsListRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills eight slots, and indices 0 to 7 match the casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private EventsListRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0, which setEvent uses for the event.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.imgArtistPhoto.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtArtistName.setTag(null);
        this.txtEventAssistants.setTag(null);
        this.txtEventCity.setTag(null);
        this.txtEventDate.setTag(null);
        this.txtEventHour.setTag(null);
        this.txtLiveEvent.setTag(null);
        setRootTag(root);
        // listeners
        mCallback46 = new london.secondscreen.generated.callback.OnClickListener(this, 1);
        // invalidateAll makes the first executeBindings run every branch, because 0x80 is part of
        // each input mask tested there.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: 0x80 alone already forces every recomputation, so
                // other pending bits add nothing.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit, including 0x80, counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false and leave the row untouched. A value of the wrong type fails
        // the cast with ClassCastException.
        boolean variableSet = true;
        if (9 == variableId) {
            setCurrentTime((java.lang.Long) variable);
        }
        else if (15 == variableId) {
            setEvent((london.secondscreen.model.Event) variable);
        }
        else if (12 == variableId) {
            setDayFormatter((java.text.SimpleDateFormat) variable);
        }
        else if (17 == variableId) {
            setHourFormatter((java.text.SimpleDateFormat) variable);
        }
        else if (14 == variableId) {
            setEndDate((java.util.Date) variable);
        }
        else if (35 == variableId) {
            setStartDate((java.util.Date) variable);
        }
        else if (5 == variableId) {
            setClick((london.secondscreen.ui.events.EventsAdapter.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same order: store the value, set its bit under the lock, notify the
     * property id, request a rebind. The views only change when executeBindings runs later.
     */
    public void setCurrentTime(@Nullable java.lang.Long CurrentTime) {
        this.mCurrentTime = CurrentTime;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setEvent(@Nullable london.secondscreen.model.Event Event) {
        // The observer is registered before the field is stored, so later changes notified by this
        // event reach onFieldChange with local field id 0.
        updateRegistration(0, Event);
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public void setDayFormatter(@Nullable java.text.SimpleDateFormat DayFormatter) {
        this.mDayFormatter = DayFormatter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public void setHourFormatter(@Nullable java.text.SimpleDateFormat HourFormatter) {
        this.mHourFormatter = HourFormatter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setEndDate(@Nullable java.util.Date EndDate) {
        this.mEndDate = EndDate;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public void setStartDate(@Nullable java.util.Date StartDate) {
        this.mStartDate = StartDate;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    public void setClick(@Nullable london.secondscreen.ui.events.EventsAdapter.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot, so every other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeEvent((london.secondscreen.model.Event) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEvent(london.secondscreen.model.Event Event, int fieldId) {
        // Only field id 0 marks the event dirty. Any other property id returns false, and no
        // rebind follows.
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
        // The flags are snapshotted and zeroed under the lock, so a setter called while binding
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copying the fields into locals keeps the whole pass on one set of values, even if a
        // setter runs meanwhile.
        java.lang.Long currentTime = mCurrentTime;
        london.secondscreen.model.Event event = mEvent;
        java.text.SimpleDateFormat dayFormatter = mDayFormatter;
        java.text.SimpleDateFormat hourFormatter = mHourFormatter;
        java.util.Date endDate = mEndDate;
        java.util.Date startDate = mStartDate;
        london.secondscreen.ui.events.EventsAdapter.OnClickListener click = mClick;
        boolean notEnded = true;
        boolean isLive = false;
        android.graphics.drawable.Drawable txtLiveEventIsLiveIc_liveIc_not_live = null;
        long currentTimeValue = 0;
        boolean started = false;
        java.lang.String photoImage = null;
        java.lang.String venue = null;
        java.lang.String name = null;
        java.lang.String rsvp = null;
        int assistantsVisibility = 0;

        // Mask 0x83 covers event, currentTime and full refresh. safeUnbox turns null into 0, so
        // with no event the start reads as 0 and any non-negative time counts as started.
        if ((dirtyFlags & 0x83L) != 0) {
                currentTimeValue = androidx.databinding.ViewDataBinding.safeUnbox(currentTime);
                // read (currentTime) >= (safeUnbox(event.getStartDate()))
                started = currentTimeValue >= (androidx.databinding.ViewDataBinding.safeUnbox(((event != null) ? event.getStartDate() : null)));
            if((dirtyFlags & 0x83L) != 0) {
                if(started) {
                        // 0x8000 (started) or 0x4000 (not started) is recorded in the local copy;
                        // the notEnded check below reads 0x8000.
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            // Mask 0x81 covers event or full refresh. The assistants line hides only for a
            // negative maxNumberFollowers: -1 gives GONE, 0 gives VISIBLE. With a null event the
            // strings stay null, the count stays 0 and the line shows, and EventUtils.rsvp is
            // still called with null.
            if((dirtyFlags & 0x81L) != 0) {
                long eventMaxNumberFollowers0 = 0;
                if (event != null) {
                    // read event.photoImage
                    photoImage = event.getPhotoImage();
                    // read event.venue
                    venue = event.getVenue();
                    // read event.maxNumberFollowers
                    eventMaxNumberFollowers0 = event.getMaxNumberFollowers();
                    // read event.name
                    name = event.getName();
                }
                // read EventUtils.rsvp(event)
                rsvp = london.secondscreen.ui.events.EventUtils.rsvp(event);
                // read event.maxNumberFollowers < 0
                boolean eventMaxNumberFollowersLessAdd0 = eventMaxNumberFollowers0 < 0;
                if((dirtyFlags & 0x81L) != 0) {
                    if(eventMaxNumberFollowersLessAdd0) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // read event.maxNumberFollowers < 0 ? View.GONE : View.VISIBLE
                assistantsVisibility = eventMaxNumberFollowersLessAdd0 ? android.view.View.GONE : android.view.View.VISIBLE;
            }
        }

        boolean isSameDayStartDateEndDate = false;
        java.lang.String txtEventHourHourFormatterStartDate = null;
        // Mask 0xbc covers either formatter, either date or a full refresh.
        if ((dirtyFlags & 0xbcL) != 0) {
            // Mask 0xb4 covers dayFormatter, endDate, startDate and full refresh. The same-day
            // result sets 0x200 for a single day or 0x100 for a range.
            if ((dirtyFlags & 0xb4L) != 0) {
                    // read PostUtils.isSameDay(startDate, endDate)
                    isSameDayStartDateEndDate = london.secondscreen.ui.posts.PostUtils.isSameDay(startDate, endDate);
                if((dirtyFlags & 0xb4L) != 0) {
                    if(isSameDayStartDateEndDate) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }
            // Mask 0xa8 covers hourFormatter, startDate and full refresh. A null hourFormatter
            // leaves the hour text null.
            if ((dirtyFlags & 0xa8L) != 0 && hourFormatter != null) {
                    // read hourFormatter.format(startDate)
                    txtEventHourHourFormatterStartDate = hourFormatter.format(startDate);
            }
        }

        java.lang.String dayFormatterEndDate = null;
        java.lang.String dayFormatterStartDate = null;
        java.lang.String txtEventDateAndroidStringDate_rangeDayFormatterEndDateDayFormatterStartDate = null;
        // 0x300 can only be set by the same-day branch above. The start day is always formatted,
        // while the end day and the date_range string are built only for 0x100. A null
        // dayFormatter leaves both day strings null, and date_range receives those nulls.
        if ((dirtyFlags & 0x300L) != 0) {
            if ((dirtyFlags & 0x100L) != 0 && dayFormatter != null) {
                    // read dayFormatter.format(endDate)
                    dayFormatterEndDate = dayFormatter.format(endDate);
            }
            if (dayFormatter != null) {
                    // read dayFormatter.format(startDate)
                    dayFormatterStartDate = dayFormatter.format(startDate);
            }
            if ((dirtyFlags & 0x100L) != 0) {
                    // read @string/date_range(dayFormatterStartDate, dayFormatterEndDate)
                    txtEventDateAndroidStringDate_rangeDayFormatterEndDateDayFormatterStartDate = txtEventDate.getResources().getString(R.string.date_range, dayFormatterStartDate, dayFormatterEndDate);
            }
        }

        // read (currentTime) <= (safeUnbox(event.getEndDate())), only once the event has started
        if ((dirtyFlags & 0x8000L) == 0
                || currentTimeValue > androidx.databinding.ViewDataBinding.safeUnbox(((event != null) ? event.getEndDate() : null))) {
            // The event stays unfinished only when the started bit is set and currentTime is no
            // later than the end. With start 500 and end 2000, times 1000 and 2000 stay live but
            // 2001 does not. A null end reads 0.
            notEnded = false;
        }

        java.lang.String txtEventDateAndroidStringDate_rangeDayFormatterEndDateDayFormatterStartDate1 = null;
        // A single day shows only the formatted start day. Otherwise the date_range string shows
        // start and end.
        if ((dirtyFlags & 0xb4L) != 0) {
                // read PostUtils.isSameDay(startDate, endDate) ? dayFormatterStartDate : date range
                txtEventDateAndroidStringDate_rangeDayFormatterEndDateDayFormatterStartDate1 = (isSameDayStartDateEndDate) ? (dayFormatterStartDate) : (txtEventDateAndroidStringDate_rangeDayFormatterEndDateDayFormatterStartDate);
        }

        if ((dirtyFlags & 0x83L) != 0) {
                // For example, time 1000 with start 500 and end 2000 gives isLive true and the
                // ic_live drawable. Time 400 gives started false, hence isLive false and
                // ic_not_live.
                isLive = started && notEnded;
            if((dirtyFlags & 0x83L) != 0) {
                if(isLive) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                // read (isLive) ? (@drawable/ic_live) : (@drawable/ic_not_live)
                txtLiveEventIsLiveIc_liveIc_not_live = AppCompatResources.getDrawable(txtLiveEvent.getContext(), isLive ? R.drawable.ic_live : R.drawable.ic_not_live);
        }
        if ((dirtyFlags & 0x81L) != 0) {
                // The placeholder drawable is passed with photoImage, which is null when there is
                // no event.
                london.secondscreen.binding.ImageBinding.loadImage(this.imgArtistPhoto, photoImage, AppCompatResources.getDrawable(this.imgArtistPhoto.getContext(), R.drawable.placeholder));
                TextViewBindingAdapter.setText(this.txtArtistName, name);
                TextViewBindingAdapter.setText(this.txtEventAssistants, rsvp);
                this.txtEventAssistants.setVisibility(assistantsVisibility);
                TextViewBindingAdapter.setText(this.txtEventCity, venue);
        }
        // Runs only on a full refresh. setClick does not need to rebind the listener, because
        // mCallback46 reads mClick at the moment of the tap.
        if ((dirtyFlags & 0x80L) != 0) {
                this.mboundView0.setOnClickListener(mCallback46);
                FontBinding.setFont(this.txtArtistName, this.txtArtistName.getResources().getString(R.string.brandable_font_bold));
                FontBinding.setFont(this.txtEventAssistants, this.txtEventAssistants.getResources().getString(R.string.brandable_font_light));
                FontBinding.setFont(this.txtEventCity, this.txtEventCity.getResources().getString(R.string.brandable_font_light));
                FontBinding.setFont(this.txtEventDate, this.txtEventDate.getResources().getString(R.string.brandable_font_light));
                FontBinding.setFont(this.txtEventHour, this.txtEventHour.getResources().getString(R.string.brandable_font_light));
                FontBinding.setFont(this.txtLiveEvent, this.txtLiveEvent.getResources().getString(R.string.brandable_font_light));
        }
        if ((dirtyFlags & 0xb4L) != 0) {
                TextViewBindingAdapter.setText(this.txtEventDate, txtEventDateAndroidStringDate_rangeDayFormatterEndDateDayFormatterStartDate1);
        }
        if ((dirtyFlags & 0xa8L) != 0) {
                TextViewBindingAdapter.setText(this.txtEventHour, txtEventHourHourFormatterStartDate);
        }
        if ((dirtyFlags & 0x83L) != 0) {
                // The live or not-live icon is drawn above txtLiveEvent's text.
                TextViewBindingAdapter.setDrawableTop(this.txtLiveEvent, txtLiveEventIsLiveIc_liveIc_not_live);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        london.secondscreen.ui.events.EventsAdapter.OnClickListener click = mClick;
        // event
        london.secondscreen.model.Event event = mEvent;
        // click != null
        clickJavaLangObjectNull = (click) != (null);
        // mClick and mEvent are read at tap time, so a listener set after the last bind still
        // works. With no listener the tap is ignored, and a null event is passed on as is.
        if (clickJavaLangObjectNull) {
            click.onEventClick(event);
        }
    }
}
