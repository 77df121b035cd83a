/*
 * Changes a signed-in user's password from the settings screen. The first attempt, with a wrong
 * current password, must show the server's refusal as a toast. The retry must succeed and store
 * the new password in the session.
 */
package london.secondscreen.signin;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;

import london.secondscreen.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    @Test
    public void thePasswordIsChangedFromSettingsAfterAWrongCurrentOne() {
        Screens.tap(Screens.settings("ben"), "Change password");
        // next is the activity that the tap started, and content is its shown fragment.
        Fragment change = Screens.content(AppRun.next());

        Screens.type(change, "Current password", "not-my-pass");
        Screens.type(change, "New password", "ben-pass-2");
        Screens.type(change, "Repeat new password", "ben-pass-2");
        Screens.tap(change, "Change password");
        AppRun.waitUntil(() -> "The current password is wrong".equals(ShadowToast.getTextOfLatestToast()));

        // Only the current password is typed again; both new-password fields keep the text from
        // the first attempt.
        Screens.type(change, "Current password", "ben-pass-1");
        Screens.tap(change, "Change password");
        AppRun.waitUntil(() -> "Your password has been changed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("ben-pass-2", Screens.session().getPassword());
    }
}
