/*
 * Shows thumbnails for rows of a MediaStore cursor and reports each tap as an image or video
 * content URI. setCursor stores the cursor, looks up the MIME-type and id column indices once, and
 * refreshes the list. Binding and click handling then both move that one shared cursor to a row
 * and read those two columns. Rows whose MIME type contains "video" get a play overlay and a video
 * URI, and every other row is treated as an image. With no cursor the list is empty.
 */
package london.secondscreen.ui.posts;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import london.secondscreen.R;
import london.secondscreen.databinding.ThumbnailListRowBinding;
import london.secondscreen.utils.MediaStoreUtils;

public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailViewHolder> {
    public interface OnClickListener {
        void onImageSelected(@NonNull final Uri uri);
        void onVideoSelected(@NonNull final Uri uri);
    }

    static class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        public final ThumbnailListRowBinding binding;
        ThumbnailViewHolder(ThumbnailListRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private final OnClickListener mClickListener;
    /**
     * Shared by binding and clicks, and both reposition it, so its current row cannot be relied on
     * between calls.
     */
    private Cursor cursor;
    private int typeIndex;
    private int mediaIndex;

    public ThumbnailAdapter(@NonNull final OnClickListener listener) {
        mClickListener = listener;
    }

    public void setCursor(final Cursor cursor) {
        this.cursor = cursor;

        // column indices for following accesses
        if(cursor != null) {
            // When a null cursor is set, the indices keep their old values; they are not read
            // then, because getItemCount returns 0.
            this.typeIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE);
            this.mediaIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
        }

        // The whole data set is replaced, so the full list is refreshed; passing null empties it.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ThumbnailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final ThumbnailListRowBinding binding = DataBindingUtil.inflate(
                inflater, R.layout.thumbnail_list_row, parent, false);
        final ThumbnailViewHolder viewHolder = new ThumbnailViewHolder(binding);
        // The listener is attached once per holder and reads the position at click time, so it
        // still points at the right row after the holder is recycled.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int position = viewHolder.getAdapterPosition();
                // NO_POSITION occurs while a row is being removed or before the next layout.
                // moveToPosition returns false past the end, for example after the cursor shrank,
                // and then the tap is ignored.
                if(cursor != null && position != RecyclerView.NO_POSITION
                        && cursor.moveToPosition(position)) {
                    // The id is appended to the collection URI, so id 57 yields the external
                    // images or video URI ending in /57.
                    final String id = String.valueOf(cursor.getInt(mediaIndex));
                    final String mime_type = cursor.getString(typeIndex);

                    // This is a substring test: "video/mp4" takes the video branch, and anything
                    // else, such as "image/jpeg", is sent as an image.
                    if(mime_type.contains("video")) {
                        final Uri videoURI = Uri.withAppendedPath(
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
                        mClickListener.onVideoSelected(videoURI);

                    } else {
                        final Uri imageURI = Uri.withAppendedPath(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                        mClickListener.onImageSelected(imageURI);
                    }
                }
            }
        });
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(ThumbnailViewHolder holder, int position) {
        if(cursor != null) {
            cursor.moveToPosition(position);
            final String id = String.valueOf(cursor.getInt(mediaIndex));
            final String mime_type = cursor.getString(typeIndex);

            // The media id serves as the transition name, which gives each row a distinct name.
            ViewCompat.setTransitionName(holder.binding.image, id);

            if(mime_type.contains("video")) {
                holder.binding.imgPlay.setVisibility(View.VISIBLE);
                final Uri videoURI = Uri.withAppendedPath(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
                // The thumbnail is loaded synchronously during bind. A null result falls back to
                // the placeholder, which also stops a recycled holder from keeping the previous
                // row's picture.
                final Bitmap thumbnail = MediaStoreUtils.getThumbnail(
                        holder.binding.image.getContext(), videoURI);
                if (thumbnail != null) {
                    holder.binding.image.setImageBitmap(thumbnail);

                } else {
                    holder.binding.image.setImageResource(R.drawable.placeholder);
                }

            } else {
                holder.binding.imgPlay.setVisibility(View.GONE);
                final Uri imageURI = Uri.withAppendedPath(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                final Bitmap thumbnail = MediaStoreUtils.getThumbnail(
                        holder.binding.image.getContext(), imageURI);
                if(thumbnail != null) {
                    holder.binding.image.setImageBitmap(thumbnail);
                } else {
                    holder.binding.image.setImageResource(R.drawable.placeholder);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null cursor counts as zero rows, which keeps onBindViewHolder from being called
        // without data.
        return cursor == null ? 0 : cursor.getCount();
    }

}
