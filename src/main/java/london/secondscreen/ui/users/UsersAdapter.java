/*
 * Shows a list of User rows, each inflated through data binding from the users_list_row layout.
 * The adapter reads straight from the list it was given, and the holder keeps its binding so that
 * each bind only swaps the user and the click handler. The current user's id is set once when a
 * row is created, so the row's layout can compare it with each shown user.
 */
package london.secondscreen.ui.users;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import london.secondscreen.R;
import london.secondscreen.databinding.UsersListRowBinding;
import london.secondscreen.model.User;

public class UsersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This is the caller's own list, not a copy, so the caller must send a notify call after each
     * change to it.
     */
    private final List<User> mItems;
    private final OnClickListener mClickListener;
    private final long mMyUserId;

    public UsersAdapter(List<User> items, OnClickListener clickListener, long myUserId) {
        mItems = items;
        mClickListener = clickListener;
        mMyUserId = myUserId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        UsersListRowBinding binding = DataBindingUtil
                .inflate(layoutInflater, R.layout.users_list_row, parent, false);

        // The current user's id is the same for every row, so it is set once when the row is
        // created, not on each bind.
        binding.setMyUserId(mMyUserId);

        return new UserViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // getItem returns Object, so the value is cast back to User. The holder cast is valid
        // because onCreateViewHolder only ever builds UserViewHolder.
        User item = (User) getItem(position);

        final UsersListRowBinding binding = ((UserViewHolder) holder).binding;
        binding.setUser(item);
        binding.setClick(mClickListener);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The user's id is the row id, so stable ids only hold if no two users in the list share
        // an id.
        return mItems.get(position).getId();
    }

    public interface OnClickListener {
        void onUserClick(User item);

        void onFollowClick(User item);

        void onPhotoClick(User item);
    }

    public static class UserViewHolder extends RecyclerView.ViewHolder {
        final UsersListRowBinding binding;

        public UserViewHolder(UsersListRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
