/*
 * Shows a list of MapItem rows in a RecyclerView, each row inflated through data binding and given
 * a size ratio, its item and a shared click listener. The adapter keeps the list it is given by
 * reference rather than a copy of its own, so the owner changes that list in place and then calls
 * a notify method. Ids come from each item's getId, which suits stable-id use.
 */
package london.secondscreen.ui.sitemap;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import london.secondscreen.R;
import london.secondscreen.databinding.MapsListRowBinding;
import london.secondscreen.model.MapItem;

public class MapsAdapter extends RecyclerView.Adapter<MapsAdapter.MapsViewHolder> {

    private final List<MapItem> mItems;
    private final OnClickListener mClickListener;
    private final float mSizeRatio;

    public MapsAdapter(List<MapItem> items, OnClickListener clickListener, float sizeRatio) {
        mItems = items;
        mClickListener = clickListener;
        mSizeRatio = sizeRatio;
    }

    @Override
    public MapsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The size ratio is bound once when a row is inflated, because every recycled row keeps
        // the same ratio; only the item and the listener change on each bind.
        final MapsListRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.maps_list_row, parent, false);
        binding.setSizeRatio(mSizeRatio);
        return new MapsViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(MapsViewHolder holder, int position) {
        holder.binding.setItem(mItems.get(position));
        holder.binding.setClick(mClickListener);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public long getItemId(int position) {
        return mItems.get(position).getId();
    }

    public static class MapsViewHolder extends RecyclerView.ViewHolder {
        final MapsListRowBinding binding;

        public MapsViewHolder(MapsListRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnClickListener {
        void onMapClick(View view, MapItem item);
    }


}
