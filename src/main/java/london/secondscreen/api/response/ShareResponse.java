/*
 * Carries one long count in a public field.
 */
package london.secondscreen.api.response;

public class ShareResponse {

    public long count;
}
