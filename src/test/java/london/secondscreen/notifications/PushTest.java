/*
 * Drives the app's messaging service with Firebase-style data messages and reads back what the
 * notification manager was given. push() builds the message bundle and returns the notification
 * posted under its notifyId, tap() takes the last intent saved in that notification's pending
 * intent, and opens() checks which activity that intent targets. The first test checks that each
 * kind of payload routes to its screen; the second checks how the notification text is chosen.
 */
package london.secondscreen.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import london.secondscreen.AppRun;
import london.secondscreen.R;
import london.secondscreen.services.gcm.GcmIntentService;
import london.secondscreen.ui.MainActivity;
import london.secondscreen.ui.im.MessageActivity;
import london.secondscreen.ui.lineup.ArtistsActivity;
import london.secondscreen.ui.notifications.NotificationsFragment;
import london.secondscreen.ui.posts.PostDetailActivity;
import london.secondscreen.ui.users.UserProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void aPushShowsItsNotificationAndATapOpensTheScreenItNames() {
        // The app is run up to its main screen first, so the pushes reach a running, signed-in
        // app.
        AppRun.signIn("anna");
        Activity running = AppRun.launch();
        AppRun.waitUntil(running::isFinishing);
        AppRun.next();
        Notification liked = push("1", "message", "ben liked your post", "shareableType", "post", "shareableId", "601");
        // A second post push under another id is posted before the first is tapped; the tap must
        // still open post 601, so each notification keeps its own intent.
        push("2", "message", "chloe shared your post", "shareableType", "post", "shareableId", "604");
        assertEquals(601L, opens(PostDetailActivity.class, liked).getLongExtra("postId", 0));
        assertEquals(302L, opens(ArtistsActivity.class, push("3", "message", "Kai Rivers soon", "shareableType", "lineup", "shareableId", "302")).getLongExtra("lineupId", 0));
        assertEquals("ben", opens(UserProfileActivity.class, push("4", "message", "ben follows you", "userName", "ben")).getStringExtra("userName"));
        assertEquals("ben", opens(MessageActivity.class, push("5", "message", "ben: hi", "chatUserName", "ben")).getStringExtra("userName"));

        // Any other message opens the app at the notifications list.
        Activity splash = AppRun.start(tap(push("6", "message", "Doors open at six")));
        AppRun.waitUntil(splash::isFinishing);
        MainActivity main = (MainActivity) AppRun.next();
        // Lets the fragment transaction that shows the notifications list run before the check.
        Screens.frames();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof NotificationsFragment);
    }

    @Test
    public void theTextComesFromTheNamedStringWithItsParamsOrElseFromTheMessage() {
        // The named string is filled with the params from the JSON array, and the message is then
        // not used.
        assertEquals("Day one (12 photos)", text(push("1", "loc_message", "gallery_photos", "loc_params", "[\"Day one\",\"12\"]", "message", "x")));
        // An unknown string name falls back to the message.
        assertEquals("New photos", text(push("2", "loc_message", "no_such_string", "message", "New photos")));
        // A known string name without params also falls back to the message.
        assertEquals("New photos", text(push("5", "loc_message", "gallery_photos", "message", "New photos")));
        // With neither loc_message nor message, the value under "default" becomes the text.
        assertEquals("Hello", text(push("3", "default", "Hello")));
        // A payload with no text posts no notification, so the lookup under id 4 returns null.
        assertNull(push("4", "shareableType", "post", "shareableId", "601"));
    }

    /** Hands a data message to the app's messaging service as Firebase does; returns the notification shown. */
    static Notification push(String notifyId, String... data) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "100000000001");
        bundle.putString("google.message_id", "0:" + notifyId);
        bundle.putString("notifyId", notifyId);
        // Even indexes are keys and odd indexes their values, so push("1", "message", "x") puts
        // message=x; an odd-length array throws on its last key.
        for (int i = 0; i < data.length; i += 2) bundle.putString(data[i], data[i + 1]);
        // A new service per message, set up through Robolectric so its onCreate runs before
        // onMessageReceived.
        Robolectric.setupService(GcmIntentService.class).onMessageReceived(new RemoteMessage(bundle));
        NotificationManager manager = (NotificationManager) AppRun.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // notifyId doubles as the notification id, so it must parse as an int; null means nothing
        // was posted under it.
        return shadowOf(manager).getNotification(Integer.parseInt(notifyId));
    }

    /** The screen a tap on the notification starts. */
    static Intent tap(Notification notification) {
        Intent[] intents = shadowOf(notification.contentIntent).getSavedIntents();
        // A pending intent built from a task stack saves several intents; the last one is the
        // screen shown on top.
        return intents[intents.length - 1];
    }

    private static Intent opens(Class<?> screen, Notification notification) {
        Intent intent = tap(notification);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(Notification notification) {
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }
}
