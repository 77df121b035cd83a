/*
 * Walks the More sub-menu of MainActivity and checks where each entry leads: a separate activity
 * with three tabbed web pages, a contacts list whose rows open the dialer, a web page that keeps
 * its own links and hands other schemes to their apps, and a coming-soon screen. Navigation
 * between them goes through the activity's back dispatcher. Each step waits on the fragment in the
 * content frame, through the Run and AppRun helpers, before it touches views.
 */
package london.secondscreen.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import london.secondscreen.AppRun;
import london.secondscreen.ui.ComingSoonFragment;
import london.secondscreen.ui.MainActivity;
import london.secondscreen.ui.WebFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreTest {

    @Test
    public void theMoreEntriesOpenSocialTabsContactsAWebPageAndComingSoon() {
        MainActivity main = Run.open("More");
        // The fragment and its view are created in later frames, so getView() is null until the
        // wait is over.
        AppRun.waitUntil(() -> Run.content(main) != null && Run.content(main).getView() != null);
        // The sub-menu's buttons sit in the first child of the fragment's root. Run.texts joins
        // each label in tree order, so startsWith still passes if entries follow the fifth.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) Run.content(main).getView()).getChildAt(0);
        assertTrue(Run.texts(buttons).startsWith("[Social][Contacts][Tickets][Food & drink][Workshops]"));

        // The first entry starts a separate activity, which is then taken from AppRun.next().
        buttons.getChildAt(0).performClick();
        Activity social = AppRun.next();
        TabLayout tabs = Run.find(social.getWindow().getDecorView(), TabLayout.class);
        assertEquals("[Facebook][Instagram][Twitter]", Run.texts(tabs));
        // The shadow records the last URL loaded, so the first tab's page is the one shown first.
        assertEquals("https://www.facebook.com/festivalapp",
                shadowOf(Run.find(social.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());

        buttons.getChildAt(1).performClick();
        AppRun.waitUntil(() -> Run.content(main) instanceof MainActivity.ContactsFragment);
        RecyclerView contacts = (RecyclerView) Run.content(main).getView();
        // Three rows are laid out; the third, at index 2, carries the emergency contact.
        AppRun.waitUntil(() -> contacts.getChildCount() == 3);
        assertEquals("[Emergency][On-site first aid]", Run.texts(contacts.getChildAt(2)));
        contacts.getChildAt(2).performClick();
        // ACTION_DIAL only fills in the number in the dialer app, so nothing is called during the
        // run.
        Intent dial = shadowOf(AppRun.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+441234567890", dial.getDataString());

        // Back returns to the sub-menu; a page's links stay in it, other schemes go to their apps.
        main.getOnBackPressedDispatcher().onBackPressed();
        // Both the fragment type and its view are awaited, since the back transaction and the view
        // creation land in separate frames.
        AppRun.waitUntil(() -> Run.content(main) instanceof MainActivity.SubmenuFragment && Run.content(main).getView() != null);
        ((ViewGroup) ((ViewGroup) Run.content(main).getView()).getChildAt(0)).getChildAt(2).performClick();
        AppRun.waitUntil(() -> Run.content(main) instanceof WebFragment && Run.content(main).getView() != null);
        assertEquals("Tickets", main.getTitle().toString());
        WebView page = Run.find(Run.content(main).getView(), WebView.class);
        assertEquals("https://tickets.festival-app.example/", shadowOf(page).getLastLoadedUrl());
        // False means the WebView loads the link itself. True means the client took the link over,
        // here by starting an activity with the mailto data, which is checked next.
        assertFalse(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://tickets.festival-app.example/day"));
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "mailto:tickets@festival-app.example"));
        assertEquals("mailto:tickets@festival-app.example", shadowOf(AppRun.app()).getNextStartedActivity().getDataString());
        // With canGoBack true, back goes to WebView.goBack(), counted once, and the WebFragment
        // stays in place.
        shadowOf(page).setCanGoBack(true); // the view went on to that page
        main.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertTrue(Run.content(main) instanceof WebFragment);
        // With canGoBack false, the next back leaves the page for the sub-menu.
        shadowOf(page).setCanGoBack(false); // back at the first page

        main.getOnBackPressedDispatcher().onBackPressed();
        AppRun.waitUntil(() -> Run.content(main) instanceof MainActivity.SubmenuFragment && Run.content(main).getView() != null);
        ((ViewGroup) ((ViewGroup) Run.content(main).getView()).getChildAt(0)).getChildAt(4).performClick();
        AppRun.waitUntil(() -> Run.content(main) instanceof ComingSoonFragment && Run.content(main).getView() != null);
        assertEquals("[Coming soon]", Run.texts(Run.content(main).getView()));
    }
}
