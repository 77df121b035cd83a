/*
 * Checks where the launcher leads. Without a sign-in, the splash must save a non-empty "menus"
 * preference and the following activity must start SignUpActivity. With a signed-in user, the
 * splash must hand over to a MainActivity whose drawer has more than five entries, starting with
 * "NEWS".
 */
package london.secondscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import london.secondscreen.model.AppMenu;
import london.secondscreen.preferences.AppPreferences;
import london.secondscreen.ui.MainActivity;
import london.secondscreen.ui.SplashActivity;
import london.secondscreen.ui.su.SignUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void withoutTokenTheLauncherLeadsToSignIn() {
        Activity splash = AppRun.launch();
        assertTrue(splash instanceof SplashActivity);
        AppRun.waitUntil(splash::isFinishing);

        // Once the splash has finished, it must already have saved the menus it fetched.
        assertFalse(AppPreferences.load(splash, "menus", AppMenu.class).isEmpty());
        Activity start = AppRun.next();
        AppRun.waitUntil(start::isFinishing);
        // The hand-off is read from the next activity started on the application, compared by
        // class name, instead of from a running activity.
        assertEquals(SignUpActivity.class.getName(), shadowOf(AppRun.app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withTokenTheLauncherOpensTheMenu() {
        AppRun.signIn("anna");
        Activity splash = AppRun.launch();
        AppRun.waitUntil(splash::isFinishing);

        MainActivity main = (MainActivity) AppRun.next();
        // The drawer may appear only after the activity is returned, so the test waits for
        // nav_view before reading its menu.
        AppRun.waitUntil(() -> main.findViewById(R.id.nav_view) != null);
        com.google.android.material.navigation.NavigationView nav = main.findViewById(R.id.nav_view);
        assertTrue(nav.getMenu().size() > 5);
        assertEquals("NEWS", nav.getMenu().getItem(0).getTitle().toString());
    }
}
