/*
 * Robolectric tests of the search screen, driven through the People helpers. Each test opens the
 * main screen signed in as a user on one menu entry, types a query and checks the tabs and result
 * rows. The first test walks the filter tabs, taps each tab's first result and checks the activity
 * that starts and its extras. The second test saves a menu holding only a search entry before
 * selecting it, so the screen builds its tabs from that menu.
 */
package london.secondscreen.people;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import london.secondscreen.AppRun;
import london.secondscreen.R;
import london.secondscreen.model.AppMenu;
import london.secondscreen.preferences.AppPreferences;
import london.secondscreen.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /** The menu turns every filter on; each tab finds its kind, and a result opens its screen. */
    @Test
    public void eachKindOfResultOpensItsScreen() {
        MainActivity main = People.open("anna", "Search");
        TabLayout tabs = main.findViewById(R.id.tabs);
        // Five tabs: the first one plus the four kinds checked in the loop below.
        assertEquals(5, tabs.getTabCount());
        People.type(main, "e");
        // Each entry holds the expected start of the first row's text, the started activity's
        // class name relative to the app package, and the toString of its extras Bundle.
        String[][] kinds = {
                {"[Anna Lee][favouriteGenre: Indie]", ".ui.users.UserProfileActivity", "Bundle[{userName=anna, title=@anna}]"},
                {"[Brass Parade / Main Stage]", ".ui.lineup.ArtistsActivity", "Bundle[{lineupId=300}]"},
                {"[The Night Owls]", ".ui.lineup.ArtistProfileActivity", "Bundle[{artistId=201, title=The Night Owls}]"},
                {"[Opening Night Party]", ".ui.events.EventDetailActivity", "Bundle[{eventId=400}]"}};
        // The loop starts at 1, so kinds[tab - 1] lines up with the tab; the first tab is only
        // counted, not tapped through.
        for (int tab = 1; tab < 5; tab++) {
            tabs.getTabAt(tab).select();
            String[] kind = kinds[tab - 1];
            // Results arrive asynchronously, so the check waits. It uses startsWith because more
            // rows may follow the first one.
            AppRun.waitUntil(() -> People.rows(main.findViewById(R.id.recycler_view)).startsWith(kind[0]));
            ((RecyclerView) main.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass through the loop
            // sees only the activity its own tap started.
            Intent opened = shadowOf(AppRun.app()).getNextStartedActivity();
            assertEquals(kind[1], opened.getComponent().getShortClassName());
            assertEquals(kind[2], opened.getExtras().toString());
        }
        // Clearing the text clears the results.
        People.type(main, "");
        People.shows(main, "");
    }

    /** With no lineup or events entry in the menu, the only tab (People) finds people only. */
    @Test
    public void withOnlyPeopleInTheMenuOnlyPeopleAreFound() {
        MainActivity main = People.open("anna", "News");
        AppMenu search = new AppMenu();
        search.title = "Search";
        search.content = "search://";
        // The menu list is saved under "menus" before the entry is selected, so the search screen
        // finds no lineup or events entry.
        AppPreferences.save(main, List.of(search), "menus");
        main.handleMenuItemSelected(search);
        People.type(main, "o");
        assertEquals(1, ((TabLayout) main.findViewById(R.id.tabs)).getTabCount());
        // Only people whose rows contain "o" are listed, each with their handle.
        People.shows(main, "[Ben Okafor][@ben]\n[Chloé Martin][@chloe]");
    }
}
