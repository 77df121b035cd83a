package london.secondscreen.ui.im.viewmodel.stomp;

import okhttp3.Response;

/**
 * The socket failed and the server answered with an HTTP response, for example when the upgrade
 * request was refused. Only the status line is kept; the body is never read.
 */
public class ServerHttpError extends Exception {

    private final int mCode;

    public ServerHttpError(Response response) {
        super("WebSocket HTTP error: " + response.code() + " " + response.message());
        mCode = response.code();
    }

    /**
     * The HTTP status code, e.g. 401 or 404.
     */
    public int getCode() {
        return mCode;
    }
}
