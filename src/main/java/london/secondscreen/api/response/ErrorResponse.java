/*
 * Groups an error label, an integer status and a message text.
 */
package london.secondscreen.api.response;

public class ErrorResponse {

    public String error;
    public int status;
    public String message;
}
