/*
 * Checks the site map's zoomable image held by SitemapFragment. Online it loads a 1200-pixel-wide
 * source and keeps showing it after the activity is recreated. Offline it shows the copy that the
 * cache job stored earlier. With nothing stored, it shows a toast and an empty image.
 */
package london.secondscreen.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.fragment.app.Fragment;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.lang.reflect.Method;

import london.secondscreen.AppRun;
import london.secondscreen.R;
import london.secondscreen.services.cache.CacheIntentService;
import london.secondscreen.ui.MainActivity;
import london.secondscreen.ui.sitemap.SitemapFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SitemapTest {

    @Test
    public void theSiteMapIsZoomableAndShowsAgainOnATurnedScreen() {
        MainActivity main = Run.open("Site map");
        SubsamplingScaleImageView image = image(main);
        // getSWidth() is the decoded source width, 0 until the image has loaded.
        AppRun.waitUntil(() -> image.getSWidth() == 1200);
        assertTrue(image.isZoomEnabled());

        // The screen is kept through the turn and gets a new view.
        Fragment screen = Run.content(main);
        main.recreate();
        AppRun.waitUntil(() -> screen.getView().findViewById(R.id.image) != image);
        SubsamplingScaleImageView turned = screen.getView().findViewById(R.id.image);
        AppRun.waitUntil(() -> turned.getSWidth() == 1200);
    }

    @Test
    public void offlineTheSiteMapShowsWhatTheStartPrefetched() throws Exception {
        MainActivity main = Run.open("News");
        // The cache job the splash queued, run as the system runs it.
        Method work = CacheIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
        work.setAccessible(true);
        work.invoke(Robolectric.buildService(CacheIntentService.class).create().get(), new Intent());
        // The network goes only after the job has run, so the fetch itself happened while online.
        offline();

        SubsamplingScaleImageView image = image(Run.select(main, "Site map"));
        AppRun.waitUntil(() -> image.getSWidth() > 0);
        // Both sizes come from the stored file: 1200 by 900.
        assertEquals(1200, image.getSWidth());
        assertEquals(900, image.getSHeight());
    }

    @Test
    public void offlineWithNothingStoredTheSiteMapSaysThereIsNoConnection() {
        MainActivity main = Run.open("News");
        offline();
        SubsamplingScaleImageView image = image(Run.select(main, "Site map"));
        // The toast is posted after the failed load, so it is awaited first.
        AppRun.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(main.getString(R.string.internet_connection), ShadowToast.getTextOfLatestToast());
        // A width of 0 means no image was decoded.
        assertEquals(0, image.getSWidth());
    }

    private static void offline() {
        // ConnectivityManager then reports no active network.
        shadowOf((ConnectivityManager) AppRun.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static SubsamplingScaleImageView image(MainActivity main) {
        AppRun.waitUntil(() -> Run.content(main) instanceof SitemapFragment && Run.content(main).getView() != null);
        return Run.content(main).getView().findViewById(R.id.image);
    }
}
