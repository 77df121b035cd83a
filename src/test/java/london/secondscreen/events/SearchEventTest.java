/*
 * Checks that a search for an event lists it and that the result opens the event's card. It also
 * checks that opening an event id the server does not know shows the server's error with no
 * content.
 */
package london.secondscreen.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import london.secondscreen.AppRun;
import london.secondscreen.R;
import london.secondscreen.ui.MainActivity;
import london.secondscreen.ui.events.EventDetailActivity;
import london.secondscreen.ui.posts.PostsFragment;
import london.secondscreen.ui.search.SearchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchEventTest {

    @Test
    public void anEventFoundBySearchOpensWithItsCard() {
        MainActivity main = EventsRun.open("anna", "Search");
        // The search view is only found once the menu is in place, so the test waits for it before
        // typing.
        AppRun.waitUntil(() -> main.findViewById(R.id.action_search) != null);
        ((SearchView) main.findViewById(R.id.action_search)).setQuery("disco", false);
        RecyclerView results = EventsRun.list(main, SearchFragment.class);
        assertEquals("[Silent Disco][Forest Stage]", EventsRun.texts(results.getChildAt(0)));

        results.getChildAt(0).performClick();
        RecyclerView posts = EventsRun.list((FragmentActivity) AppRun.next(), PostsFragment.class);
        AppRun.waitUntil(() -> EventsRun.texts(posts.getChildAt(0)).startsWith("[Silent Disco][Forest Stage]"));
    }

    /** A result opens the event by its id (as above); one that is gone by then gets the server's answer. */
    @Test
    public void anEventThatIsGoneShowsTheError() {
        AppRun.signIn("anna");
        // Started directly with the eventId extra a result would pass, using 999, an id with no
        // event.
        EventDetailActivity detail = (EventDetailActivity) AppRun.start(
                new Intent(AppRun.app(), EventDetailActivity.class).putExtra("eventId", 999L));
        AppRun.waitUntil(() -> "Event not found".equals(ShadowToast.getTextOfLatestToast()));
        // With the progress bar hidden and no fragment in the content frame, the failure leaves
        // only the toast on screen.
        assertEquals(View.GONE, detail.findViewById(R.id.progressBar).getVisibility());
        assertNull(EventsRun.content(detail));
    }
}
