/*
 * Checks that Ben's events list shows all three events with their places, dates, place counts and
 * times. It also checks that a refresh, after another user follows an event, shows the new count.
 */
package london.secondscreen.events;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;

import london.secondscreen.AppRun;
import london.secondscreen.ui.MainActivity;
import london.secondscreen.ui.events.EventsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    @Test
    public void theListShowsEveryEventAndAPullFetchesItAgain() throws Exception {
        MainActivity main = EventsRun.open("ben", "Events");
        RecyclerView list = EventsRun.list(main, EventsFragment.class);
        AppRun.waitUntil(() -> list.getChildCount() == 3);
        assertEquals("[Winter Warm-up][The Roundhouse, London][20 Nov][][0][19:00]", EventsRun.texts(list.getChildAt(0)));
        assertEquals("[Silent Disco][Forest Stage][10 Jul – 11 Jul][][1/2][22:00]", EventsRun.texts(list.getChildAt(2)));

        EventsRun.follow("chloe", 401);
        // The pull the swipe layout reports to its listener.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getParent();
        // mListener is the private field where SwipeRefreshLayout keeps its OnRefreshListener;
        // reflection reaches it to fire a refresh without a swipe gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Chloe's follow fills Silent Disco from 1/2 to 2/2, and the row shows it only after the
        // list is fetched again.
        AppRun.waitUntil(() -> EventsRun.texts(list.getChildAt(2)).contains("[2/2]"));
    }
}
