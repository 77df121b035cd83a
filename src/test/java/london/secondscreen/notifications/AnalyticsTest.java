/*
 * Checks that showing the posts screen and opening a push notification each reach analytics twice:
 * once as a Firebase Analytics event, caught by a measurement listener, and once as a tracker hit,
 * read back from the lines logged under the "Analytics" tag. The listener and the log level are
 * set before the app starts, so the first screen's event is not missed. The test then starts the
 * tap intent of a post push built by PushTest and waits for the event naming that post before it
 * checks the tracker text.
 */
package london.secondscreen.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.measurement.AppMeasurement;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import london.secondscreen.AppRun;
import london.secondscreen.ui.posts.PostDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void screensAndPushOpeningsReachTheTrackerAndFirebaseAnalytics() {
        // Android grants the manifest's normal permissions at install; Firebase measures nothing
        // without them.
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        // The test's waits and streams read this list while the listener may still be adding to
        // it; a copy-on-write list lets both happen without a ConcurrentModificationException.
        List<Bundle> firebase = new CopyOnWriteArrayList<>();
        AppMeasurement.getInstance(AppRun.app()).registerOnMeasurementEventListener((origin, name, params, time) -> {
            // Only events from origin "app" are kept, so events Firebase logs on other origins
            // cannot take index 0 ahead of the screen event.
            if (origin.equals("app")) firebase.add(params);
        });
        // Makes Log.isLoggable return true for this tag at every level, so code that checks it
        // before logging writes the lines tracker() reads.
        ShadowLog.setLoggable("Analytics", Log.VERBOSE);

        AppRun.signIn("anna");
        AppRun.main();
        AppRun.waitUntil(() -> !firebase.isEmpty());
        assertEquals("PostsFragment", firebase.get(0).getString("content_type"));
        assertEquals("id-posts", firebase.get(0).getString("item_id"));
        assertTrue(tracker().contains("screen=posts"));

        AppRun.start(PushTest.tap(PushTest.push("7", "message", "ben liked your post", "shareableType", "post", "shareableId", "601")));
        // The wait matches on item_id rather than index 0, because the push event arrives after
        // the earlier screen events.
        AppRun.waitUntil(() -> firebase.stream().anyMatch(event -> "id-postId-601".equals(event.getString("item_id"))));
        assertTrue(firebase.stream().anyMatch(event -> "push-open-postId-601".equals(event.getString("content_type"))));
        // The whole tracker text is passed as the failure message; "(?s)" lets ".*" cross the
        // newlines tracker() puts between hits.
        assertTrue(tracker(), tracker().matches("(?s).*type=event.*") && tracker().contains("category=push") && tracker().contains("value=601"));
    }

    /** What the analytics stand-in's tracker was sent. */
    private static String tracker() {
        StringBuilder hits = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) hits.append(item.msg).append('\n');
        return hits.toString();
    }
}
