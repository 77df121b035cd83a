package london.secondscreen.ui;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls {@link #onLoadMore(int)} when the user scrolls towards the end of a list and only a few
 * rows are left. A GridLayoutManager works too, because it extends LinearLayoutManager.
 * <p>
 * The listener asks once per list size: a new request is made only after the list has grown,
 * after it was replaced by a shorter one (a refresh), or when the user starts a new drag at the
 * end (so a failed page can be retried). The callers' view models also ignore a call while a
 * page is loading or after the last page.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Rows still unseen below the last visible one when the next page is requested.
     */
    private static final int VISIBLE_THRESHOLD = 5;

    private final LinearLayoutManager mLayoutManager;

    /**
     * The item count at the time of the last request; -1 when no request is pending for the
     * current list.
     */
    private int mRequestedAtCount = -1;
    /**
     * The item count seen on the last scroll event, to notice a list that got shorter.
     */
    private int mPreviousCount = 0;
    private int mCurrentPage = 0;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // A new drag may ask again for the same list size, e.g. after a page failed to load.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            mRequestedAtCount = -1;
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int totalItemCount = mLayoutManager.getItemCount();

        // The list was replaced by a shorter one (refresh or new search): start counting again.
        if (totalItemCount < mPreviousCount) {
            mRequestedAtCount = -1;
            mCurrentPage = 0;
        }
        mPreviousCount = totalItemCount;

        // Only a scroll towards the end counts; the layout pass after a data change reports 0.
        int delta = mLayoutManager.getOrientation() == RecyclerView.HORIZONTAL ? dx : dy;
        if (mLayoutManager.getReverseLayout()) {
            delta = -delta;
        }
        if (delta <= 0 || totalItemCount == 0) {
            return;
        }

        int lastVisible = mLayoutManager.findLastVisibleItemPosition();
        if (lastVisible == RecyclerView.NO_POSITION) {
            return;
        }

        if (lastVisible + VISIBLE_THRESHOLD >= totalItemCount - 1 && totalItemCount != mRequestedAtCount) {
            mRequestedAtCount = totalItemCount;
            mCurrentPage++;
            onLoadMore(mCurrentPage);
        }
    }

    /**
     * Forgets every earlier request, e.g. after the caller reloaded the list itself.
     */
    public void reset() {
        mRequestedAtCount = -1;
        mPreviousCount = 0;
        mCurrentPage = 0;
    }

    /**
     * @param currentPage how many times more rows were asked for since the list started (1 for
     *                    the first extra page); callers may ignore it and let their view model
     *                    track the page.
     */
    public abstract void onLoadMore(int currentPage);
}
