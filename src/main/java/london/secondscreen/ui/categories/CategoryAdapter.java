/*
 * Binds a list of Category objects into data-bound rows. Per-screen styling (size ratio, title
 * text colour and title box colour) is applied once when each row is inflated. The category and
 * the click listener are rebound on every position. The list is held by reference, so its owner
 * changes it and then calls the matching notify method. Each row also gets a transition name built
 * from the category id, so a shared-element animation can find it.
 */
package london.secondscreen.ui.categories;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import london.secondscreen.R;
import london.secondscreen.databinding.CategoryListRowBinding;
import london.secondscreen.model.Category;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    /**
     * Shared with the caller, not copied; positions here are the caller's positions.
     */
    private final List<Category> mItems;
    private final OnClickListener mClickListener;
    private final float mSizeRatio;
    private final int mTitleColor;
    private final int mTitleBoxColor;

    public CategoryAdapter(List<Category> items, OnClickListener listener, float sizeRatio, int titleColor, int titleBoxColor) {

        mItems = items;
        mClickListener = listener;
        mSizeRatio = sizeRatio;
        mTitleColor = titleColor;
        mTitleBoxColor = titleBoxColor;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CategoryListRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.category_list_row, parent, false);

        // These values are the same for every row, so they are set at inflation rather than in
        // onBindViewHolder and are not repeated when holders are recycled.
        binding.setSizeRatio(mSizeRatio);
        binding.title.setTextColor(mTitleColor);
        binding.title.setBackgroundColor(mTitleBoxColor);

        return new CategoryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        CategoryListRowBinding binding = holder.binding;
        binding.setCategory(mItems.get(position));
        binding.setClick(mClickListener);

        // Transition names exist only from API 21. The "trans_" prefix plus id must match the name
        // the fragment passes to makeSceneTransitionAnimation. The same string is also stored as
        // the view's tag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String transitionName = "trans_" + mItems.get(position).getId();
            holder.itemView.setTransitionName(transitionName);
            holder.itemView.setTag(transitionName);
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Returning the category id supports stable ids, which take effect only after
     * setHasStableIds(true); the fragment calls it. Ids must be unique within the list.
     */
    @Override
    public long getItemId(int position) {
        return mItems.get(position).getId();
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        final CategoryListRowBinding binding;

        public CategoryViewHolder(CategoryListRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnClickListener {
        void onCategoryClick(View view, Category item);
    }
}
