/*
 * Declares the view fields and bindable variables of the events_list_row layout, plus static ways
 * to obtain a binding for it. The setters are abstract, so a subclass decides how each value
 * reaches the views, while each getter returns its matching protected field. inflate creates the
 * views from the layout, and bind attaches to views already inflated from it.
 */
package london.secondscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import london.secondscreen.R;

public abstract class EventsListRowBinding extends androidx.databinding.ViewDataBinding {
/**
 * Seven view references are fixed at construction and never reassigned, since the fields are
 * final.
 */
@NonNull
    public final android.widget.ImageView imgArtistPhoto;
    @NonNull
    public final android.widget.TextView txtArtistName;
    @NonNull
    public final android.widget.TextView txtEventAssistants;
    @NonNull
    public final android.widget.TextView txtEventCity;
    @NonNull
    public final android.widget.TextView txtEventDate;
    @NonNull
    public final android.widget.TextView txtEventHour;
    @NonNull
    public final android.widget.TextView txtLiveEvent;
  /**
   * Bindable variables start null until set. They are protected so subclass setters can write
   * them, and the getters read them back.
   */
  @Bindable
  protected java.text.SimpleDateFormat mDayFormatter;
  @Bindable
  protected java.text.SimpleDateFormat mHourFormatter;
  @Bindable
  protected london.secondscreen.model.Event mEvent;
  @Bindable
  protected london.secondscreen.ui.events.EventsAdapter.OnClickListener mClick;
  @Bindable
  protected java.util.Date mStartDate;
  @Bindable
  protected java.util.Date mEndDate;
  /**
   * The current time is a boxed Long, so it can be absent, unlike a primitive long.
   */
  @Bindable
  protected java.lang.Long mCurrentTime;
    protected EventsListRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imgArtistPhoto
        , android.widget.TextView txtArtistName
        , android.widget.TextView txtEventAssistants
        , android.widget.TextView txtEventCity
        , android.widget.TextView txtEventDate
        , android.widget.TextView txtEventHour
        , android.widget.TextView txtLiveEvent
    ) {
        // _localFieldCount is handed up unchanged and sets how many observable slots the subclass
        // can register.
        super(_bindingComponent, _root, _localFieldCount);
        this.imgArtistPhoto = imgArtistPhoto;
        this.txtArtistName = txtArtistName;
        this.txtEventAssistants = txtEventAssistants;
        this.txtEventCity = txtEventCity;
        this.txtEventDate = txtEventDate;
        this.txtEventHour = txtEventHour;
        this.txtLiveEvent = txtLiveEvent;
    }
    /**
     * How the value is stored and when views update is left to the subclass; the getter below only
     * returns mDayFormatter.
     */
    public abstract void setDayFormatter(@Nullable java.text.SimpleDateFormat DayFormatter);
    @Nullable
    public java.text.SimpleDateFormat getDayFormatter() {
        return mDayFormatter;
    }
    public abstract void setHourFormatter(@Nullable java.text.SimpleDateFormat HourFormatter);
    @Nullable
    public java.text.SimpleDateFormat getHourFormatter() {
        return mHourFormatter;
    }
    public abstract void setEvent(@Nullable london.secondscreen.model.Event Event);
    @Nullable
    public london.secondscreen.model.Event getEvent() {
        return mEvent;
    }
    public abstract void setClick(@Nullable london.secondscreen.ui.events.EventsAdapter.OnClickListener Click);
    @Nullable
    public london.secondscreen.ui.events.EventsAdapter.OnClickListener getClick() {
        return mClick;
    }
    public abstract void setStartDate(@Nullable java.util.Date StartDate);
    @Nullable
    public java.util.Date getStartDate() {
        return mStartDate;
    }
    public abstract void setEndDate(@Nullable java.util.Date EndDate);
    @Nullable
    public java.util.Date getEndDate() {
        return mEndDate;
    }
    public abstract void setCurrentTime(@Nullable java.lang.Long CurrentTime);
    @Nullable
    public java.lang.Long getCurrentTime() {
        return mCurrentTime;
    }
    @NonNull
    public static EventsListRowBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static EventsListRowBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates R.layout.events_list_row under the given parent. attachToRoot decides whether
        // the views are added to it, and the result is cast to this binding type.
        return (EventsListRowBinding)androidx.databinding.ViewDataBinding.<EventsListRowBinding>inflateInternal(inflater, R.layout.events_list_row, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static EventsListRowBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static EventsListRowBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and attachToRoot false, so the views are created detached and must
        // be added by the caller.
        return (EventsListRowBinding)androidx.databinding.ViewDataBinding.<EventsListRowBinding>inflateInternal(inflater, R.layout.events_list_row, null, false, bindingComponent);
    }
    @NonNull
    public static EventsListRowBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static EventsListRowBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Passes R.layout.events_list_row along with the view, so the view is bound as that layout
        // and the result cast to this type.
        return (EventsListRowBinding)bind(bindingComponent, view, R.layout.events_list_row);
    }
}
