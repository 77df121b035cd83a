/*
 * Abstract binding for the event_detail_row layout. It exposes the tickets, track and votes
 * buttons, the event image, and the artist, date, description and location labels. It also holds
 * five bindable inputs: the event, a click listener, start and end dates, and a date formatter.
 * Subclasses implement the five setters to store each value and refresh the views that use it, and
 * the static inflate and bind methods create the concrete binding for that layout id.
 */
package london.secondscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.text.SimpleDateFormat;
import java.util.Date;

import london.secondscreen.R;
import london.secondscreen.model.Event;
import london.secondscreen.ui.events.EventDetailClickListener;

public abstract class EventDetailRowBinding extends ViewDataBinding {
  @NonNull
  public final Button btnTickets;

  @NonNull
  public final Button btnTrack;

  @NonNull
  public final Button btnVotes;

  @NonNull
  public final ImageView imgEvent;

  @NonNull
  public final TextView lblArtist;

  @NonNull
  public final TextView lblDate;

  @NonNull
  public final TextView lblDesc;

  @NonNull
  public final TextView lblLocation;

  @Bindable
  protected EventDetailClickListener mClick;

  /**
   * The formatter and both dates are inputs separate from the event; each is null until its setter
   * runs.
   */
  @Bindable
  protected SimpleDateFormat mDateFormatter;

  @Bindable
  protected Date mEndDate;

  @Bindable
  protected Event mEvent;

  @Bindable
  protected Date mStartDate;

  /**
   * Receives the views the subclass already found in the inflated layout. The local field count
   * tells ViewDataBinding how many observables the subclass may register.
   */
  protected EventDetailRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnTickets, Button btnTrack, Button btnVotes, ImageView imgEvent, TextView lblArtist,
      TextView lblDate, TextView lblDesc, TextView lblLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTickets = btnTickets;
    this.btnTrack = btnTrack;
    this.btnVotes = btnVotes;
    this.imgEvent = imgEvent;
    this.lblArtist = lblArtist;
    this.lblDate = lblDate;
    this.lblDesc = lblDesc;
    this.lblLocation = lblLocation;
  }

  /**
   * Each abstract setter is implemented by the concrete binding; each matching getter only returns
   * the stored field.
   */
  public abstract void setDateFormatter(@Nullable SimpleDateFormat dateFormatter);

  @Nullable
  public SimpleDateFormat getDateFormatter() {
    return mDateFormatter;
  }

  public abstract void setEvent(@Nullable Event event);

  @Nullable
  public Event getEvent() {
    return mEvent;
  }

  public abstract void setClick(@Nullable EventDetailClickListener click);

  @Nullable
  public EventDetailClickListener getClick() {
    return mClick;
  }

  public abstract void setStartDate(@Nullable Date startDate);

  @Nullable
  public Date getStartDate() {
    return mStartDate;
  }

  public abstract void setEndDate(@Nullable Date endDate);

  @Nullable
  public Date getEndDate() {
    return mEndDate;
  }

  @NonNull
  public static EventDetailRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventDetailRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Passes the layout id and the optional parent to the library; with attachToRoot true, the row
    // is added to root.
    return (EventDetailRowBinding)inflateInternal(inflater, R.layout.event_detail_row, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static EventDetailRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventDetailRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent, so the caller must attach the returned root view.
    return (EventDetailRowBinding)inflateInternal(inflater, R.layout.event_detail_row, null, false, bindingComponent);
  }

  @NonNull
  public static EventDetailRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventDetailRowBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Creates the binding for a view already inflated from event_detail_row; the layout id selects
    // the binding class.
    return (EventDetailRowBinding)bind(bindingComponent, view, R.layout.event_detail_row);
  }
}
