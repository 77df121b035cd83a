/*
 * Carries a single userName string in a public field.
 */
package london.secondscreen.api.response;

public class UserNameResponse {

    public String userName;

}
