/*
 * Binds a list of Lineup items to RecyclerView rows through data binding. Every row gets the same
 * click listener and one shared "HH:mm" formatter set to GMT.
 */
package london.secondscreen.ui.lineup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

import london.secondscreen.R;
import london.secondscreen.databinding.LineupsListItemBinding;
import london.secondscreen.model.Lineup;

public class LineupsAdapter extends RecyclerView.Adapter<LineupsAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * Created once and handed to every row binding.
     */
    private final SimpleDateFormat mDateFormat;
    private ArrayList<Lineup> mLineups;
    private LineupClickListener mListener;

    public LineupsAdapter(Context context,
                          ArrayList<Lineup> mItems,
                          LineupClickListener listener) {
        mDateFormat = new SimpleDateFormat("HH:mm", Locale.UK);
        mContext = context;
        // Held by reference, not copied, so later changes to the caller's list appear after a
        // notify call.
        mLineups = mItems;
        mListener = listener;
        mDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    @Override
    public LineupsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LineupsListItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(mContext), R.layout.lineups_list_item, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LineupsListItemBinding binding = holder.binding;
        // Rows are recycled, so every binding variable is set again for the new position.
        binding.setItem(mLineups.get(position));
        binding.setClick(mListener);
        binding.setDateFormat(mDateFormat);
    }

    @Override
    public int getItemCount() {
        return mLineups.size();
    }

    @Override
    public long getItemId(int position) {
        // RecyclerView uses this id only when stable ids are enabled.
        return mLineups.get(position).getId();
    }

    /**
     * Keeps the binding so onBindViewHolder can set variables without looking up views.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final LineupsListItemBinding binding;
        public ViewHolder(final LineupsListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
