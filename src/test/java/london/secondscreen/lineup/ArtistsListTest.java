/*
 * Checks as anna that the artists list shows all eight artists with their bios and that tapping
 * one opens the profile. It also checks the profile's bio link, Instagram button and toolbar for
 * an artist with no stage. The tall h1000dp screen lets all eight rows be laid out at once, so
 * children 0 and 7 are the first and the last artist.
 */
package london.secondscreen.lineup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import london.secondscreen.AppRun;
import london.secondscreen.R;
import london.secondscreen.ui.MainActivity;
import london.secondscreen.ui.lineup.ArtistsListFragment;
import london.secondscreen.utils.UrlTouchableSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ArtistsListTest {

    @Test
    public void everyArtistIsListedAndOpensTheirProfile() {
        MainActivity main = LineupRun.open("anna", "Artists");
        RecyclerView list = LineupRun.list(main, ArtistsListFragment.class);
        AppRun.waitUntil(() -> list.getChildCount() == 8);
        assertEquals("[Aurora Lights][Indie pop from Bristol. Read more on their site.]", LineupRun.texts(list.getChildAt(0)));
        assertEquals("[Violet Static][Shoegaze after midnight.]", LineupRun.texts(list.getChildAt(7)));

        list.getChildAt(0).performClick();
        Activity profile = AppRun.next();
        TextView bio = profile.findViewById(R.id.bio);
        // The bio fills in after the profile loads, so its length is the sign the screen is ready.
        AppRun.waitUntil(() -> bio.length() > 0);
        assertEquals("[Book][Aurora Lights][Indie pop from Bristol. Read more on their site.]", LineupRun.texts(profile.findViewById(R.id.content_frame)));
        // The bio holds a clickable span for its link, and clicking the first one starts a view
        // intent for the artist's site.
        UrlTouchableSpan[] links = ((Spanned) bio.getText()).getSpans(0, bio.length(), UrlTouchableSpan.class);
        links[0].onClick(bio);
        assertEquals("https://aurora-lights.example", shadowOf(AppRun.app()).getNextStartedActivity().getDataString());
        profile.findViewById(R.id.instagram).performClick();
        assertEquals("https://www.instagram.com/auroralights", shadowOf(AppRun.app()).getNextStartedActivity().getDataString());
        // No stage, so no "show on map".
        AppRun.waitUntil(() -> true);
        assertEquals(0, ((Toolbar) profile.findViewById(R.id.toolbar)).getMenu().size());
    }
}
