/*
 * Renders one flat list that mixes an event header, poll headers and song rows in a RecyclerView.
 * The row type comes from each item's class: Event, then Poll, and anything else is treated as a
 * Song. onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the item to
 * that class. A song row shows its share of votes within its poll. It looks up the poll total in
 * mTotalLikes by the song's parent id, then draws a clipped bar and a percentage. A single holder
 * class serves all three types, and only the fields for its own type are non-null.
 */
package london.secondscreen.ui.events;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

import london.secondscreen.R;
import london.secondscreen.databinding.SongsItemHeaderBinding;
import london.secondscreen.databinding.SongsItemPollHeaderBinding;
import london.secondscreen.databinding.SongsItemRowBinding;
import london.secondscreen.model.Event;
import london.secondscreen.model.Poll;
import london.secondscreen.model.Song;

public class VotesAdapter extends RecyclerView.Adapter<VotesAdapter.VoteViewHolder> {
    private static final int VIEW_TYPE_EVENT = 1;
    private static final int VIEW_TYPE_POLL = 2;
    private static final int VIEW_TYPE_SONG = 3;

    private final Context mContext;
    private final List<Object> mItems;
    private final DateFormat mDateFormat;
    /**
     * Total likes per poll, keyed by id. Each song reads its total under getParentId(). The map is
     * held by reference, so the caller keeps the totals in step with the items.
     */
    private final LongSparseArray<Long> mTotalLikes;
    private final OnClickListener mClickListener;

    public VotesAdapter(Context context, List<Object> items, OnClickListener clickListener, LongSparseArray<Long> totalLikes) {

        mContext = context;
        mItems = items;
        mClickListener = clickListener;
        // Uses the device's short date format from the user's locale settings.
        mDateFormat = android.text.format.DateFormat.getDateFormat(context);
        mTotalLikes = totalLikes;
    }

    @NonNull
    @Override
    public VoteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        VoteViewHolder viewHolder;

        if (viewType == VIEW_TYPE_EVENT) {
            final SongsItemHeaderBinding binding = DataBindingUtil.inflate(
                    LayoutInflater.from(mContext), R.layout.songs_item_header, parent, false);
            binding.setDateFormat(mDateFormat);

            viewHolder = new VoteViewHolder(binding);

        } else if (viewType == VIEW_TYPE_POLL) {
            final SongsItemPollHeaderBinding binding = DataBindingUtil.inflate(
                    LayoutInflater.from(mContext), R.layout.songs_item_poll_header, parent, false);

            viewHolder = new VoteViewHolder(binding);
        } else {

            final SongsItemRowBinding binding = DataBindingUtil.inflate(
                    LayoutInflater.from(mContext), R.layout.songs_item_row, parent, false);
            // Only song rows get the click listener. Headers have no like action.
            binding.setClick(mClickListener);

            viewHolder = new VoteViewHolder(binding);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(VoteViewHolder holder, int position) {

        if (getItemViewType(position) == VIEW_TYPE_EVENT) {
            Event event = (Event) mItems.get(position);

            final SongsItemHeaderBinding binding = holder.eventBinding;
            binding.setEvent(event);
            binding.setStartDate(new Date(event.getStartDate()));

        } else if (getItemViewType(position) == VIEW_TYPE_POLL) {

            Poll poll = (Poll) mItems.get(position);

            final SongsItemPollHeaderBinding binding = holder.pollBinding;
            binding.setPoll(poll);
        } else {

            Song song = (Song) mItems.get(position);
            final SongsItemRowBinding binding = holder.songBinding;
            binding.setSong(song);

            // The vote view's background must be a LayerDrawable whose layer with id clip is a
            // ClipDrawable. Otherwise these casts fail.
            ClipDrawable voteBarDrawable = (ClipDrawable) ((LayerDrawable) holder.voteImage.getBackground()).findDrawableByLayerId(R.id.clip);
            long total = mTotalLikes.get(song.getParentId());
            // ClipDrawable levels run from 0 to 10000. For example, 3 likes out of 12 gives
            // 3*10000/12 = 2500, a quarter-filled bar. The long multiply avoids int overflow, and
            // a zero total gives an empty bar instead of dividing by zero.
            voteBarDrawable.setLevel(total == 0 ? 0 : (int) (song.getNumberOfLikes() * 10000L / total));

            // Same ratio scaled to 100 and truncated: 3 of 12 gives "25%", and 1 of 3 gives "33%".
            holder.percentView.setText(total == 0 ? "0%" : Long.toString((int) (song.getNumberOfLikes() * 100L / total)) + "%");
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        final Object item = mItems.get(position);
        // Event and Poll are tested first, and any other item falls through to VIEW_TYPE_SONG.
        return item instanceof Event ? VIEW_TYPE_EVENT : (item instanceof Poll ? VIEW_TYPE_POLL : VIEW_TYPE_SONG);
    }

    @Override
    public long getItemId(int position) {
        final Object item = mItems.get(position);
        // Takes the id from whichever of the three types the item is, using the same class order
        // as getItemViewType.
        return item instanceof Event ? ((Event) mItems.get(position)).getId() :
                (item instanceof Poll ? ((Poll) mItems.get(position)).getId() : ((Song) mItems.get(position)).getId());
    }

    /**
     * Each constructor sets the binding for one row type and leaves the others null. voteImage and
     * percentView are looked up only for song rows, which are the only rows that use them.
     */
    public static class VoteViewHolder extends RecyclerView.ViewHolder {

        final SongsItemRowBinding songBinding;
        final SongsItemHeaderBinding eventBinding;
        final SongsItemPollHeaderBinding pollBinding;
        final View voteImage;
        final TextView percentView;

        public VoteViewHolder(SongsItemRowBinding binding) {
            super(binding.getRoot());
            voteImage = binding.getRoot().findViewById(R.id.img_like_vote);
            percentView = binding.getRoot().findViewById(R.id.percent);
            this.songBinding = binding;

            eventBinding = null;
            pollBinding = null;
        }

        public VoteViewHolder(SongsItemHeaderBinding binding) {
            super(binding.getRoot());
            voteImage = null;
            songBinding = null;
            pollBinding = null;
            percentView = null;

            eventBinding = binding;
        }

        public VoteViewHolder(SongsItemPollHeaderBinding binding) {
            super(binding.getRoot());
            voteImage = null;
            songBinding = null;
            percentView = null;
            eventBinding = null;

            pollBinding = binding;
        }
    }

    public interface OnClickListener {

        void onLikeClick(Song item);
    }
}
