/*
 * Carries a single message string in a public field.
 */
package london.secondscreen.api.response;

public class MessageResponse {

    public String message;
}
