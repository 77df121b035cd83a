/*
 * Carries a single long count in a public field.
 */
package london.secondscreen.api.response;

public class CountResponse {

    public long count;
}
