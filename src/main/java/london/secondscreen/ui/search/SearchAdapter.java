/*
 * Lists search results of four kinds, users, events, artists and lineups, each with its own row
 * layout. getItemViewType maps a result's type to a view-type constant. onCreateViewHolder
 * inflates the matching binding, sets the click listener on it and, for lineups, sets the shared
 * date and time formatters. onBindViewHolder then puts the result on the one binding that holder
 * carries. The two type mappings must agree, because a holder's other three bindings are null.
 */
package london.secondscreen.ui.search;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import london.secondscreen.R;
import london.secondscreen.databinding.SearchArtistsListRowBinding;
import london.secondscreen.databinding.SearchEventsListRowBinding;
import london.secondscreen.databinding.SearchLineupsListRowBinding;
import london.secondscreen.databinding.SearchUsersListRowBinding;
import london.secondscreen.model.Search;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchViewHolder> {
    /**
     * These constants only select a row layout; a type other than lineups, events or artists maps
     * to VIEW_TYPE_USER.
     */
    public static final int VIEW_TYPE_USER = 1;
    public static final int VIEW_TYPE_EVENT = 2;
    public static final int VIEW_TYPE_ARTIST = 3;
    public static final int VIEW_TYPE_LINEUP = 4;

    /**
     * One pair of formatters is created per adapter and handed to every lineup row binding,
     * instead of being built for each row.
     */
    private final SimpleDateFormat mDateFormat;
    private final SimpleDateFormat mTimeFormat;
    private final List<Search> mItems;
    private final OnClickListener mClickListener;
    public interface OnClickListener {
        void onItemClick(Search item);
    }

    /**
     * Each constructor fills exactly one binding field and nulls the other three, so a holder can
     * only be bound as the kind it was created for.
     */
    public static class SearchViewHolder extends RecyclerView.ViewHolder {
        final SearchEventsListRowBinding eventsBinding;
        final SearchUsersListRowBinding usersBinding;
        final SearchArtistsListRowBinding artistsBinding;
        final SearchLineupsListRowBinding lineupsBinding;
        public SearchViewHolder(SearchUsersListRowBinding binding) {
            super(binding.getRoot());
            usersBinding = binding;
            eventsBinding = null;
            artistsBinding = null;
            lineupsBinding = null;
        }
        public SearchViewHolder(SearchEventsListRowBinding binding) {
            super(binding.getRoot());
            eventsBinding = binding;
            usersBinding = null;
            artistsBinding = null;
            lineupsBinding = null;
        }
        public SearchViewHolder(SearchArtistsListRowBinding binding) {
            super(binding.getRoot());
            eventsBinding = null;
            usersBinding = null;
            artistsBinding = binding;
            lineupsBinding = null;
        }
        public SearchViewHolder(SearchLineupsListRowBinding binding) {
            super(binding.getRoot());
            eventsBinding = null;
            usersBinding = null;
            artistsBinding = null;
            lineupsBinding = binding;
        }
    }

    public SearchAdapter(List<Search> items, OnClickListener listener) {
        // The pattern gives an abbreviated weekday, two-digit day, abbreviated month and
        // four-digit year; the UK locale keeps the names in English whatever the device language.
        mDateFormat = new SimpleDateFormat("EEE dd MMM yyyy", Locale.UK);
        mTimeFormat = new SimpleDateFormat("HH:mm", Locale.UK);
        mItems = items;
        mClickListener = listener;
        // Both formatters use GMT, so shown dates and times do not shift with the device's time
        // zone.
        mDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        mTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any unrecognised view type falls through to the user row, just as VIEW_TYPE_USER does.
        switch(viewType) {
            case VIEW_TYPE_EVENT:
                final SearchEventsListRowBinding eventsBinding = DataBindingUtil.inflate(
                        inflater, R.layout.search_events_list_row, parent, false);
                eventsBinding.setClick(mClickListener);
                return new SearchViewHolder(eventsBinding);
            case VIEW_TYPE_ARTIST:
                final SearchArtistsListRowBinding artistsBinding = DataBindingUtil.inflate(
                        inflater, R.layout.search_artists_list_row, parent, false);
                artistsBinding.setClick(mClickListener);
                return new SearchViewHolder(artistsBinding);
            case VIEW_TYPE_LINEUP:
                final SearchLineupsListRowBinding lineupsBinding = DataBindingUtil.inflate(
                        inflater, R.layout.search_lineups_list_row, parent, false);
                lineupsBinding.setClick(mClickListener);
                lineupsBinding.setDateFormat(mDateFormat);
                lineupsBinding.setTimeFormat(mTimeFormat);
                return new SearchViewHolder(lineupsBinding);
            case VIEW_TYPE_USER:
            default:
                final SearchUsersListRowBinding binding = DataBindingUtil.inflate(
                        inflater, R.layout.search_users_list_row, parent, false);
                binding.setClick(mClickListener);
                return new SearchViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, int position) {
        final Search search = (Search)getItem(position);
        // This must mirror getItemViewType. For example, a lineups result was given
        // VIEW_TYPE_LINEUP, so lineupsBinding is the non-null field on its holder. A type not
        // listed here leaves the holder unbound.
        switch(search.getType()) {
            case lineups:
                holder.lineupsBinding.setItem(search);
                final List<String> tags = search.getTags();
                // The stage is the last tag: tags [a, b, c] give c, while an empty or null list
                // gives null.
                holder.lineupsBinding.setStage(
                        tags != null && !tags.isEmpty() ? tags.get(tags.size()-1) : null);
                break;
            case events:
                holder.eventsBinding.setItem(search);
                break;
            case artists:
                holder.artistsBinding.setItem(search);
                break;
            case users:
                holder.usersBinding.setItem(search);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Returns Object, so each caller casts the result back to Search.
     */
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int i) {
        // The result's id is used by RecyclerView only when stable ids are enabled.
        return mItems.get(i).getId();
    }

    @Override
    public int getItemViewType(int position) {
        final Search search = (Search)getItem(position);
        //determine type of item
        switch(search.getType()) {
            case lineups:
                return VIEW_TYPE_LINEUP;
            case events:
                return VIEW_TYPE_EVENT;
            case artists:
                return VIEW_TYPE_ARTIST;
            default:
                return VIEW_TYPE_USER;
        }
    }

}
