package london.secondscreen.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.location.Location;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import london.secondscreen.AppRun;
import london.secondscreen.R;
import london.secondscreen.ui.MainActivity;
import london.secondscreen.ui.sitemap.MapActivity;
import london.secondscreen.ui.sitemap.MapsFragment;
import london.secondscreen.ui.sitemap.PointsAutoCompleteAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PointSearchTest {

    @Test
    public void theSearchSuggestsMatchingPointsByNameAndNearestFirstOnceTheLocationIsKnown() {
        MainActivity main = Run.open("Maps");
        RecyclerView list = Run.list(main, MapsFragment.class);
        list.getChildAt(0).performClick();
        MapActivity activity = (MapActivity) AppRun.next();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        AppRun.waitUntil(() -> toolbar.getMenu().findItem(R.id.action_search) != null);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        SearchView.SearchAutoComplete field = search.findViewById(R.id.search_src_text);
        search.setIconified(false);

        search.setQuery("STAGE", false);
        AppRun.waitUntil(() -> field.getAdapter().getCount() == 2);
        assertEquals("[Forest Stage][][Main Stage][]", suggestions(field));

        // The last known fix, as the location client hands it over (Play services are not here).
        Location here = new Location("fused");
        here.setLatitude(51.503);
        here.setLongitude(-0.127);
        ((PointsAutoCompleteAdapter) field.getAdapter()).setLocation(here);
        search.setQuery("Stage", false);
        AppRun.waitUntil(() -> suggestions(field).startsWith("[Main Stage]"));
        assertEquals("[Main Stage][0 mi][Forest Stage][0.27 mi]", suggestions(field));

        // Picking one before the map has come up (here it never does) leaves the screen as it is.
        field.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertFalse(activity.isFinishing());
    }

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
