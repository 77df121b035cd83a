/*
 * Exercises a user's profile screen, opened from the People list through People.profile: its
 * header and posts, follow and chat, the followers and following lists, block and unblock from the
 * tool bar menu, reporting a user, and changing one's own cover. Server effects are checked
 * through toasts and button labels, and for the cover by asking the backend for the profile
 * directly. Each test opens the profile anew through People.profile.
 */
package london.secondscreen.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

import london.secondscreen.AppRun;
import london.secondscreen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void somebodysProfileShowsTheirPostsAndLetsMeFollowAndChat() {
        Activity profile = People.profile("anna", "ben");
        assertEquals("@ben", profile.getTitle().toString());
        // Counts and their labels share one TextView each, hence the newline inside
        // "1\nFollowers".
        assertEquals("[Ben Okafor][Manchester, United Kingdom][Unfollow][Chat][Here for the brass.][1\nFollowers][2\nFollowing]",
                People.texts(profile.findViewById(R.id.header_container)));
        // The posts load after the header, so the wait is on the list rows.
        AppRun.waitUntil(() -> People.rows(profile.findViewById(R.id.recycler_view)).contains("Opening night looks amazing"));

        // The button starts as Unfollow, so this click unfollows.
        profile.findViewById(R.id.btn_follow).performClick();
        AppRun.waitUntil(() -> "You no longer follow @ben".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Follow", ((TextView) profile.findViewById(R.id.btn_follow)).getText().toString());

        profile.findViewById(R.id.btn_chat).performClick();
        Intent chat = shadowOf(AppRun.app()).getNextStartedActivity();
        // getShortClassName gives the name relative to the package, hence the leading dot.
        assertEquals(".ui.im.MessageActivity", chat.getComponent().getShortClassName());
        assertEquals("ben", chat.getStringExtra("userName"));
    }

    @Test
    public void aUsersFollowersAndWhomTheyFollow() {
        Activity profile = People.profile("anna", "ben");
        profile.findViewById(R.id.btn_user_followers).performClick();
        Activity followers = AppRun.next();
        assertEquals("Followers", followers.getTitle().toString());
        People.shows(followers, "[Anna Lee][@anna][favouriteGenre: Indie]");

        // The profile activity is still alive behind the followers screen, so its second button
        // can be clicked.
        profile.findViewById(R.id.btn_user_following).performClick();
        Activity following = AppRun.next();
        assertEquals("Following", following.getTitle().toString());
        People.shows(following, "[Anna Lee][@anna][favouriteGenre: Indie]\n[Festival Team][@festival][Unfollow]");
    }

    @Test
    public void blockAndUnblockFromTheMenu() {
        Activity profile = People.profile("anna", "ben");
        // Blocking turns the follow button into Unblock; picking Unblock from the same menu brings
        // Follow back and shows the Block item again.
        People.pick(profile, "Block");
        AppRun.waitUntil(() -> "@ben is blocked".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Unblock", ((TextView) profile.findViewById(R.id.btn_follow)).getText().toString());

        People.pick(profile, "Unblock");
        AppRun.waitUntil(() -> "@ben is unblocked".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Follow", ((TextView) profile.findViewById(R.id.btn_follow)).getText().toString());
        assertTrue(People.menu(profile, "Block").isVisible());
    }

    /** An empty reason sends nothing; a reason gets the server's thanks. */
    @Test
    public void reportAUser() {
        Activity profile = People.profile("anna", "ben");
        People.pick(profile, "Report user");
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A toast that never comes cannot be awaited, so the test lets one second of wall-clock
        // time pass before expecting none.
        long later = System.currentTimeMillis() + 1000;
        AppRun.waitUntil(() -> System.currentTimeMillis() > later);
        assertNull(ShadowToast.getTextOfLatestToast());

        People.pick(profile, "Report user");
        // The second pick opens a new dialog, and getLatestAlertDialog returns it rather than the
        // first one.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) People.find(dialog.getWindow().getDecorView(), EditText.class)).setText("Spam in every comment");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitUntil(() -> "Thank you, we will look into it".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** On my own profile: no block or report, and the picked image becomes my cover. */
    @Test
    public void changeMyCoverPhoto() throws Exception {
        Activity profile = People.profile("anna", "anna");
        // On the own profile the Block item exists but is hidden.
        assertFalse(People.menu(profile, "Block").isVisible());
        profile.findViewById(R.id.btn_edit_cover).performClick();
        // The edit button starts an ACTION_GET_CONTENT request for a result, which is answered
        // below with the same intent.
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());

        File picked = new File(profile.getCacheDir(), "picked.png");
        // A blank 400 by 300 PNG in the cache directory serves as the picked image.
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", picked);
        // Delivers RESULT_OK with the file's URI as data, as a picker would.
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The upload counts as done once the backend's profile no longer names the old cover file.
        AppRun.waitUntil(() -> !People.post(null, "api/users/profileByUsername", "username", "anna").contains("cover-anna.jpg"));
        // The scaled copy that was sent is gone.
        AppRun.waitUntil(() -> Arrays.stream(profile.getCacheDir().list()).noneMatch(name -> name.startsWith("cover")));
    }
}
