/*
 * Navigation callbacks shared by the login and signup screens.
 */
package london.secondscreen.viewmodel.signup;

import android.os.Bundle;

import london.secondscreen.model.User;

public interface SignupBaseListener {
    void mainScreen();

	void facebookSignup(Bundle extras);

	void confirmNewsletterScreen(String token, User user, String password);
}
