/*
 * Binds a list of events to data-bound rows in a RecyclerView. Each row gets the event, its start
 * and end dates, the click listener and the bind-time clock. The two date formatters are created
 * once and shared by every row binding. The list is held by reference, so whoever changes it must
 * also call the matching notify method.
 */
package london.secondscreen.ui.events;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import london.secondscreen.R;
import london.secondscreen.databinding.EventsListRowBinding;
import london.secondscreen.model.Event;

public class EventsAdapter extends RecyclerView.Adapter<EventsAdapter.EventViewHolder> {

    /**
     * Formats as day and short month, such as "05 Mar".
     */
    private final SimpleDateFormat mDayFormatter;
    /**
     * Formats hours without a leading zero, such as "9:30".
     */
    private final SimpleDateFormat mHourFormatter;
    private final List<Event> mItems;
    private final OnClickListener mClickListener;

    public EventsAdapter(List<Event> items, OnClickListener clickListener) {

        mItems = items;
        mClickListener = clickListener;

        mDayFormatter = new SimpleDateFormat("dd MMM", Locale.getDefault());
        mHourFormatter = new SimpleDateFormat("H:mm", Locale.getDefault());

        // Both formatters use UTC, so times are shown as UTC wall-clock values regardless of the
        // device zone.
        mDayFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        mHourFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @NonNull
    @Override
    public EventViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final EventsListRowBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.events_list_row, parent, false);

        // The formatters are the same for every row, so they are set once when the holder is
        // created, not on each bind.
        binding.setDayFormatter(mDayFormatter);
        binding.setHourFormatter(mHourFormatter);

        return new EventViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(EventViewHolder holder, int position) {

        final Event event = mItems.get(position);

        final EventsListRowBinding binding = holder.binding;
        binding.setEvent(event);
        binding.setStartDate(new Date(event.getStartDate()));
        binding.setEndDate(new Date(event.getEndDate()));
        binding.setClick(mClickListener);
        // The current time is taken at bind time, so the row compares against start and end as of
        // when it was last bound.
        binding.setCurrentTime(new Date().getTime());
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Returns the event id, which is only used as a stable id when setHasStableIds(true) is set,
     * as EventsFragment does.
     */
    @Override
    public long getItemId(int position) {
        return mItems.get(position).getId();
    }

    public static class EventViewHolder extends RecyclerView.ViewHolder {

        final EventsListRowBinding binding;

        public EventViewHolder(EventsListRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnClickListener {

        void onEventClick(Event event);
    }
}
