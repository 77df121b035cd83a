/*
 * Logs a signed-in user out from settings and checks that StartActivity is started and that the
 * session has neither a token nor a password left.
 */
package london.secondscreen.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import london.secondscreen.AppRun;
import london.secondscreen.ui.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogOutTest {

    @Test
    public void logOutClearsTheSessionAndReturnsToTheStartScreen() {
        androidx.fragment.app.Fragment settings = Screens.settings("ben");
        Screens.tap(settings, "Log out");

        // This is read with no wait, so logging out must start the start screen, through the
        // application, right away.
        assertEquals(StartActivity.class.getName(), shadowOf(AppRun.app()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(Screens.session().hasAuthToken());
        assertNull(Screens.session().getPassword());
    }
}
