/*
 * Backs the notifications list: each row binds one Notification from a list the adapter holds by
 * reference, plus the shared click listener, into a data-bound notification_list_row layout.
 * Because the list is not copied, whoever owns it must call the adapter's notify methods after
 * changing it. Item ids come from the notifications themselves, which lets the fragment switch on
 * stable ids.
 */
package london.secondscreen.ui.notifications;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import london.secondscreen.R;
import london.secondscreen.databinding.NotificationListRowBinding;
import london.secondscreen.model.Notification;
import london.secondscreen.utils.Utils;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {
    private final OnClickListener mClickListener;
    private final List<Notification> mItems;

    public interface OnClickListener {
        void onNotificationClick(Notification notification);
    }

    public static class NotificationViewHolder extends RecyclerView.ViewHolder {
        final NotificationListRowBinding binding;
        public NotificationViewHolder(NotificationListRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // The time text is dimmed once per holder, by passing the list text colour and 0.6 to
            // Utils.alphaColor, because the dimming does not depend on the bound item.
            int textColor = ContextCompat.getColor(binding.getRoot().getContext(), R.color.list_text_color);
            binding.txtTime.setTextColor(Utils.alphaColor(textColor, 0.6f));
        }
    }

    public NotificationAdapter(List<Notification> items, OnClickListener clickListener) {
        mItems = items;
        this.mClickListener = clickListener;
    }


    public NotificationViewHolder onCreateViewHolder(ViewGroup parent,
                                                          int viewType) {
        NotificationListRowBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),  R.layout.notification_list_row, parent, false);
        return new NotificationViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        NotificationListRowBinding binding = holder.binding;

        binding.setNotification(mItems.get(position));
        binding.setClick(mClickListener);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the notification's own id, so each row keeps its id when positions shift after
        // inserts.
        return mItems.get(position).getId();
    }
}
