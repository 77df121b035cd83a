/*
 * Checks that rows of the notifications list open the screens they name: the first row opens a
 * post's detail screen with the post id, and the second opens a user's profile by user name.
 * Started intents are read from the application's shadow, and only the post screen is actually
 * started, to check that the id is enough to load the post.
 */
package london.secondscreen.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import london.secondscreen.AppRun;
import london.secondscreen.ui.MainActivity;
import london.secondscreen.ui.posts.PostDetailActivity;
import london.secondscreen.ui.users.UserProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    @Test
    public void myNotificationsOpenThePostOrTheProfileTheyName() {
        MainActivity main = Screens.open("anna", "Notifications");
        // Waits for at least two rows, since both taps need a bound view holder at positions 0 and
        // 1.
        RecyclerView list = Screens.list(main, 2);
        String text = Screens.text(main);
        assertTrue(text, text.contains("liked your post") && text.contains("started following you"));

        Screens.tapRow(list, 0);
        Intent post = shadowOf(AppRun.app()).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(601L, post.getLongExtra("postId", 0));
        Activity screen = AppRun.start(post);
        // The post belongs to the signed-in user, so the handle appearing shows the post loaded
        // from the id alone.
        AppRun.waitUntil(() -> Screens.text(screen).contains("@anna"));

        Screens.tapRow(list, 1);
        Intent profile = shadowOf(AppRun.app()).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("ben", profile.getStringExtra("userName"));
    }
}
