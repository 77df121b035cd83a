package london.secondscreen.ui.im;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import london.secondscreen.R;
import london.secondscreen.databinding.ChatListRowBinding;
import london.secondscreen.model.IMChat;

/**
 * Rows of chat_list_row, one per chat. The list is replaced with setItems and the caller then
 * dispatches the matching DiffUtil result to this adapter.
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ChatViewHolder> {

    private final OnClickListener mClickListener;
    private List<IMChat> mItems = new ArrayList<>();

    public ChatAdapter(OnClickListener clickListener) {
        mClickListener = clickListener;
    }

    /**
     * Only swaps the list. No notify call is made here, because the DiffResult that comes with the
     * list does that.
     */
    public void setItems(List<IMChat> items) {
        mItems = items != null ? items : new ArrayList<>();
    }

    @Override
    public ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ChatListRowBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.chat_list_row, parent, false);
        binding.setClick(mClickListener);
        final ChatViewHolder holder = new ChatViewHolder(binding);
        // The generated binding keeps the click variable but never calls it, so the row click is
        // set here. The position is read at click time, so rows moved by a diff stay right.
        binding.getRoot().setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && mClickListener != null) {
                mClickListener.onChatClick(mItems.get(position));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ChatViewHolder holder, int position) {
        holder.binding.setChat(mItems.get(position));
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public static class ChatViewHolder extends RecyclerView.ViewHolder {
        final ChatListRowBinding binding;

        ChatViewHolder(ChatListRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnClickListener {
        void onChatClick(IMChat chat);
    }
}
