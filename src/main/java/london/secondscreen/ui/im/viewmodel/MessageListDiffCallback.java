/*
 * Tells DiffUtil how two message lists relate: rows are the same item when the messages' ids
 * match, and unchanged when the messages are equal by equals. A null list counts as empty, so no
 * per-item questions are asked about it.
 */
package london.secondscreen.ui.im.viewmodel;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import london.secondscreen.model.IMMessage;

public class MessageListDiffCallback extends DiffUtil.Callback {

    private List<IMMessage> mOldList;
    private List<IMMessage> mNewList;

    public MessageListDiffCallback(List<IMMessage> oldList, List<IMMessage> newList) {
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
        // Matching by id lets a message whose fields changed keep its row and be updated in place.
        return mNewList.get(newItemPosition).getId() == mOldList.get(oldItemPosition).getId();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return mNewList.get(newItemPosition).equals(mOldList.get(oldItemPosition));
    }
}
