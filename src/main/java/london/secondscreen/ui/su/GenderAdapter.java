/*
 * Shows a list of UserGenre values in a RecyclerView. Each row is bound to its value and to the
 * shared click listener, and its title is set from a string resource. The adapter uses the
 * caller's list directly instead of copying it.
 */
package london.secondscreen.ui.su;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import london.secondscreen.R;
import london.secondscreen.databinding.SuGenderListItemBinding;
import london.secondscreen.model.UserGenre;

public class GenderAdapter extends RecyclerView.Adapter<GenderAdapter.GenderViewHolder> {
    private final List<UserGenre> mItems;

    private final GenderClickListener mClickListener;

    public GenderAdapter(List<UserGenre> items, GenderClickListener clickListener) {
        // Only the reference is kept, so the caller must notify the adapter after changing that
        // list.
        this.mItems = items;
        this.mClickListener = clickListener;
    }

    @NonNull
    @Override
    public GenderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        SuGenderListItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.su_gender_list_item, parent, false);
        return new GenderViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull GenderViewHolder holder, int position) {
        SuGenderListItemBinding binding = holder.binding;
        UserGenre userGenre = mItems.get(position);
        binding.setItem(userGenre);
        binding.setClick(mClickListener);
        // A value not matched here leaves the title unchanged, which on a recycled row is the
        // previous row's text.
        switch (userGenre) {
            case GENRE_MALE:
                binding.title.setText(binding.title.getContext().getString(R.string.gender_male));
                break;
            case GENRE_FEMALE:
                binding.title.setText(binding.title.getContext().getString(R.string.gender_female));
                break;
            case GENRE_OTHER:
                binding.title.setText(binding.title.getContext().getString(R.string.gender_other));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so row 0 has id 0 whatever value it holds.
        return position;
    }

    public static class GenderViewHolder extends RecyclerView.ViewHolder {
        /**
         * Keeps the row binding so onBindViewHolder can set its variables without looking up
         * views.
         */
        final SuGenderListItemBinding binding;

        public GenderViewHolder(SuGenderListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
