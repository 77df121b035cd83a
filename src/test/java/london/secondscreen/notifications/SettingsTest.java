/*
 * Checks the settings screen reached from the drawer: three labelled buttons open the privacy
 * page, the terms page and the symptom tracker settings, and eight taps on the version line reveal
 * a debug switch. Turning that switch on restarts the app from its splash screen in a cleared
 * task, and from then on the app's injected Retrofit client adds a debugMode header to its
 * requests.
 */
package london.secondscreen.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import london.secondscreen.AppRun;
import london.secondscreen.R;
import london.secondscreen.api.IUsersApi;
import london.secondscreen.megs.MegsSettingsActivity;
import london.secondscreen.ui.MainActivity;
import london.secondscreen.ui.SplashActivity;
import london.secondscreen.ui.ViewModelFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void theSettingsButtonsOpenThePoliciesAndTheTrackerSettings() {
        MainActivity main = Screens.open("anna", "Settings");
        Screens.tap(main, "Privacy policy");
        // page() reads the address the web screen loaded, so each button must start an activity
        // holding a WebView.
        assertEquals("https://festival-app.example/privacy", page(AppRun.next()));
        Screens.tap(main, "Terms and conditions");
        assertEquals("https://www.festival-app.example/terms", page(AppRun.next()));
        Screens.tap(main, "Symptom tracker");
        assertTrue(AppRun.next() instanceof MegsSettingsActivity);
    }

    @Test
    public void eightTapsOnTheVersionRevealTheDebugSwitchWhichRestartsTheAppInDebugMode() throws Exception {
        MainActivity main = Screens.open("anna", "Settings");
        View debug = main.findViewById(R.id.switch_debug);
        // Seven taps leave the switch hidden and the eighth reveals it, which pins the count at
        // exactly eight.
        for (int i = 0; i < 7; i++) Screens.tap(main, "Version 3.95 (1133)");
        assertEquals(View.GONE, debug.getVisibility());
        Screens.tap(main, "Version 3.95 (1133)");
        assertEquals(View.VISIBLE, debug.getVisibility());

        debug.performClick();
        Intent restart = shadowOf(AppRun.app()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK drops the old activities, so the restart begins in a new task.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        ViewModelFactory app = new ViewModelFactory();
        // Injecting a new factory through the app component gives the same Retrofit setup the
        // restarted app uses.
        AppRun.app().getAppComponent().inject(app);
        // raw().request() is the request as it was finally sent, so the header check sees what the
        // client added.
        assertEquals("true", app.mRetrofit.create(IUsersApi.class).savePushToken("t", "d", "android", false)
                .execute().raw().request().header("debugMode"));
    }

    /** The address the web screen shows. */
    private static String page(Activity web) {
        Screens.frames();
        // Takes the first WebView anywhere in the window; a screen without one makes this call
        // fail.
        return shadowOf((WebView) Screens.find(web.getWindow().getDecorView(), v -> v instanceof WebView)).getLastLoadedUrl();
    }
}
