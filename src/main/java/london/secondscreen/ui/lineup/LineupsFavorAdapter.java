/*
 * Fills a list of day headers and favourite lineups, and colours each lineup's time by how much it
 * overlaps the lineups next to it. The list holds two kinds of entries: a Date becomes a header
 * row and any other entry is read as a LineupFavor row. getItemViewType picks the row kind,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder fills it. Both date
 * formatters are built once in the constructor and shared by every bind.
 */
package london.secondscreen.ui.lineup;

import android.content.Context;
import android.graphics.Color;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import london.secondscreen.R;
import london.secondscreen.databinding.LineupsListHeaderBinding;
import london.secondscreen.databinding.LineupsListItem2Binding;
import london.secondscreen.model.Lineup;

public class LineupsFavorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected static final int TYPE_ITEM = 0;
    protected static final int TYPE_HEADER = 1;

    /**
     * Mixed list of Date headers and LineupFavor entries; its order is the display order, and
     * overlap is checked only between entries next to each other in it.
     */
    private List<Object> mItems;

    private final SimpleDateFormat mDateFormat;
    private final SimpleDateFormat mTimeFormat;

    @Nullable
    private LineupClickListener mListener;

    public LineupsFavorAdapter(Context context, List<Object> items, @Nullable LineupClickListener listener) {
        mItems = items;
        mListener = listener;
        mTimeFormat = new SimpleDateFormat("HH:mm", Locale.UK);
        // When the hide_lineup_time flag is true, the header pattern also carries hours and
        // minutes; otherwise it shows only the date.
        mDateFormat = new SimpleDateFormat(context.getResources().getBoolean(R.bool.hide_lineup_time) ? "EEE dd MMM yy HH:mm" : "EEE dd MMM yy", Locale.UK);

        // Both formatters use GMT, so the device's time zone does not shift the shown times.
        TimeZone tz = TimeZone.getTimeZone("GMT");
        mTimeFormat.setTimeZone(tz);
        mDateFormat.setTimeZone(tz);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ITEM: {
                LineupsListItem2Binding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.lineups_list_item_2, parent, false);
                return new ArtistViewHolder(binding);
            }
            case TYPE_HEADER: {
                LineupsListHeaderBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.lineups_list_header, parent, false);
                return new HeaderViewHolder(binding);
            }

        }
        // getItemViewType only returns TYPE_ITEM or TYPE_HEADER, so this is reached only for a
        // view type this adapter never produces.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_ITEM:
                ArtistViewHolder model = (ArtistViewHolder) holder;
                LineupFavor lineup = (LineupFavor) mItems.get(position);

                LineupsListItem2Binding binding = model.binding;
                binding.setItem(lineup.mLineup);
                binding.setStage(lineup.mStage);
                binding.setDateFormat(mTimeFormat);
                binding.setClick(mListener);

                // The overlap is taken against the row above and the row below, and the larger one
                // is kept; a header next to this row counts as no overlap.
                long time = 0;
                if (position > 0) {
                    int previous = position - 1;
                    if (getItemViewType(previous) == TYPE_ITEM) {
                        long overlap = getOverlapTime(((LineupFavor)mItems.get(previous)).mLineup, lineup.mLineup);
                        if (overlap > time) {
                            time = overlap;
                        }
                    }
                }
                if (position + 1 < getItemCount()) {
                    int next = position + 1;
                    if (getItemViewType(next) == TYPE_ITEM) {
                        long overlap = getOverlapTime(((LineupFavor) mItems.get(next)).mLineup, lineup.mLineup);
                        if (overlap > time) {
                            time = overlap;
                        }
                    }
                }

                // Example: the row above runs 20:00 to 21:00 and this row runs 20:40 to 22:00; the
                // overlap is 20 minutes, which is under 30, so the middle colour is used.
                if (time == 0) {// the time slots do not overlap
                    model.timeView.setTextColor(Color.parseColor("#80000000"));
                } else if (time < DateUtils.MINUTE_IN_MILLIS * 30) {// time slots overlap less than 30 min
                    model.timeView.setTextColor(Color.parseColor("#ffc000"));
                } else {// time slots overlap 30 min or more
                    model.timeView.setTextColor(Color.parseColor("#f10b00"));
                }

                break;
            case TYPE_HEADER:
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                Date d = (Date) mItems.get(position);
                headerViewHolder.binding.setText(mDateFormat.format(d));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any entry that is not a Date is treated as a lineup row and is later cast to
        // LineupFavor.
        if (mItems.get(position) instanceof Date) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    /**
     * Returns the length of the shared time span, or 0 when the slots do not meet. Slots that only
     * touch give 0 too, because the earlier finish minus the later start is 0. Example: 18:00 to
     * 19:00 against 18:30 to 20:00 gives 19:00 minus 18:30, which is 30 minutes.
     */
    private long getOverlapTime(Lineup l1, Lineup l2) {
        if (l1.getStartTime() > l2.getFinishTime() || l1.getFinishTime() < l2.getStartTime()) {
            return 0;
        }
        return (l1.getFinishTime() > l2.getFinishTime() ? l2.getFinishTime() : l1.getFinishTime()) - (l1.getStartTime() > l2.getStartTime() ? l1.getStartTime() : l2.getStartTime());
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        final LineupsListHeaderBinding binding;

        public HeaderViewHolder(LineupsListHeaderBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }

    public static class ArtistViewHolder extends RecyclerView.ViewHolder {
        final LineupsListItem2Binding binding;
        /**
         * Cached so onBindViewHolder can recolour the time text without going back through the
         * binding.
         */
        TextView timeView;
        TextView stageView;

        public ArtistViewHolder(LineupsListItem2Binding binding) {
            super(binding.getRoot());

            this.binding = binding;
            timeView = binding.time;
            stageView = binding.stage;
        }
    }
}
