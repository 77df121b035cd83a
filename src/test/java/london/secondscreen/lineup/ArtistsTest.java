/*
 * Checks as Ben that a line-up slot with several artists opens a list of them. It then checks that
 * the map item on that list and on an artist's profile sends the slot's stage to the map. A slot
 * of a single artist with no description opens the profile directly. The test opens Maps first and
 * then picks Line-up from the same activity. It runs with the Jobs shadow and a tall screen, which
 * keeps all rows laid out.
 */
package london.secondscreen.lineup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import london.secondscreen.AppRun;
import london.secondscreen.R;
import london.secondscreen.model.MapItem;
import london.secondscreen.model.MapPoint;
import london.secondscreen.ui.MainActivity;
import london.secondscreen.ui.lineup.ArtistProfileActivity;
import london.secondscreen.ui.lineup.ArtistsActivity;
import london.secondscreen.ui.lineup.LineupFragment;
import london.secondscreen.ui.sitemap.MapActivity;
import london.secondscreen.ui.sitemap.MapsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Jobs.class, qualifiers = "h1000dp")
public class ArtistsTest {

    @Test
    public void aSlotShowsItsArtistsAndEachProfileWithItsStageOnTheMap() {
        // The maps are kept once the user has seen them.
        MainActivity main = LineupRun.open("ben", "Maps");
        LineupRun.list(main, MapsFragment.class);
        LineupFragment lineup = LineupRun.lineup(LineupRun.pick(main, "Line-up"));
        LineupRun.stage(lineup, "The Tent").getChildAt(1).performClick();

        Activity slot = AppRun.next();
        assertEquals(ArtistsActivity.class, slot.getClass());
        RecyclerView artists = slot.findViewById(R.id.recycler_view);
        AppRun.waitUntil(() -> artists.getChildCount() == 3);
        // The first row is the slot header, with artists, times, day and stage, followed by one
        // row per artist: three children in all.
        assertEquals(List.of("[Halcyon b2b Lumen][23:00 - 01:00 // Friday 09 July 2027 // The Tent]",
                "[DJ Halcyon][House and disco all night.]", "[Lumen][Electronic live act.]"), LineupRun.rows(artists));
        LineupRun.menu(slot, R.id.map);
        // The map intent carries a MapItem whose only point is the slot's stage.
        assertEquals(List.of("The Tent"), points(shadowOf(AppRun.app()).getNextStartedActivity()));

        // Child 2 is the second artist, Lumen.
        artists.getChildAt(2).performClick();
        Activity profile = AppRun.next();
        assertEquals(ArtistProfileActivity.class, profile.getClass());
        AppRun.waitUntil(() -> ((TextView) profile.findViewById(R.id.bio)).length() > 0);
        assertEquals("[Book][Lumen][Electronic live act.]", LineupRun.texts(profile.findViewById(R.id.content_frame)));
        profile.findViewById(R.id.book).performClick();
        assertEquals("https://lumen.example/booking", shadowOf(AppRun.app()).getNextStartedActivity().getDataString());
        LineupRun.menu(profile, R.id.map);
        // The profile's map item points at the same stage as the slot it came from.
        assertEquals(List.of("The Tent"), points(shadowOf(AppRun.app()).getNextStartedActivity()));

        // A slot of one artist and no description opens the profile straight away.
        LineupRun.stage(lineup, "Main Stage").getChildAt(1).performClick();
        // No artists list comes in between: the next activity is already the profile.
        assertEquals("[Kai Rivers][Singer-songwriter.]", LineupRun.texts(AppRun.next().findViewById(R.id.content_frame)));
    }

    /**
     * Asserts the intent targets MapActivity, then returns the titles of the points in its mapItem
     * extra, in order.
     */
    private static List<String> points(Intent map) {
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        List<String> titles = new ArrayList<>();
        for (MapPoint point : map.<MapItem>getParcelableExtra("mapItem").getPoints()) titles.add(point.getTitle());
        return titles;
    }
}
