/*
 * Adapts a list of Gallery items to data-bound rows for a RecyclerView. Each row binding receives
 * its item and the shared click listener. On Lollipop and later, the row view also gets a
 * transition name and an equal tag built from the item id, which GalleryFragment uses to find the
 * row for shared-element transitions. Item ids come from the gallery ids so stable ids can be
 * used.
 */
package london.secondscreen.ui.gallery;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import london.secondscreen.R;
import london.secondscreen.databinding.GalleryListRowBinding;
import london.secondscreen.model.Gallery;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder> {

    /**
     * Held by reference, so the owner's changes to the list show up here once it notifies the
     * adapter.
     */
    private final List<Gallery> mItems;

    public GalleryAdapter(@NonNull List<Gallery> items, OnClickListener clickListener) {
        mItems = items;
        mClickListener = clickListener;
    }

    private final OnClickListener mClickListener;

    @NonNull
    @Override
    public GalleryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        GalleryListRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.gallery_list_row, parent, false);

        return new GalleryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull GalleryViewHolder holder, int position) {
        holder.binding.setItem(mItems.get(position));
        holder.binding.setClick(mClickListener);
        // Make transition name unique for each element
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // For an item with id 42 this gives "trans_42"; using the same string as the tag lets
            // GalleryFragment look the view up with findViewWithTag.
            String transitionName = "trans_" + mItems.get(position).getId();
            holder.itemView.setTransitionName(transitionName);

            // Tag each view that we'll need to find when we call back from the detail activity
            holder.itemView.setTag(transitionName);
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public long getItemId(int position) {
        // Returns the gallery id so each row keeps its id across rebinds; two items with the same
        // gallery id would share an item id.
        return mItems.get(position).getId();
    }

    public static class GalleryViewHolder extends RecyclerView.ViewHolder {
        final GalleryListRowBinding binding;

        public GalleryViewHolder(@NonNull GalleryListRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Callbacks handed to every row binding through setClick.
     */
    public interface OnClickListener {
        void onItemClick(View view, Gallery item);
        void onVideoClick(Gallery item);
    }
}
