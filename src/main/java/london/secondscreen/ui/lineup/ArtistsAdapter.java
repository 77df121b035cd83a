/*
 * Renders one mixed list in a RecyclerView. Each Artist becomes an artist row, and every other
 * element is treated as a header and cast to a Pair of Stage and Lineup. getItemViewType picks the
 * row kind by type check, onCreateViewHolder inflates the matching data-binding layout, and
 * onBindViewHolder fills it with the item and the click listener for that kind. The list is held
 * by reference, so its owner must call the notify methods after changing it.
 */
package london.secondscreen.ui.lineup;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import london.secondscreen.R;
import london.secondscreen.databinding.ArtistsListHeaderBinding;
import london.secondscreen.databinding.ArtistsListItemBinding;
import london.secondscreen.model.Artist;
import london.secondscreen.model.Lineup;
import london.secondscreen.model.Stage;

public class ArtistsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ARTIST = 1;

    private final Context mContext;
    /**
     * UK-locale formats fixed to GMT in the constructor and shared by all header rows; e.g. a time
     * of 21:30 GMT shows as 21:30 whatever the device zone.
     */
    private final SimpleDateFormat mTimeFormat = new SimpleDateFormat("HH:mm", Locale.UK);
    private final SimpleDateFormat mDateFormat = new SimpleDateFormat("EEEE dd MMMM yyyy", Locale.UK);

    /**
     * Held by reference; the adapter reads the caller's list directly.
     */
    private List<Object> mItems;
    private Lineup mLineup;
    private ArtistClickListener mArtistListener;
    private LineupClickListener mLineupListener;

    public ArtistsAdapter(final Context ctx, final Lineup lineup, final List<Object> items,
                          final ArtistClickListener artistClickListener,
                          final LineupClickListener lineupClickListener) {
        mContext = ctx;
        mLineup = lineup;
        mItems = items;
        mArtistListener = artistClickListener;
        mLineupListener = lineupClickListener;

        mDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        mTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        switch (viewType) {
            case VIEW_TYPE_HEADER: {
                final ArtistsListHeaderBinding binding =
                    DataBindingUtil.inflate(LayoutInflater.from(mContext),
                        R.layout.artists_list_header, parent, false);
                // The formatters are set once when a header binding is created; rebinding that
                // holder to another item keeps them.
                binding.setDateFormat(mDateFormat);
                binding.setTimeFormat(mTimeFormat);
                return new HeaderViewHolder(binding);
            }
            case VIEW_TYPE_ARTIST:
                final ArtistsListItemBinding binding =
                    DataBindingUtil.inflate(LayoutInflater.from(mContext),
                        R.layout.artists_list_item, parent, false);
                return new ArtistViewHolder(binding);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case VIEW_TYPE_ARTIST: {
                final ArtistsListItemBinding binding = ((ArtistViewHolder)holder).binding;
                // The cast holds because getItemViewType returns VIEW_TYPE_ARTIST only for Artist
                // instances.
                binding.setItem((Artist) mItems.get(position));
                binding.setClick(mArtistListener);
                break;
            }
            case VIEW_TYPE_HEADER: {
                // Every non-Artist item reaches here, so each such element must be a Pair<Stage,
                // Lineup> or this cast fails.
                final Pair<Stage, Lineup> pair = (Pair<Stage, Lineup>) mItems.get(position);
                final ArtistsListHeaderBinding binding = ((HeaderViewHolder)holder).binding;
                binding.setStage(pair.first);
                binding.setLineup(pair.second);
                binding.setClick(mLineupListener);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public long getItemId(final int position) {
        // Artists use their own id so stable ids follow the artist, while every header returns
        // -100; e.g. [header, Artist id 7, Artist id 9] gives ids -100, 7, 9.
        final Object item = mItems.get(position);
        if (item instanceof Artist)
            return ((Artist) item).getId();
        return -100;
    }

    @Override
    public int getItemViewType(final int position) {
        // Only Artist is checked, so a null or any other type falls to VIEW_TYPE_HEADER.
        final Object item = mItems.get(position);
        if (item instanceof Artist)
            return VIEW_TYPE_ARTIST;
        else
            return VIEW_TYPE_HEADER;
    }

    /**
     * Keeps the binding so onBindViewHolder can set stage, lineup and listener without looking up
     * views.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        final ArtistsListHeaderBinding binding;
        public HeaderViewHolder(final ArtistsListHeaderBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }
    }


    public static class ArtistViewHolder extends RecyclerView.ViewHolder {
        final ArtistsListItemBinding binding;

        public ArtistViewHolder(final ArtistsListItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }
    }
}
