/*
 * Walks from the signed-out start through Log in to the forgotten-password form. It checks three
 * cases: an empty send gives a field error, an unknown address gives the server's message as a
 * toast, and a known address gives the confirmation toast.
 */
package london.secondscreen.signin;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;

import london.secondscreen.AppRun;
import london.secondscreen.ui.su.SignUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    @Test
    public void aResetIsAskedForAfterAnEmptySendAndAnUnknownAddressGetsTheServersMessage() {
        SignUpActivity flow = Screens.signedOutStart();
        Screens.tap(Screens.current(flow), "Log in");
        Screens.tap(Screens.current(flow), "Forgot password?");
        Fragment forgot = Screens.current(flow);

        Screens.tap(forgot, "Send");
        // This is checked at once with no wait, so the empty field is caught on the screen before
        // any request is made.
        assertEquals("Please enter your e-mail address", Screens.error(forgot, "E-mail"));

        Screens.type(forgot, "E-mail", "nobody@example.com");
        Screens.tap(forgot, "Send");
        // The server's answer for an unknown address is shown as a toast.
        AppRun.waitUntil(() -> "There is no account with this e-mail".equals(ShadowToast.getTextOfLatestToast()));

        Screens.type(forgot, "E-mail", "ben@example.com");
        Screens.tap(forgot, "Send");
        // The confirmation echoes back the address that was typed.
        AppRun.waitUntil(() -> "We have sent password reset instructions to ben@example.com".equals(ShadowToast.getTextOfLatestToast()));
    }
}
