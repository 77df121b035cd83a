/*
 * Checks the map's toolbar search. It sets a last known device location and grants location
 * permission, then opens the first map and types a query. The suggestions must list matching
 * points nearest first, each with its distance. Picking one while the points are hidden must show
 * them all again and centre the camera on it.
 */
package london.secondscreen.maps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.location.Location;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.maps.model.LatLng;

import london.secondscreen.AppRun;
import london.secondscreen.R;
import london.secondscreen.ui.sitemap.MapActivity;

import maps.StandInLocation;
import maps.StandInMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PointSearchTest {

    @Test
    public void theSearchSuggestsMatchingPointsNearestToTheDeviceFirstAndTheMapMovesToThePickedOne() {
        // The location is set before the map opens, so the search can measure from it; "fused" is
        // only the provider label.
        Location here = new Location("fused");
        here.setLatitude(51.503);
        here.setLongitude(-0.127);
        StandInLocation.setLast(here);
        // Both permissions are granted, so reading the device location is allowed.
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MapActivity activity = Run.map(0);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The toolbar menu is inflated after the activity starts, so the search item appears a few
        // frames later.
        AppRun.waitUntil(() -> toolbar.getMenu().findItem(R.id.action_search) != null);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        SearchView.SearchAutoComplete field = search.findViewById(R.id.search_src_text);
        // Expanding the search view lets the field take a query.
        search.setIconified(false);

        // "STAGE" in upper case still matches both stages, so matching ignores case. Passing false
        // filters without submitting.
        search.setQuery("STAGE", false);
        AppRun.waitUntil(() -> field.getAdapter().getCount() == 2);
        // Nearest first: 0 mi for the main stage, then 0.27 mi for the forest stage.
        assertEquals("[Main Stage][0 mi][Forest Stage][0.27 mi]", suggestions(field));

        // Picking one with the points hidden shows them again and moves the camera onto it.
        activity.findViewById(R.id.points).performClick();
        assertEquals(0, StandInMap.shown().markers().size());
        // Position 1 is the second suggestion, the forest stage. Its pick brings back all 5
        // markers and puts the camera target on its coordinates.
        field.getOnItemClickListener().onItemClick(null, null, 1, 1);
        assertEquals(5, StandInMap.shown().markers().size());
        assertEquals(new LatLng(51.5012, -0.1215), StandInMap.shown().camera().target);
    }

    /**
     * Builds each suggestion row from the adapter with a throwaway parent. executePendingBindings
     * fills the bound texts now rather than in a later frame, and the rows' bracketed texts are
     * then joined in order.
     */
    private static String suggestions(SearchView.SearchAutoComplete field) {
        ListAdapter adapter = field.getAdapter();
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, new FrameLayout(field.getContext()));
            DataBindingUtil.getBinding(row).executePendingBindings();
            b.append(Run.texts(row));
        }
        return b.toString();
    }
}
