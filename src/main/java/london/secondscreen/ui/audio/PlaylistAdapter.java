package london.secondscreen.ui.audio;

import android.support.v4.media.MediaBrowserCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import london.secondscreen.R;
import london.secondscreen.databinding.PlaylistRowBinding;

/**
 * Binds the MusicService's media items to playlist_row (cover, title, album, artist; the row
 * click goes to the listener through the binding). The row of the media that is playing shows the
 * play_eq indicator. It keeps the caller's list by reference, so the owner's changes show only
 * after that owner calls a notify method.
 */
public class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.PlaylistViewHolder> {

    private final List<MediaBrowserCompat.MediaItem> mItems;
    private final OnClickListener mClickListener;

    /**
     * Media id of the track that plays (or buffers) now, or null.
     */
    private String mPlayingMediaId;

    public PlaylistAdapter(List<MediaBrowserCompat.MediaItem> items, OnClickListener clickListener) {
        mItems = items;
        mClickListener = clickListener;
    }

    @NonNull
    @Override
    public PlaylistViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PlaylistRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.playlist_row, parent, false);
        return new PlaylistViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull PlaylistViewHolder holder, int position) {
        MediaBrowserCompat.MediaItem item = mItems.get(position);

        holder.binding.setItem(item);
        holder.binding.setClick(mClickListener);

        boolean playing = mPlayingMediaId != null && TextUtils.equals(mPlayingMediaId, item.getMediaId());
        holder.binding.playEq.setVisibility(playing ? View.VISIBLE : View.GONE);

        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Marks the row of the given media as playing (null: none). Only the rows that change are
     * redrawn.
     */
    public void setPlayingMediaId(String mediaId) {
        if (TextUtils.equals(mPlayingMediaId, mediaId)) {
            return;
        }

        int oldPosition = indexOf(mPlayingMediaId);
        mPlayingMediaId = mediaId;
        int newPosition = indexOf(mediaId);

        if (oldPosition >= 0) {
            notifyItemChanged(oldPosition);
        }
        if (newPosition >= 0) {
            notifyItemChanged(newPosition);
        }
    }

    private int indexOf(String mediaId) {
        if (mediaId == null) {
            return -1;
        }
        for (int i = 0; i < mItems.size(); i++) {
            if (mediaId.equals(mItems.get(i).getMediaId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Keeps the binding so each bind skips view lookups.
     */
    public static class PlaylistViewHolder extends RecyclerView.ViewHolder {
        final PlaylistRowBinding binding;

        public PlaylistViewHolder(PlaylistRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Row click; the binding calls it with the row's item (playlist_row, PlaylistRowBindingImpl).
     */
    public interface OnClickListener {
        void onAudioClick(MediaBrowserCompat.MediaItem item);
    }
}
