/*
 * Exercises the people list and the leaderboard through the UI: searching, following and
 * unfollowing, unblocking, a refused follow and the leaderboard order. Rows are compared as text
 * from People.rows, one line per shown row with each visible text in brackets, so a changed button
 * label shows up as a changed row. Blocks set up beforehand go straight to the backend through
 * People.as, as from another signed-in device.
 */
package london.secondscreen.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import london.secondscreen.AppRun;
import london.secondscreen.R;
import london.secondscreen.ui.MainActivity;
import london.secondscreen.ui.users.ShowUserPhotoDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PeopleTest {

    @Test
    public void findSomebodyFollowUnfollowAndSeeTheirPhoto() {
        MainActivity main = People.open("anna", "People");
        // Typing "ch" narrows the list to one row, whose button reads Follow before the first
        // click.
        People.type(main, "ch");
        RecyclerView list = People.shows(main, "[Chloé Martin][@chloe][Follow]");
        list.getChildAt(0).findViewById(R.id.btn_member_followed).performClick();
        People.shows(main, "[Chloé Martin][@chloe][Unfollow]");
        assertEquals("You are now following @chloe", ShadowToast.getTextOfLatestToast());
        list.getChildAt(0).findViewById(R.id.btn_member_followed).performClick();
        People.shows(main, "[Chloé Martin][@chloe][Follow]");

        // The photo opens a dialog as a child of the fragment in content_frame; the idle lets that
        // transaction run before the lookup.
        list.getChildAt(0).findViewById(R.id.img_member_photo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShowUserPhotoDialog photo = (ShowUserPhotoDialog) main.getSupportFragmentManager()
                .findFragmentById(R.id.content_frame).getChildFragmentManager().getFragments().get(0);
        // The dialog must ask for the avatar at the 200 by 200 size.
        assertEquals("https://media.imagecdn.example/avatar-chloe.jpg?width=200&height=200", photo.getUrlPhoto());
    }

    @Test
    public void somebodyIBlockedIsUnblockedFromTheList() {
        // The signed-in user blocks user 2 on the backend before the app starts, so that row loads
        // with Unblock.
        People.as("anna", "api/users/block", "user_id", "2");
        MainActivity main = People.open("anna", "People");
        // The signed-in user's own row has no button and shows the favourite genre instead.
        RecyclerView list = People.shows(main, "[Anna Lee][@anna][favouriteGenre: Indie]\n[Ben Okafor][@ben][Unblock]\n[Chloé Martin][@chloe][Follow]\n[Festival Team][@festival][Unfollow]");
        People.row(list, "@ben").findViewById(R.id.btn_member_followed).performClick();
        // Waits on that one row's text, since it is the only row that changes.
        AppRun.waitUntil(() -> People.texts(People.row(list, "@ben")).equals("[Ben Okafor][@ben][Follow]"));
        assertEquals("@ben is unblocked", ShadowToast.getTextOfLatestToast());
    }

    /** A refused follow shows the server's answer and leaves the button as it was, usable again. */
    @Test
    public void aRefusedFollowLeavesTheButtonUsable() {
        // Here the other user blocks the signed-in user, id 1, so the server refuses the follow.
        People.as("chloe", "api/users/block", "user_id", "1");
        MainActivity main = People.open("anna", "People");
        People.type(main, "ch");
        View follow = People.shows(main, "[Chloé Martin][@chloe][Follow]").getChildAt(0).findViewById(R.id.btn_member_followed);
        follow.performClick();
        AppRun.waitUntil(() -> "You cannot follow this user".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the button must be enabled and the row must still read Follow.
        assertTrue(follow.isEnabled());
        People.shows(main, "[Chloé Martin][@chloe][Follow]");
    }

    @Test
    public void theLeaderboardListsTheMostFollowedFirst() {
        MainActivity main = People.open("anna", "Leaderboard");
        // The expected rows give the leaderboard's order; the own row has no button here.
        People.shows(main, "[Festival Team][@festival][Unfollow]\n[Anna Lee][@anna]\n[Ben Okafor][@ben][Unfollow]\n[Chloé Martin][@chloe][Follow]");
        // The leaderboard has no search action, unlike the People list.
        assertNull(main.findViewById(R.id.action_search));
    }
}
