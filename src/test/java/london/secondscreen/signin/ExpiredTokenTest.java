/*
 * Covers a session whose token the server no longer accepts when the main screen opens. With the
 * stored password still valid, the app gets a new token and stays on the main screen. With a
 * password the server rejects, the app clears the token and starts StartActivity.
 */
package london.secondscreen.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import london.secondscreen.AppRun;
import london.secondscreen.ui.MainActivity;
import london.secondscreen.ui.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main menu's first call (the notification badge) meets a token the server has dropped. */
@RunWith(RobolectricTestRunner.class)
public class ExpiredTokenTest {

    @Test
    public void anExpiredTokenIsRenewedWithTheStoredPasswordAndWithoutOneTheUserIsSentToTheStart() {
        AppRun.signIn("ben");
        String expired = Screens.session().getAuthToken();
        // Makes the server drop every token it has issued, including the one saved just above.
        AppRun.app().backend.expireTokens();
        MainActivity main = open();
        // A token that differs from the dropped one shows the app renewed it.
        AppRun.waitUntil(() -> !expired.equals(Screens.session().getAuthToken()));
        assertNotNull(Screens.session().getAuthToken());
        // The main screen must not have handed over to another activity.
        assertNull(shadowOf(main).peekNextStartedActivity());

        // The session password no longer matches the server's, so renewal must fail.
        Screens.session().setPassword("changed-on-another-phone");
        AppRun.app().backend.expireTokens();
        main = open();
        // The start screen is launched through the application, so it is looked for there and not
        // on main.
        AppRun.waitUntil(() -> shadowOf(AppRun.app()).peekNextStartedActivity() != null);
        Intent next = shadowOf(AppRun.app()).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(Screens.session().hasAuthToken());
    }

    /**
     * Launches the app through its splash screen, waits until the splash finishes, and returns the
     * activity it started.
     */
    private static MainActivity open() {
        Activity splash = AppRun.launch();
        AppRun.waitUntil(splash::isFinishing);
        return (MainActivity) AppRun.next();
    }
}
