/*
 * Forwards a SwipeRefreshLayout pull-to-refresh to a shared Listener with the sourceId fixed at
 * construction, letting one listener handle several refresh layouts.
 */
package london.secondscreen.generated.callback;

public final class OnRefreshListener implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {

    public interface Listener {

        void _internalCallbackOnRefresh(int sourceId);
    }

    final Listener mListener;

    final int mSourceId;

    public OnRefreshListener(Listener listener, int sourceId) {

        this.mListener = listener;

        this.mSourceId = sourceId;

    }

    @Override
    public void onRefresh() {

        this.mListener._internalCallbackOnRefresh(this.mSourceId);

    }
}
