/*
 * IOException holding the HTTP status and error string of a server error, and returning the plain
 * message as its localized text.
 */
package london.secondscreen.api;

import java.io.IOException;

public class ServerException extends IOException {

    public final int status;
    public final String error;

    public ServerException(int status, String error, String message) {
        super(message);
        this.status = status;
        this.error = error;
    }

    @Override
    public String getLocalizedMessage() {
        return super.getMessage();
    }
}
