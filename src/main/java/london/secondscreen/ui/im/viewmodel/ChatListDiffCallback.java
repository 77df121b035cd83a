/*
 * Tells DiffUtil how two chat lists relate: rows are the same item when their users share an id,
 * and unchanged when the chats are equal by equals. A null list counts as empty, so DiffUtil asks
 * no per-item questions about it.
 */
package london.secondscreen.ui.im.viewmodel;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import london.secondscreen.model.IMChat;

public class ChatListDiffCallback extends DiffUtil.Callback {

    private List<IMChat> mOldList;
    private List<IMChat> mNewList;

    public ChatListDiffCallback(List<IMChat> oldList, List<IMChat> newList) {
        this.mOldList = oldList;
        this.mNewList = newList;
    }

    @Override
    public int getOldListSize() {
        return mOldList != null ? mOldList.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return mNewList != null ? mNewList.size() : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Identity is the chat's user, so a chat whose fields changed keeps its row and is
        // reported as a change, not as a removal plus an insertion.
        return mNewList.get(newItemPosition).getUser().getId() ==
                mOldList.get(oldItemPosition).getUser().getId();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return mNewList.get(newItemPosition).equals(mOldList.get(oldItemPosition));
    }
}
