/*
 * An IOException whose localized message is exactly the message passed to its constructor.
 */
package london.secondscreen.api;

import java.io.IOException;

public class NoNetworkException extends IOException {

    public NoNetworkException(String message) {
        super(message);
    }

    @Override
    public String getLocalizedMessage() {
        return super.getMessage();
    }
}
