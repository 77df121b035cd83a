/*
 * Robolectric tests of the lineup screen. The first checks the stage pages, each stage's slots in
 * ascending and then descending order, and switching dates from the toolbar spinner. The second
 * changes the backend's slots and pulls to resync, then expects updated rows and reminders. A pull
 * against a stopped backend must toast the connection error and keep the rows.
 */
package london.secondscreen.lineup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Spinner;

import java.time.Instant;
import java.util.List;

import london.secondscreen.AppRun;
import london.secondscreen.R;
import london.secondscreen.ui.MainActivity;
import london.secondscreen.ui.lineup.LineupFragment;

import okhttp3.HttpUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Jobs.class)
public class LineupTest {

    @Test
    public void eachDateShowsItsStagesWithTheSlotsInOrder() {
        MainActivity main = LineupRun.open("anna", "Line-up");
        LineupFragment lineup = LineupRun.lineup(main);
        // Page titles come from the pager adapter in page order.
        assertEquals(List.of("Main Stage", "The Tent", "Forest Stage"), LineupRun.pages(lineup));
        // The resources' order (ASC); the settings' lineupStartHour (6) puts 01:30 at the end of the day.
        assertEquals(List.of("[Brass Parade][16:00 - 17:00]", "[Kai Rivers][18:00 - 19:15]", "[Aurora Lights][21:00 - 22:30]"),
                LineupRun.rows(LineupRun.stage(lineup, "Main Stage")));
        assertEquals(List.of("[Drum Circle][18:50 - 21:30]", "[Violet Static][01:30 - 03:00]"),
                LineupRun.rows(LineupRun.stage(lineup, "Forest Stage")));

        // Descending order puts Violet Static first, so a 01:30 slot still counts as the end of
        // Friday.
        shadowOf(main).clickMenuItem(R.id.sort_desc);
        assertEquals(List.of("[Violet Static][01:30 - 03:00]", "[Drum Circle][18:50 - 21:30]"),
                LineupRun.rows(LineupRun.stage(lineup, "Forest Stage")));

        Spinner dates = main.findViewById(R.id.menu_line_up);
        // The spinner starts on the first festival date.
        assertEquals("Fri 09 Jul 27", dates.getSelectedItem().toString());
        dates.setSelection(1);
        // Rows for the new date load asynchronously, so this polls for Saturday's single Main
        // Stage slot.
        AppRun.waitUntil(() -> LineupRun.rows(LineupRun.stage(lineup, "Main Stage")).equals(List.of("[The Night Owls][20:00 - 21:30]")));
        assertEquals("Sat 10 Jul 27", dates.getSelectedItem().toString());
    }

    @Test
    public void aPullShowsTheFestivalsChangesAndKeepsTheFavouritesInStep() throws Exception {
        MainActivity main = LineupRun.open("ben", "Line-up");
        LineupFragment lineup = LineupRun.lineup(main);
        LineupRun.star(LineupRun.stage(lineup, "Main Stage"), 0);
        LineupRun.star(LineupRun.stage(lineup, "Main Stage"), 1);
        // The reminders are 15 minutes before 16:00 and 18:00.
        assertEquals(List.of("2027-07-09T15:45:00Z", "2027-07-09T17:45:00Z"), LineupRun.reminders());

        // Brass Parade is called off and Kai Rivers starts half an hour later.
        LineupRun.festival(slots -> {
            // Slot 300 is Brass Parade and 301 is Kai Rivers, and startTime is held in epoch
            // milliseconds.
            slots.remove(300L);
            slots.get(301L).addProperty("startTime", Instant.parse("2027-07-09T18:30:00Z").toEpochMilli());
        });
        // pull fires the refresh listener and then runs the queued sync work to completion.
        LineupRun.pull(lineup);
        AppRun.waitUntil(() -> !lineup.mIsLoading.get());
        AppRun.waitUntil(() -> LineupRun.rows(LineupRun.stage(lineup, "Main Stage"))
                .equals(List.of("[Kai Rivers][18:30 - 19:15]", "[Aurora Lights][21:00 - 22:30]")));
        // Brass Parade's reminder is gone, and Kai Rivers' moves to 18:30 minus 15 minutes.
        assertEquals(List.of("2027-07-09T18:15:00Z"), LineupRun.reminders());

        // A sync that fails says why and keeps what was shown.
        HttpUrl backend = HttpUrl.get(AppRun.app().backend.url());
        AppRun.app().backend.shutdown();
        // Reset so that the latest toast can only come from the next pull.
        ShadowToast.reset();
        LineupRun.pull(lineup);
        // No wait is needed because pull runs the failing sync before returning, and loading is
        // already cleared.
        assertFalse(lineup.mIsLoading.get());
        // The message embeds the backend's host and port in the client's connection-error format.
        assertEquals("Failed to connect to /" + backend.host() + ":" + backend.port(), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("[Kai Rivers][18:30 - 19:15]", "[Aurora Lights][21:00 - 22:30]"),
                LineupRun.rows(LineupRun.stage(lineup, "Main Stage")));
    }
}
