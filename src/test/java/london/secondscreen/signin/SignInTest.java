/*
 * Drives the signed-out sign-in flow through the Screens helpers. From the first screen it opens
 * the login screen, types an e-mail and a wrong password, and checks the toast text. It then
 * retypes only the password and expects MainActivity to start with the user name and password
 * stored in the session. Each reply is awaited with AppRun.waitUntil rather than assumed to be
 * ready after the tap.
 */
package london.secondscreen.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;

import london.secondscreen.AppRun;
import london.secondscreen.ui.MainActivity;
import london.secondscreen.ui.su.LoginFragment;
import london.secondscreen.ui.su.SignUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void signInWithEmailOpensTheMainMenuAndAWrongPasswordShowsTheServersMessage() {
        SignUpActivity flow = Screens.signedOutStart();
        Screens.tap(Screens.current(flow), "Log in");
        Fragment login = Screens.current(flow);
        assertTrue(login instanceof LoginFragment);

        Screens.type(login, "E-mail", "ben@example.com");
        Screens.type(login, "Password", "wrong-pass");
        Screens.tap(login, "Log in");
        AppRun.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Invalid username or password", ShadowToast.getTextOfLatestToast());

        // The e-mail field keeps its earlier text, so only the password changes on the second
        // attempt.
        Screens.type(login, "Password", "ben-pass-1");
        Screens.tap(login, "Log in");
        // Polls until the flow has queued an activity start; AppRun.next then hands over that
        // activity.
        AppRun.waitUntil(() -> shadowOf(flow).peekNextStartedActivity() != null);
        assertTrue(AppRun.next() instanceof MainActivity);
        assertEquals("ben", Screens.session().getUser().getUserName());
        assertEquals("ben-pass-1", Screens.session().getPassword());
    }
}
