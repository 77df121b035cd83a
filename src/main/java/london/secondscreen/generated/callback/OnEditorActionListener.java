/*
 * Forwards a TextView editor action to a shared Listener, tagged with the sourceId fixed at
 * construction, so one listener can serve many text fields.
 */
package london.secondscreen.generated.callback;

public final class OnEditorActionListener implements android.widget.TextView.OnEditorActionListener {

    public interface Listener {

        boolean _internalCallbackOnEditorAction(int sourceId, android.widget.TextView callbackArg_0, int callbackArg_1, android.view.KeyEvent callbackArg_2);
    }

    final Listener mListener;

    final int mSourceId;

    public OnEditorActionListener(Listener listener, int sourceId) {

        this.mListener = listener;

        this.mSourceId = sourceId;

    }

    @Override
    public boolean onEditorAction(android.widget.TextView arg0, int arg1, android.view.KeyEvent arg2) {

        // The Listener's boolean is returned unchanged, so it alone decides whether the action
        // counts as handled.
        return this.mListener._internalCallbackOnEditorAction(this.mSourceId, arg0, arg1, arg2);

    }
}
