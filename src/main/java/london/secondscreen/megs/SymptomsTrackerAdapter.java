package london.secondscreen.megs;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import london.secondscreen.databinding.SymptomsListItemBinding;
import london.secondscreen.databinding.SymptomsListTitleBinding;

/**
 * The tracker list: a String entry is a section header (symptoms_list_title), a SymptomsItem a
 * symptom row (symptoms_list_item) whose taps go to the click listener. The list is the caller's
 * own, so a changed value shows after notifyDataSetChanged().
 */
public class SymptomsTrackerAdapter extends RecyclerView.Adapter<SymptomsTrackerAdapter.ViewHolder> {

    private static final int TYPE_TITLE = 0;
    private static final int TYPE_ITEM = 1;

    private final List<Object> mItems;
    private final SymptomsClickListener mClickListener;

    public SymptomsTrackerAdapter(List<Object> items, SymptomsClickListener clickListener) {
        mItems = items;
        mClickListener = clickListener;
    }

    @Override
    public int getItemViewType(int position) {
        return mItems.get(position) instanceof SymptomsItem ? TYPE_ITEM : TYPE_TITLE;
    }

    /**
     * Stable per entry: a row's id follows its tag, a header's its text, so ids survive changes of
     * values and of order.
     */
    @Override
    public long getItemId(int position) {
        Object item = mItems.get(position);
        String key = item instanceof SymptomsItem ? ((SymptomsItem) item).getTag() : String.valueOf(item);
        return ((long) getItemViewType(position) << 32) | (key == null ? 0 : key.hashCode() & 0xffffffffL);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_ITEM) {
            return new ViewHolder(SymptomsListItemBinding.inflate(inflater, parent, false));
        }
        return new ViewHolder(SymptomsListTitleBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Object item = mItems.get(position);
        if (holder.mBinding instanceof SymptomsListItemBinding) {
            SymptomsListItemBinding binding = (SymptomsListItemBinding) holder.mBinding;
            binding.setItem((SymptomsItem) item);
            binding.setClick(mClickListener);
        } else {
            ((SymptomsListTitleBinding) holder.mBinding).setText(String.valueOf(item));
        }
        holder.mBinding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ViewDataBinding mBinding;

        ViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }
}
