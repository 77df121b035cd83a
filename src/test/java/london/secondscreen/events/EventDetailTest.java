/*
 * Covers the event screen Ben reaches from the events list. The tests check its card and posts,
 * following and unfollowing, a refresh during a follow, a full event, the ticket link and song
 * votes. Each test starts through openSilentDisco, which keeps the events list in a field. Tests
 * use that field to check that the list row's place count changes along with the card. Follow taps
 * wait for both a toast and a re-enabled button, so assertions read the state after the request
 * finished.
 */
package london.secondscreen.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import london.secondscreen.AppRun;
import london.secondscreen.R;
import london.secondscreen.databinding.FragmentPostsBindingImpl;
import london.secondscreen.ui.MainActivity;
import london.secondscreen.ui.events.EventsFragment;
import london.secondscreen.ui.events.VotesFragment;
import london.secondscreen.ui.posts.PostsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EventDetailTest {

    /**
     * Set by openSilentDisco, so it is only valid after that call; Silent Disco is its row at
     * index 2.
     */
    private RecyclerView events;

    /** Ben taps "Silent Disco" (1 of 2 places taken) in the events list: its screen's list. */
    private RecyclerView openSilentDisco() {
        MainActivity main = EventsRun.open("ben", "Events");
        events = EventsRun.list(main, EventsFragment.class);
        AppRun.waitUntil(() -> events.getChildCount() == 3);
        // Index 2 is the third of the three rows, Silent Disco.
        events.getChildAt(2).performClick();
        RecyclerView posts = EventsRun.list((FragmentActivity) AppRun.next(), PostsFragment.class);
        // The posts list's first child is the event card, and waiting for its title shows the
        // event has loaded.
        AppRun.waitUntil(() -> EventsRun.texts(posts.getChildAt(0)).startsWith("[Silent Disco]"));
        return posts;
    }

    private void tapAndWaitForMessage(View button) {
        // Clearing toasts first keeps an older toast from ending the wait early.
        ShadowToast.reset();
        button.performClick();
        // Waiting for the button to be enabled as well as for the toast lets the caller read the
        // state after the request has finished.
        AppRun.waitUntil(() -> ShadowToast.getLatestToast() != null && button.isEnabled());
    }

    @Test
    public void anEventShowsItsCardThenItsPosts() {
        RecyclerView posts = openSilentDisco();
        // "RSVP 1 places left" is the button text while 1 of the 2 places is taken.
        assertEquals("[Silent Disco][Forest Stage][10 Jul 22:00 – 11 Jul 2:00]"
                + "[Three channels, one forest. Headphones at the Forest Stage bar; only two places left.]"
                + "[RSVP 1 places left][Tickets][Votes]", EventsRun.texts(posts.getChildAt(0)));
        // Scrolling to the last item brings the final post into view so its text can be read.
        posts.scrollToPosition(posts.getAdapter().getItemCount() - 1);
        AppRun.waitUntil(() -> EventsRun.texts(posts).contains("Silent disco anyone?"));
    }

    @Test
    public void followingAndUnfollowingShowOnTheCardAndInTheList() {
        View track = openSilentDisco().getChildAt(0).findViewById(R.id.btn_track);
        tapAndWaitForMessage(track);
        assertEquals("You are following Silent Disco", ShadowToast.getTextOfLatestToast());
        assertTrue(track.isSelected());
        // Ben's follow takes the last place: with 2 of 2 taken, the button reads 0 places left and
        // the list row shows [2/2].
        AppRun.waitUntil(() -> ((android.widget.TextView) track).getText().toString().equals("RSVP'd 0 places left"));
        AppRun.waitUntil(() -> EventsRun.texts(events.getChildAt(2)).contains("[2/2]"));

        tapAndWaitForMessage(track);
        assertEquals("You no longer follow Silent Disco", ShadowToast.getTextOfLatestToast());
        assertFalse(track.isSelected());
        // Unfollowing gives the place back, so the row returns to [1/2].
        AppRun.waitUntil(() -> EventsRun.texts(events.getChildAt(2)).contains("[1/2]"));
    }

    @Test
    public void aPullToRefreshWhileAFollowIsSentLeavesTheButtonOpen() {
        RecyclerView posts = openSilentDisco();
        posts.getChildAt(0).findViewById(R.id.btn_track).performClick();
        FragmentPostsBindingImpl binding = DataBindingUtil.findBinding(posts);
        // Calls the refresh callback the binding generated, as a swipe would, while the follow
        // request is still out.
        binding._internalCallbackOnRefresh(1);
        // The wait succeeds only once the button is enabled again after the refresh; a button left
        // disabled ends the wait without it.
        AppRun.waitUntil(() -> posts.getChildAt(0).findViewById(R.id.btn_track).isEnabled());
    }

    @Test
    public void aFullEventRefusesTheFollow() throws Exception {
        View track = openSilentDisco().getChildAt(0).findViewById(R.id.btn_track);
        // Chloe takes the last place of event 401, Silent Disco, on the server while Ben's card
        // still shows one free.
        EventsRun.follow("chloe", 401);
        tapAndWaitForMessage(track);
        // The toast text doubles as the failure message, so a different server answer shows up in
        // the report.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("This event is full"));
        assertFalse(track.isSelected());
        // The list row still reads [1/2]; the refused follow left it unchanged.
        assertTrue(EventsRun.texts(events.getChildAt(2)).contains("[1/2]"));
    }

    @Test
    public void ticketsOpenTheTicketLink() {
        openSilentDisco().getChildAt(0).findViewById(R.id.btn_tickets).performClick();
        Intent intent = shadowOf(AppRun.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://tickets.festival-app.example/silent-disco", intent.getDataString());
    }

    @Test
    public void votesForTheEventsSongsShowTheCountsThatComeBack() {
        RecyclerView posts = openSilentDisco();
        posts.getChildAt(0).findViewById(R.id.btn_votes).performClick();
        // The votes screen is placed in the same activity, which is reached through the posts
        // list's context.
        RecyclerView songs = EventsRun.list((FragmentActivity) posts.getContext(), VotesFragment.class);
        // Before Ben votes, the single vote is on Static Dreams: 100% against 0%.
        assertEquals("[Static Dreams][Violet Static][100%]", EventsRun.texts(songs.getChildAt(0)));
        assertEquals("[Halcyon Days][DJ Halcyon][0%]", EventsRun.texts(songs.getChildAt(1)));

        songs.getChildAt(1).performClick();
        // Ben's vote on the second song splits the two votes one each, 50% apiece.
        AppRun.waitUntil(() -> EventsRun.texts(songs.getChildAt(1)).contains("[50%]"));
        assertEquals("[Static Dreams][Violet Static][50%]", EventsRun.texts(songs.getChildAt(0)));
    }
}
