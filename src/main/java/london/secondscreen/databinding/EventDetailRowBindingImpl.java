/*
 * Binds an event-detail row to an Event, a start and end date, a date formatter and a click
 * listener. Each setter stores its value, ORs one bit into mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the lock and updates only the views whose
 * inputs changed. The Event and its mIsLoading field are also watched as observables, so changes
 * inside them set bits through onFieldChange. Button taps reach _internalCallbackOnClick through
 * three callback objects, which forward to the current listener with the current event.
 */
package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import london.secondscreen.R;
import london.secondscreen.generated.callback.OnClickListener;

/**
 * Bits of mDirtyFlags as used here: 0x1 event, 0x2 event.mIsLoading, 0x4 end date, 0x8 date
 * formatter, 0x10 start date, 0x20 click, 0x40 event property 16, 0x80 everything. Bits from 0x100
 * upward are only ever set on the local copy inside executeBindings.
 */
public class EventDetailRowBindingImpl extends EventDetailRowBinding implements london.secondscreen.generated.callback.OnClickListener.Listener {

    /**
     * Both stay null, so mapBindings is given no included layouts and no extra id-only views to
     * collect.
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
    /**
     * These plain views follow a button's visibility, so each hides together with its button:
     * mboundView11 follows btnVotes, mboundView6 follows btnTrack and mboundView9 follows
     * btnTickets.
     */
    @NonNull
    private final android.view.View mboundView11;
    @NonNull
    private final android.view.View mboundView6;
    @NonNull
    private final android.view.View mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback70;
    /**
     * mCallback69, mCallback70 and mCallback71 carry source ids 1, 2 and 3. They are attached to
     * btnTrack, btnTickets and btnVotes on a full refresh.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback71;
    @Nullable
    private final android.view.View.OnClickListener mCallback69;

    public EventDetailRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 12 views into an array indexed by position. The private constructor
        // picks them out by index, for example index 8 for btnTickets and 0 for the root
        // LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private EventDetailRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: slot 0 holds the Event and slot 1 its
        // mIsLoading field, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.btnTickets.setTag(null);
        this.btnTrack.setTag(null);
        this.btnVotes.setTag(null);
        this.imgEvent.setTag(null);
        this.lblArtist.setTag(null);
        this.lblDate.setTag(null);
        this.lblDesc.setTag(null);
        this.lblLocation.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.view.View) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView9 = (android.view.View) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback70 = new OnClickListener(this, 2);
        mCallback71 = new OnClickListener(this, 3);
        mCallback69 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs the flags. The single bit 0x80 matches every mask
                // tested in executeBindings (0xc3, 0x81, 0x83, 0xc1, 0x9c and 0x80), and through
                // 0x9c it also sets 0x100 or 0x200, so every view is refreshed.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a setter or observable change has not yet been applied by
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by variable id to the matching setter. An id this layout does not use returns
        // false, and a value of the wrong type fails on the cast.
        boolean variableSet = true;
        if (15 == variableId) {
            setEvent((london.secondscreen.model.Event) variable);
        }
        else if (14 == variableId) {
            setEndDate((java.util.Date) variable);
        }
        else if (11 == variableId) {
            setDateFormatter((java.text.SimpleDateFormat) variable);
        }
        else if (35 == variableId) {
            setStartDate((java.util.Date) variable);
        }
        else if (5 == variableId) {
            setClick((london.secondscreen.ui.events.EventDetailClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEvent(@Nullable london.secondscreen.model.Event Event) {
        // Moves observable slot 0 onto the new Event, so later property changes on it arrive
        // through onFieldChange.
        updateRegistration(0, Event);
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The value is stored and its bit set before the notification and rebind request, so the
        // next pass reads the new value.
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is part of mask 0x9c. Changing only the end date therefore recomputes the date label
     * and leaves the other views alone.
     */
    public void setEndDate(@Nullable java.util.Date EndDate) {
        this.mEndDate = EndDate;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    /**
     * Bit 0x8 also feeds only the 0x9c date-label path, since the formatter is used just for the
     * start and end strings.
     */
    public void setDateFormatter(@Nullable java.text.SimpleDateFormat DateFormatter) {
        this.mDateFormatter = DateFormatter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    /**
     * Bit 0x10 joins the same 0x9c path, so a new start date redoes the same-day test and the date
     * text.
     */
    public void setStartDate(@Nullable java.util.Date StartDate) {
        this.mStartDate = StartDate;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    /**
     * Bit 0x20 is tested by no mask in executeBindings. The listener is read at tap time in
     * _internalCallbackOnClick, so no view needs updating.
     */
    public void setClick(@Nullable london.secondscreen.ui.events.EventDetailClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration. The return value reports whether a
     * dirty bit was set for the change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEvent((london.secondscreen.model.Event) object, fieldId);
            case 1 :
                return onChangeEventMIsLoading((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEvent(london.secondscreen.model.Event Event, int fieldId) {
        // fieldId 0 means the whole Event changed, so every event-derived view rebinds via 0x1.
        // fieldId 16 sets only 0x40, which reaches just the btnTrack selected state through mask
        // 0xc1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEventMIsLoading(androidx.databinding.ObservableField<java.lang.Boolean> EventMIsLoading, int fieldId) {
        // Only fieldId 0 counts here. It sets 0x2, which reaches the btnTrack enabled state
        // through mask 0x83.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared together under the lock. A setter that runs during this
        // pass then sets fresh bits that lead to another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The bindable fields are read into locals once, so the whole pass works on one snapshot
        // even if a setter runs meanwhile.
        london.secondscreen.model.Event event = mEvent;
        java.util.Date endDate = mEndDate;
        java.lang.CharSequence rsvpText = null;
        java.lang.CharSequence dateLocal = null;
        java.util.Date startDate = mStartDate;
        london.secondscreen.ui.events.EventDetailClickListener click = mClick;
        java.lang.String eventPhotoImage = null;
        java.lang.String eventTicketLink = null;
        java.util.ArrayList<london.secondscreen.model.Song> eventSongs = null;
        java.lang.String eventVenue = null;
        boolean mEventIsFollowing = false;
        long eventMaxNumberFollowers = 0L;
        java.lang.String eventDescription = null;
        boolean mEventMIsLoadingAndroidEnabled = false;
        java.lang.String eventName = null;
        java.text.SimpleDateFormat dateFormatter = mDateFormatter;
        androidx.databinding.ObservableField<java.lang.Boolean> EventMIsLoading = null;
        java.lang.String dateRange = null;
        java.lang.String dateFormatterFormatEndDate = null;
        java.lang.String dateFormatterFormatStartDate = null;
        boolean eventTicketLinkEmpty = false;
        boolean eventDescriptionEmpty = false;
        boolean eventMaxNumberFollowersEqualsMinus1 = false;
        int eventSongsSize = 0;
        boolean eventSongsSizeGT0 = false;
        int ticketsVisibility = 0;
        int descriptionVisibility = 0;
        int trackVisibility = 0;
        int votesVisibility = 0;
        boolean dateIsSameDay = false;

        // 0xc3 covers everything read from the Event: the full refresh, the Event itself, its
        // property 16 and its loading field.
        if ((dirtyFlags & 0xc3L) != 0) {

            // Text, image and visibility values are derived only when the Event changed or on a
            // full refresh. With a null Event, strings stay null and counts stay 0. Ticket,
            // description and votes views therefore hide, while the follower value 0 keeps
            // btnTrack visible.
            if ((dirtyFlags & 0x81L) != 0) {

                    // read EventUtils.rsvpButton(context, event)
                    rsvpText = london.secondscreen.ui.events.EventUtils.rsvpButton(getRoot().getContext(), event);
                if (event != null) {
                    // read event.photoImage
                    eventPhotoImage = event.getPhotoImage();
                    // read event.ticketLink
                    eventTicketLink = event.getTicketLink();
                    // read event.venue
                    eventVenue = event.getVenue();
                    // read event.description
                    eventDescription = event.getDescription();
                    // read event.maxNumberFollowers
                    eventMaxNumberFollowers = event.getMaxNumberFollowers();
                    // read event.songs
                    eventSongs = event.getSongs();
                    // read event.name
                    eventName = event.getName();
                }
                    // read TextUtils.isEmpty(event.ticketLink)
                    eventTicketLinkEmpty = android.text.TextUtils.isEmpty(eventTicketLink);
                    // read TextUtils.isEmpty(event.description)
                    eventDescriptionEmpty = android.text.TextUtils.isEmpty(eventDescription);
                    // read event.maxNumberFollowers == -1
                    eventMaxNumberFollowersEqualsMinus1 = eventMaxNumberFollowers == -1L;
                // These bits go only into the local copy and record which branch each condition
                // took. They are never written back to mDirtyFlags.
                if((dirtyFlags & 0x81L) != 0) {
                        dirtyFlags |= (eventTicketLinkEmpty) ? 0x8000L : 0x4000L;
                }
                if((dirtyFlags & 0x81L) != 0) {
                        dirtyFlags |= (eventDescriptionEmpty) ? 0x2000L : 0x1000L;
                }
                if((dirtyFlags & 0x81L) != 0) {
                        // For example, maxNumberFollowers of -1 hides btnTrack and mboundView6,
                        // while any other value, including 0, shows them.
                        dirtyFlags |= (eventMaxNumberFollowersEqualsMinus1) ? 0x20000L : 0x10000L;
                }

                    // read event.songs.size()
                    eventSongsSize = (eventSongs != null) ? eventSongs.size() : 0;
                    // read TextUtils.isEmpty(event.ticketLink) ? View.GONE : View.VISIBLE
                    ticketsVisibility = ((eventTicketLinkEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read TextUtils.isEmpty(event.description) ? View.GONE : View.VISIBLE
                    descriptionVisibility = ((eventDescriptionEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read event.maxNumberFollowers == -1 ? View.GONE : View.VISIBLE
                    trackVisibility = ((eventMaxNumberFollowersEqualsMinus1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read event.songs.size() > 0
                    eventSongsSizeGT0 = eventSongsSize > 0;
                if((dirtyFlags & 0x81L) != 0) {
                        dirtyFlags |= (eventSongsSizeGT0) ? 0x800L : 0x400L;
                }
                    // read event.songs.size() > 0 ? View.VISIBLE : View.GONE
                    votesVisibility = ((eventSongsSizeGT0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // isFollowing is read when the Event or its property 16 changed. A null Event keeps it
            // false, so btnTrack is not selected.
            if (((dirtyFlags & 0xc1L) != 0) && (event != null)) {
                    // read event.isFollowing()
                    mEventIsFollowing = event.isFollowing();
            }

            if ((dirtyFlags & 0x83L) != 0) {

                if (event != null) {
                    // read event.mIsLoading
                    EventMIsLoading = event.mIsLoading;
                }
                // Slot 1 is re-registered on the current Event's mIsLoading on each such pass, so
                // replacing the Event also switches which loading field is watched.
                updateRegistration(1, EventMIsLoading);

                    // read !event.mIsLoading.get()
                    mEventMIsLoadingAndroidEnabled = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!androidx.databinding.ViewDataBinding.safeUnbox((EventMIsLoading != null) ? EventMIsLoading.get() : null)));
            }
        }

        // 0x9c covers the full refresh, start date, formatter and end date. The same-day test then
        // picks bit 0x200 for a single date or 0x100 for a range.
        if ((dirtyFlags & 0x9cL) != 0) {

                // read PostUtils.isSameDay(startDate, endDate)
                dateIsSameDay = london.secondscreen.ui.posts.PostUtils.isSameDay(startDate, endDate);
            if((dirtyFlags & 0x9cL) != 0) {
                if(dateIsSameDay) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }

        // The start date is formatted in either branch, since both the single-day text and the
        // range include it. A null formatter leaves both strings null.
        if ((dirtyFlags & 0x300L) != 0) {

                if (dateFormatter != null) {
                    // read (dateFormatter.format(startDate))
                    dateFormatterFormatStartDate = dateFormatter.format(startDate);
                }

            // Only the range branch formats the end date and fills R.string.date_range with both
            // strings. For example, dates on different days set 0x100 and lblDate shows the range,
            // while the same day sets 0x200 and it shows only the formatted start.
            if ((dirtyFlags & 0x100L) != 0) {

                if (dateFormatter != null) {
                    // read (dateFormatter.format(endDate))
                    dateFormatterFormatEndDate = dateFormatter.format(endDate);
                }
                    // read @string/date_range(startDate, endDate)
                    dateRange = lblDate.getResources().getString(R.string.date_range, dateFormatterFormatStartDate, dateFormatterFormatEndDate);
            }
        }
        if ((dirtyFlags & 0x9cL) != 0) {
                dateLocal = ((dateIsSameDay) ? (dateFormatterFormatStartDate) : (dateRange));
        }
        // Listeners and fonts depend on no variable, so they are applied only on a full refresh.
        if ((dirtyFlags & 0x80L) != 0) {

            this.btnTickets.setOnClickListener(mCallback70);
            london.secondscreen.binding.FontBinding.setFont(this.btnTickets, this.btnTickets.getResources().getString(R.string.brandable_font_light));
            this.btnTrack.setOnClickListener(mCallback69);
            london.secondscreen.binding.FontBinding.setFont(this.btnTrack, this.btnTrack.getResources().getString(R.string.brandable_font_light));
            this.btnVotes.setOnClickListener(mCallback71);
            london.secondscreen.binding.FontBinding.setFont(this.btnVotes, this.btnVotes.getResources().getString(R.string.brandable_font_light));
            london.secondscreen.binding.FontBinding.setFont(this.lblArtist, this.lblArtist.getResources().getString(R.string.brandable_font_bold));
            london.secondscreen.binding.FontBinding.setFont(this.lblDate, this.lblDate.getResources().getString(R.string.brandable_font_light));
            london.secondscreen.binding.FontBinding.setFont(this.lblDesc, this.lblDesc.getResources().getString(R.string.brandable_font_light));
            london.secondscreen.binding.FontBinding.setFont(this.lblLocation, this.lblLocation.getResources().getString(R.string.brandable_font_light));
        }
        // Each separator view takes the same visibility value as its button, so the pair appears
        // and hides together.
        if ((dirtyFlags & 0x81L) != 0) {

            this.btnTickets.setVisibility(ticketsVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnTrack, rsvpText);
            this.btnTrack.setVisibility(trackVisibility);
            this.btnVotes.setVisibility(votesVisibility);
            // The event photo is loaded with a null placeholder drawable; a null Event passes a
            // null image string.
            london.secondscreen.binding.ImageBinding.loadImage(this.imgEvent, eventPhotoImage, (android.graphics.drawable.Drawable) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblArtist, eventName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblDesc, eventDescription);
            this.lblDesc.setVisibility(descriptionVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblLocation, eventVenue);
            this.mboundView11.setVisibility(votesVisibility);
            this.mboundView6.setVisibility(trackVisibility);
            this.mboundView9.setVisibility(ticketsVisibility);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.btnTrack.setSelected(mEventIsFollowing);
        }
        // The enabled state comes only from the loading flag, so it refreshes on 0x2 without
        // touching the rest of the row.
        if ((dirtyFlags & 0x83L) != 0) {

            this.btnTrack.setEnabled(mEventMIsLoadingAndroidEnabled);
        }
        if ((dirtyFlags & 0x9cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblDate, dateLocal);
        }
    }
    /**
     * Single entry for the three click callbacks: sourceId 1 is btnTrack, 2 is btnTickets and 3 is
     * btnVotes. The listener and event are read at tap time. A tap with no listener set does
     * nothing, and the event passed on may be null.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click
        london.secondscreen.ui.events.EventDetailClickListener click = mClick;
        // event
        london.secondscreen.model.Event event = mEvent;
        // click != null
        boolean clickJavaLangObjectNull = false;



        switch(sourceId) {
            case 2: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.onTicketsClick(event);
                }
                break;
            }
            case 3: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.onVoteClick(event);
                }
                break;
            }
            case 1: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.onTrackClick(event);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
