/*
 * Forwards a View click to a shared Listener together with the sourceId fixed at construction, so
 * one listener can tell apart clicks from many views.
 */
package london.secondscreen.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {

    public interface Listener {

        void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0);
    }

    final Listener mListener;

    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {

        this.mListener = listener;

        this.mSourceId = sourceId;

    }

    @Override
    public void onClick(android.view.View arg0) {

        this.mListener._internalCallbackOnClick(this.mSourceId, arg0);

    }
}
