package london.secondscreen.ui.im.viewmodel.stomp;

/**
 * Ends the frame stream when the server closes the socket, whether it closes normally or not.
 * The close code and reason are the ones the server sent.
 */
public class ServerRequestedCloseException extends Exception {

    private final int mCode;

    public ServerRequestedCloseException(int code, String reason) {
        super("WebSocket closed by server: " + code + (reason == null || reason.isEmpty() ? "" : " " + reason));
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}
