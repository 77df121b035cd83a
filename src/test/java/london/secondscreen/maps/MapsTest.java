/*
 * Robolectric tests of the site maps. A map chosen from the list shows its points as markers with
 * a given camera, and the points toggle hides and restores them. Tapping a marker opens a card
 * with a link and directions, and back closes the card before the screen. Offline, the list is the
 * last one fetched and a no-connection toast appears. StandInMap.shown() is the map the tests
 * inspect.
 */
package london.secondscreen.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

import london.secondscreen.AppRun;
import london.secondscreen.R;
import london.secondscreen.ui.MainActivity;
import london.secondscreen.ui.sitemap.MapActivity;
import london.secondscreen.ui.sitemap.MapFragment;
import london.secondscreen.ui.sitemap.MapsFragment;

import maps.StandInMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapsTest {

    @Test
    public void aMapFromTheListShowsItsPointsAsMarkersOverItsImageAndTheToggleHidesAndShowsThem() {
        MainActivity main = Run.open("Maps");
        RecyclerView list = Run.list(main, MapsFragment.class);
        // Two maps are listed, and the first one (Festival site) is opened.
        AppRun.waitUntil(() -> list.getChildCount() == 2);
        assertEquals("[Campsite]", Run.texts(list.getChildAt(1)));
        list.getChildAt(0).performClick();
        MapActivity activity = (MapActivity) AppRun.next();
        assertEquals("Festival site", activity.getTitle().toString());

        // Markers and the image overlay appear asynchronously, so this waits for both.
        AppRun.waitUntil(() -> StandInMap.shown() != null && StandInMap.shown().overlay() != null);
        StandInMap map = StandInMap.shown();
        assertEquals("[Main Stage, The Tent, Forest Stage, First aid, Food court]", titles(map));
        // Markers follow the points' order, so index 1 is The Tent.
        assertEquals(new LatLng(51.5045, -0.1235), map.markers().get(1).getPosition());
        // The camera centres on the site's bounds at the map's zoom.
        assertEquals(51.503, map.camera().target.latitude, 1e-9);
        assertEquals(-0.125, map.camera().target.longitude, 1e-9);
        // A zero delta requires the zoom to be exactly 16.5.
        assertEquals(16.5f, map.camera().zoom, 0);

        View points = activity.findViewById(R.id.points);
        // Points start out shown, so the toggle starts selected.
        assertTrue(points.isSelected());
        points.performClick();
        assertFalse(points.isSelected());
        // Hiding the points leaves no markers, which gives "[]".
        assertEquals("[]", titles(map));
        points.performClick();
        assertEquals("[Main Stage, The Tent, Forest Stage, First aid, Food court]", titles(map));
    }

    @Test
    public void aTappedMarkerOpensItsPointsCardWithItsLinkAndDirections() {
        MapActivity activity = Run.map(0);
        MapFragment map = (MapFragment) activity.getSupportFragmentManager().findFragmentByTag(MapFragment.TAG);

        // assertTrue requires the tap on the named marker to succeed.
        assertTrue(StandInMap.shown().tap("First aid"));
        // The card fills in asynchronously with the point's title and description.
        AppRun.waitUntil(() -> Run.texts(map.getView()).contains("[First aid][Open all hours.]"));

        map.getView().findViewById(R.id.image).performClick();
        Intent link = shadowOf(AppRun.app()).getNextStartedActivity();
        assertEquals("https://festival-app.example/first-aid", link.getDataString());
        map.getView().findViewById(R.id.directions).performClick();
        Intent directions = shadowOf(AppRun.app()).getNextStartedActivity();
        // The directions intent is pinned to the Google Maps app's package.
        assertEquals("com.google.android.apps.maps", directions.getPackage());
        // The destination is the point's coordinates with six decimals, for example 51.5025
        // written as 51.502500.
        assertEquals("https://www.google.com/maps/dir/?api=1&destination=51.502500,-0.125000", directions.getDataString());

        // Back closes the card first, then the screen.
        activity.onBackPressed();
        // The first back only closes the card, so the activity keeps running.
        assertFalse(activity.isFinishing());
        // The card's removal is asynchronous; its directions view disappears once it has gone.
        AppRun.waitUntil(() -> map.getView().findViewById(R.id.directions) == null);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineTheListIsTheOneLastFetched() {
        MainActivity main = Run.open("Maps");
        AppRun.waitUntil(() -> Run.list(main, MapsFragment.class).getChildCount() == 2);
        // A null active network makes the app see no connection.
        shadowOf((ConnectivityManager) AppRun.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        // Going to another section and back makes the Maps screen load again, this time offline.
        Run.select(main, "More");
        RecyclerView list = Run.list(Run.select(main, "Maps"), MapsFragment.class);
        // Both the cached list and the offline toast must appear.
        AppRun.waitUntil(() -> list.getChildCount() == 2 && ShadowToast.getLatestToast() != null);
        assertEquals("[Festival site]", Run.texts(list.getChildAt(0)));
        assertEquals(main.getString(R.string.internet_connection), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Lists the markers' titles as a string, "[]" when no marker is shown.
     */
    private static String titles(StandInMap map) {
        List<String> titles = new ArrayList<>();
        for (Marker marker : map.markers()) titles.add(marker.getTitle());
        return titles.toString();
    }
}
