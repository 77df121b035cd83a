/*
 * Robolectric test of the favourites tab. It stars favourites on two dates, opens the second tab,
 * and reads the day-grouped list and its clash colours. It also checks the share text, the profile
 * opening on a tap, and the effect of unstarring a day's only favourite. favourites() finds the
 * tab's list among the lineup's child fragments, and shared() reads the intent the share item
 * would send.
 */
package london.secondscreen.lineup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.ShareActionProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import london.secondscreen.AppRun;
import london.secondscreen.R;
import london.secondscreen.ui.MainActivity;
import london.secondscreen.ui.lineup.ArtistProfileActivity;
import london.secondscreen.ui.lineup.LineupFavorFragment;
import london.secondscreen.ui.lineup.LineupFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Jobs.class, qualifiers = "h1000dp")
public class FavouritesTabTest {

    @Test
    public void theFavouritesShowTheirClashesAndAreSharedAsMyLineup() throws Exception {
        MainActivity main = LineupRun.open("chloe", "Line-up");
        LineupFragment lineup = LineupRun.lineup(main);
        // Stars all three Friday Main Stage slots: Brass Parade, Kai Rivers and Aurora Lights.
        for (int row = 0; row < 3; row++) LineupRun.star(LineupRun.stage(lineup, "Main Stage"), row);
        LineupRun.star(LineupRun.stage(lineup, "Forest Stage"), 0);
        ((Spinner) main.findViewById(R.id.menu_line_up)).setSelection(1);
        // Waits for Saturday's Forest Stage rows to replace Friday's; otherwise the next star
        // would hit Drum Circle again.
        AppRun.waitUntil(() -> LineupRun.rows(LineupRun.stage(lineup, "Forest Stage")).get(0).startsWith("[Kai Rivers (acoustic)]"));
        LineupRun.star(LineupRun.stage(lineup, "Forest Stage"), 0);

        // The favourites tab is at index 1 of the TabLayout, which sits somewhere among the app
        // bar's children.
        ViewGroup bar = main.findViewById(R.id.app_bar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof TabLayout) ((TabLayout) bar.getChildAt(i)).getTabAt(1).select();
        }
        // Seven rows means two day headers plus five favourites, and the content must still be the
        // same lineup fragment.
        AppRun.waitUntil(() -> LineupRun.content(main) == lineup && favourites(lineup) != null && favourites(lineup).getChildCount() == 7);
        RecyclerView list = favourites(lineup);
        assertEquals(List.of("[Fri 09 Jul 27]", "[Main Stage][Brass Parade][16:00 - 17:00]", "[Main Stage][Kai Rivers][18:00 - 19:15]",
                "[Forest Stage][Drum Circle][18:50 - 21:30]", "[Main Stage][Aurora Lights][21:00 - 22:30]",
                "[Sat 10 Jul 27]", "[Forest Stage][Kai Rivers (acoustic)][15:00 - 16:00]"), LineupRun.rows(list));
        // Clashes with the slot before or after: none, under 30 minutes (25), 30 minutes or more.
        List<String> colours = new ArrayList<>();
        // Indices 0 and 5 are the day headers, so only slot rows are read. Kai Rivers overlaps
        // Drum Circle by 25 minutes (18:50 to 19:15), and Drum Circle overlaps Aurora Lights by 30
        // minutes (21:00 to 21:30). Aurora Lights also clashes for 30 minutes, while Brass Parade
        // and the lone Saturday slot clash with nothing.
        for (int i : new int[] {1, 2, 3, 4, 6}) colours.add(Integer.toHexString(((TextView) list.getChildAt(i).findViewById(R.id.time)).getCurrentTextColor()));
        assertEquals(List.of("80000000", "ffffc000", "fff10b00", "fff10b00", "80000000"), colours);
        // The share text has a header, then one "artist / stage / day start - end" line per
        // favourite in the list's order.
        String friday = "My Line up:\nBrass Parade / Main Stage / 9 Jul 16:00 - 17:00\nKai Rivers / Main Stage / 9 Jul 18:00 - 19:15"
                + "\nDrum Circle / Forest Stage / 9 Jul 18:50 - 21:30\nAurora Lights / Main Stage / 9 Jul 21:00 - 22:30";
        assertEquals(friday + "\nKai Rivers (acoustic) / Forest Stage / 10 Jul 15:00 - 16:00", shared(main).getStringExtra(Intent.EXTRA_TEXT));

        // A favourite opens as on its stage's page.
        ((ViewGroup) list.getChildAt(1)).getChildAt(1).performClick();
        // The tap is checked through the next started intent, not through a created activity.
        assertEquals(ArtistProfileActivity.class.getName(), shadowOf(AppRun.app()).getNextStartedActivity().getComponent().getClassName());

        // Saturday's only favourite goes, with its day and its reminder.
        LineupRun.star(list, 6);
        // The count drops from seven to five because the Saturday header goes with its only row.
        AppRun.waitUntil(() -> list.getChildCount() == 5);
        // Each remaining reminder is 15 minutes before a Friday start, for example 18:50 to 18:35,
        // listed in the order the stars were set.
        assertEquals(List.of("2027-07-09T15:45:00Z", "2027-07-09T17:45:00Z", "2027-07-09T20:45:00Z", "2027-07-09T18:35:00Z"), LineupRun.reminders());
        // The share text is rebuilt without the Saturday line.
        assertEquals(friday, shared(main).getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Returns null until the favourites page has a view, so callers poll on it.
     */
    private static RecyclerView favourites(LineupFragment lineup) {
        for (Fragment page : lineup.getChildFragmentManager().getFragments()) {
            if (page instanceof LineupFavorFragment && page.getView() != null) return page.getView().findViewById(R.id.recycler_view);
        }
        return null;
    }

    /** What the share item hands to the app the user picks. */
    private static Intent shared(Context context) throws ReflectiveOperationException {
        // ActivityChooserModel is not public API, so reflection is used. The static get needs a
        // null receiver, and the model for the default share history file holds the intent the
        // share item sends.
        Class<?> model = Class.forName("androidx.appcompat.widget.ActivityChooserModel");
        Method get = model.getDeclaredMethod("get", Context.class, String.class);
        Method intent = model.getDeclaredMethod("getIntent");
        get.setAccessible(true);
        intent.setAccessible(true);
        return (Intent) intent.invoke(get.invoke(null, context, ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME));
    }
}
