/*
 * Logs in, while signed out, a user who has no answers yet for the terms and newsletters, so the
 * flow stops at ConfirmNewsletterFragment instead of opening the main screen. Save is refused
 * until the terms box is ticked. After that, MainActivity starts, and the server holds the
 * newsletter choice.
 */
package london.secondscreen.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;

import london.secondscreen.AppRun;
import london.secondscreen.R;
import london.secondscreen.model.User;
import london.secondscreen.ui.MainActivity;
import london.secondscreen.ui.su.ConfirmNewsletterFragment;
import london.secondscreen.ui.su.SignUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConfirmNewsletterTest {

    @Test
    public void aUserWithoutAnswersAcceptsTheTermsAndChoosesNewslettersAfterLogin() {
        SignUpActivity flow = Screens.signedOutStart();
        Screens.tap(Screens.current(flow), "Log in");
        Fragment login = Screens.current(flow);
        Screens.type(login, "E-mail", "chloe");
        Screens.type(login, "Password", "chloe-pass-1");
        Screens.tap(login, "Log in");
        // Login is done only once the flow shows the confirm step; the main screen must not have
        // started yet.
        AppRun.waitUntil(() -> Screens.current(flow) instanceof ConfirmNewsletterFragment);

        Fragment confirm = Screens.current(flow);
        Screens.tap(confirm, "Save");
        // This is read right after the tap with no wait, so the refusal toast has to appear at
        // once.
        assertEquals("Please accept the terms and privacy policy to continue", ShadowToast.getTextOfLatestToast());
        Screens.tap(confirm.requireView().findViewById(R.id.chk_terms_and_conditions));
        // Only the client e-mail box is ticked, so the assertions below expect client mails on and
        // second-screen mails off.
        Screens.tap(confirm.requireView().findViewById(R.id.receive_client_email));
        Screens.tap(confirm, "Save");
        AppRun.waitUntil(() -> shadowOf(flow).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(), shadowOf(flow).getNextStartedActivity().getComponent().getClassName());
        // The password typed at login stays in the session.
        assertEquals("chloe-pass-1", Screens.session().getPassword());
        // Signing in again reads the user back from the server, so the flags checked are the
        // stored ones, not the app's own copy.
        User stored = AppRun.signIn("chloe").user;
        assertTrue(stored.getReceiveClientEmails());
        assertFalse(stored.getReceiveSecondScreenEmails());
    }
}
