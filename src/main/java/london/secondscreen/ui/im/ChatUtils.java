package london.secondscreen.ui.im;

import android.content.Context;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import london.secondscreen.model.IMChat;
import london.secondscreen.model.IMUser;

/**
 * Texts shown for chats, and the hand-over of the view models' list diffs to an adapter.
 */
public class ChatUtils {

    private static final int OP_INSERT = 0;
    private static final int OP_REMOVE = 1;
    private static final int OP_MOVE = 2;
    private static final int OP_CHANGE = 3;

    /**
     * Title of a chat row. Chat users only carry a user name, so this is "@" plus that name, e.g.
     * "@anna". A null chat or a chat without user gives an empty text, because the binding calls
     * this before its variables are set.
     */
    public static CharSequence getChatTitle(IMChat chat, Context context) {
        if (chat == null) {
            return "";
        }
        return getUserTitle(chat.getUser());
    }

    /**
     * "@" plus the user name, or an empty text when there is no user or no name.
     */
    public static String getUserTitle(IMUser user) {
        if (user == null || user.getUserName() == null) {
            return "";
        }
        return "@" + user.getUserName();
    }

    /**
     * Applies a view model's DiffResult to an adapter that already holds the new list. The view
     * models compute each diff against the list they posted before, which this adapter has not
     * necessarily shown (LiveData drops a value posted before the previous one was delivered, and a
     * re-created view starts empty). The updates are therefore checked against oldCount first; if
     * they do not lead from oldCount to newCount, the adapter is refreshed in full instead.
     */
    public static void dispatchDiff(RecyclerView.Adapter<?> adapter, int oldCount, int newCount,
                                    DiffUtil.DiffResult diff) {
        final List<int[]> operations = new ArrayList<>();
        final int[] count = {oldCount};
        final boolean[] valid = {true};

        diff.dispatchUpdatesTo(new ListUpdateCallback() {
            @Override
            public void onInserted(int position, int itemCount) {
                if (position < 0 || position > count[0]) valid[0] = false;
                count[0] += itemCount;
                operations.add(new int[]{OP_INSERT, position, itemCount});
            }

            @Override
            public void onRemoved(int position, int itemCount) {
                if (position < 0 || position + itemCount > count[0]) valid[0] = false;
                count[0] -= itemCount;
                operations.add(new int[]{OP_REMOVE, position, itemCount});
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                if (fromPosition < 0 || fromPosition >= count[0] || toPosition < 0 || toPosition >= count[0]) {
                    valid[0] = false;
                }
                operations.add(new int[]{OP_MOVE, fromPosition, toPosition});
            }

            @Override
            public void onChanged(int position, int itemCount, Object payload) {
                if (position < 0 || position + itemCount > count[0]) valid[0] = false;
                operations.add(new int[]{OP_CHANGE, position, itemCount});
            }
        });

        if (!valid[0] || count[0] != newCount) {
            adapter.notifyDataSetChanged();
            return;
        }

        for (int[] operation : operations) {
            switch (operation[0]) {
                case OP_INSERT:
                    adapter.notifyItemRangeInserted(operation[1], operation[2]);
                    break;
                case OP_REMOVE:
                    adapter.notifyItemRangeRemoved(operation[1], operation[2]);
                    break;
                case OP_MOVE:
                    adapter.notifyItemMoved(operation[1], operation[2]);
                    break;
                default:
                    adapter.notifyItemRangeChanged(operation[1], operation[2]);
                    break;
            }
        }
    }
}
