/*
 * Checks the push token path: the messaging service keeps a new token in the default shared
 * preferences and a RegistrationJobService is started, which sends the token to the test backend
 * and removes the stored token once that works. runJob() plays the system's part by finding the
 * job among the started services and running it. The tests cover a new token, a token left stored
 * before launch that the app sends at start, and a failed send that keeps the token and starts
 * another service later.
 */
package london.secondscreen.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.time.Duration;

import london.secondscreen.AppRun;
import london.secondscreen.services.gcm.GcmIntentService;
import london.secondscreen.services.gcm.RegistrationJobService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushTokenTest {

    /**
     * The same preferences the app keeps the unsent token in, so tests can seed it and read it
     * back.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AppRun.app());

    @Test
    public void aNewTokenIsRegisteredWithTheBackend() {
        AppRun.signIn("anna");
        Activity splash = AppRun.launch();
        AppRun.waitUntil(splash::isFinishing);
        Robolectric.setupService(GcmIntentService.class).onNewToken("token-1");
        runJob();
        // Removal of the stored token marks a finished send; the backend record is checked only
        // after that.
        AppRun.waitUntil(() -> !prefs.contains(RegistrationJobService.PUSH_TOKEN));
        assertTrue(AppRun.app().backend.records("pushTokens").contains("\"token\":\"token-1\""));
    }

    @Test
    public void aTokenNotYetRegisteredIsSentAgainAtStart() {
        AppRun.signIn("anna");
        // Seeded before launch, as if an earlier send never finished, so only the app's start can
        // send it.
        prefs.edit().putString(RegistrationJobService.PUSH_TOKEN, "token-2").apply();
        Activity splash = AppRun.launch();
        AppRun.waitUntil(splash::isFinishing);
        runJob();
        AppRun.waitUntil(() -> !prefs.contains(RegistrationJobService.PUSH_TOKEN));
        assertTrue(AppRun.app().backend.records("pushTokens").contains("\"token\":\"token-2\""));
    }

    @Test
    public void aFailedRegistrationKeepsTheTokenAndTriesAgainLater() {
        AppRun.signIn("anna");
        // With the backend down the send fails, so the token must stay stored.
        AppRun.app().backend.shutdown();
        Robolectric.setupService(GcmIntentService.class).onNewToken("token-3");
        RegistrationJobService job = runJob();
        AppRun.waitUntil(() -> shadowOf(job).isStoppedBySelf());
        assertEquals("token-3", prefs.getString(RegistrationJobService.PUSH_TOKEN, null));
        // Runs everything the main looper has queued for the next 31 seconds, which must include
        // the delayed retry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertNotNull(shadowOf(AppRun.app()).getNextStartedService());
    }

    /** Runs the registration job the dispatcher started, as the system runs a started service. */
    private static RegistrationJobService runJob() {
        // Runs queued main-thread work first, so a service started from it is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent;
        do {
            intent = shadowOf(AppRun.app()).getNextStartedService();
        } while (intent != null && (intent.getComponent() == null
                || !RegistrationJobService.class.getName().equals(intent.getComponent().getClassName())));
        assertNotNull("no registration job started", intent);
        // startCommand(0, 1) passes no flags and start id 1; get() returns the service so its
        // shadow can report whether it stopped itself.
        return Robolectric.buildService(RegistrationJobService.class, intent).create().startCommand(0, 1).get();
    }
}
