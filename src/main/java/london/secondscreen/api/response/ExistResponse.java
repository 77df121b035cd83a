/*
 * Carries one boolean flag, exist, with no behaviour of its own.
 */
package london.secondscreen.api.response;

public class ExistResponse {

    public boolean exist;
}
