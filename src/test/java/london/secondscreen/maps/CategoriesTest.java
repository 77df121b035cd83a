package london.secondscreen.maps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import london.secondscreen.AppRun;
import london.secondscreen.ui.MainActivity;
import london.secondscreen.ui.WebActivity;
import london.secondscreen.ui.categories.CategoryFragment;
import london.secondscreen.ui.sitemap.MapsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {

    @Test
    public void theInfoCategoriesOpenChildrenTextLinksSectionsAndPhotos() {
        MainActivity main = Run.open("Info");
        RecyclerView info = Run.list(main, CategoryFragment.class);
        // Seven top-level categories must be shown before any row is tapped by position.
        AppRun.waitUntil(() -> info.getChildCount() == 7);
        assertEquals("[Getting there]", Run.texts(info.getChildAt(0)));

        Run.tapCategory(info, 0);
        // The tapped category's children open in a separate activity titled after it.
        FragmentActivity gettingThere = (FragmentActivity) AppRun.next();
        assertEquals("Getting there", gettingThere.getTitle().toString());
        RecyclerView children = Run.list(gettingThere, CategoryFragment.class);
        AppRun.waitUntil(() -> children.getChildCount() == 3);

        Run.tapCategory(children, 0);
        Activity text = AppRun.next();
        assertEquals(WebActivity.class, text.getClass());
        assertEquals("By train", text.getTitle().toString());
        WebView page = Run.find(text.getWindow().getDecorView(), WebView.class);
        // The text is loaded as HTML data with a base URL, not fetched from a URL.
        assertEquals("<h1>By train</h1><p>Trains run every 15 minutes to Festival Halt.</p>",
                shadowOf(page).getLastLoadDataWithBaseURL().data);

        Run.tapCategory(children, 1);
        // An external link is not shown in the app; only the started intent's data is checked.
        assertEquals("https://festival-app.example/bus", shadowOf(AppRun.app()).getNextStartedActivity().getDataString());

        // "maps://": the app's own section, in the main screen.
        Run.tapCategory(children, 2);
        MainActivity maps = (MainActivity) AppRun.next();
        AppRun.waitUntil(() -> Run.content(maps) instanceof MapsFragment);
        assertEquals("Maps", maps.getTitle().toString());

        // A picture alone opens with the other pictures of its level.
        Run.tapCategory(info, 3);
        AppCompatActivity photos = (AppCompatActivity) AppRun.next();
        assertEquals("Last year: the crowd", photos.getSupportActionBar().getTitle().toString());
        // "2 / 2": the picture is the second of the two pictures at the top level.
        assertEquals("2 / 2", photos.getSupportActionBar().getSubtitle().toString());
    }
}
