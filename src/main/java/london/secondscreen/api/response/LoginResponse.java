/*
 * Couples a token string with a User object in public fields.
 */
package london.secondscreen.api.response;

import london.secondscreen.model.User;

public class LoginResponse {

    public String token;
    public User user;
}
