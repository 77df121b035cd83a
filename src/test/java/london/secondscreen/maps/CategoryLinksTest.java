/*
 * Robolectric test of social and deep links in the Info categories. A social link targets the
 * installed app that handles its host, or else goes to the web page; deep links start MainActivity
 * or the settings activity with extras. install() registers fake https-handling activities so that
 * intent resolution has something to match.
 */
package london.secondscreen.maps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import london.secondscreen.AppRun;
import london.secondscreen.megs.MegsSettingsActivity;
import london.secondscreen.ui.MainActivity;
import london.secondscreen.ui.categories.CategoryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class CategoryLinksTest {

    @Test
    public void socialLinksOpenTheirAppOrElseThePageAndDeepLinksOpenTheirScreen() {
        MainActivity main = Run.open("Info");
        RecyclerView info = Run.list(main, CategoryFragment.class);
        AppRun.waitUntil(() -> info.getChildCount() == 7);
        // A device with a browser and the Instagram app, but without Facebook's.
        install("org.browser", null);
        install("com.instagram.android", "instagram.com");
        // With activity checking on, starting an intent that no registered activity resolves
        // fails, so the browser must be installed first.
        shadowOf(AppRun.app()).checkActivities(true);

        Run.tapCategory(info, 4);
        FragmentActivity follow = (FragmentActivity) AppRun.next();
        RecyclerView social = Run.list(follow, CategoryFragment.class);
        AppRun.waitUntil(() -> social.getChildCount() == 3);
        Run.tapCategory(social, 0);
        // No Facebook app is installed, so the page URL is started without a package.
        assertEquals("https://www.facebook.com/festivalapp", shadowOf(AppRun.app()).getNextStartedActivity().getDataString());
        Run.tapCategory(social, 1);
        Intent instagram = shadowOf(AppRun.app()).getNextStartedActivity();
        // Instagram's app matches instagram.com, so the intent is pinned to its package.
        assertEquals("com.instagram.android", instagram.getPackage());
        assertEquals("https://instagram.com/festivalapp", instagram.getDataString());

        Run.tapCategory(info, 5);
        Intent lineup = shadowOf(AppRun.app()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), lineup.getComponent().getClassName());
        // The lineup deep link is passed to MainActivity as an extra and is not opened as a URI.
        assertEquals("lineup://", lineup.getStringExtra(MainActivity.EXTRA_CONTENT));
        Run.tapCategory(info, 6);
        Intent settings = shadowOf(AppRun.app()).getNextStartedActivity();
        assertEquals(MegsSettingsActivity.class.getName(), settings.getComponent().getClassName());
        // The settings screen gets its title through a "title" extra.
        assertEquals("Tracker settings", settings.getStringExtra("title"));
    }

    /** An app that opens https links (of that host only, when given). */
    private static void install(String packageName, String host) {
        // The activity is registered before its filter, because the filter is attached to that
        // component.
        ShadowPackageManager pm = shadowOf(AppRun.app().getPackageManager());
        ComponentName activity = new ComponentName(packageName, packageName + ".Open");
        pm.addActivityIfNotPresent(activity);
        // The filter matches view intents in the default category for https links.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        // With no host, any https link matches.
        if (host != null) filter.addDataAuthority(host, null);
        try {
            // Adding the filter can throw a checked exception, which is rethrown so that it fails
            // the test.
            pm.addIntentFilterForActivity(activity, filter);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
