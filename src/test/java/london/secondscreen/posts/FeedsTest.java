/*
 * Robolectric tests of the post feeds. Feed rows are read through the PostsAdapter and Screens
 * helpers, and the backend's records are checked. The shown helper turns the adapter's items into
 * a string of post ids and "ad" markers. The tests cover switching feeds, tapping an ad, paging,
 * pull-to-refresh, an unusual photo link, and a view model wired by hand with an advertising API
 * whose every call fails.
 */
package london.secondscreen.posts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;

import io.reactivex.Observable;

import java.io.IOException;
import java.lang.reflect.Proxy;

import london.secondscreen.AppRun;
import london.secondscreen.R;
import london.secondscreen.api.IAdvertisingApi;
import london.secondscreen.api.IPostApi;
import london.secondscreen.databinding.FragmentPostsBindingImpl;
import london.secondscreen.model.AdItem;
import london.secondscreen.model.Post;
import london.secondscreen.ui.MainActivity;
import london.secondscreen.ui.ViewModelFactory;
import london.secondscreen.ui.posts.PostsAdapter;
import london.secondscreen.viewmodel.posts.PostsFragmentView;
import london.secondscreen.viewmodel.posts.PostsFragmentViewModel;
import london.secondscreen.viewmodel.posts.PostsParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FeedsTest {

    /** The ids of the shown posts in order, "ad" for an ad row. */
    private static String shown(PostsAdapter adapter) {
        StringBuilder s = new StringBuilder();
        // The last adapter position is left out of the listing.
        for (int i = 0; i < adapter.getItemCount() - 1; i++) {
            Object item = adapter.getItem(i);
            // Any other kind of item is written as "?".
            s.append(item instanceof Post ? String.valueOf(((Post) item).getId()) : item instanceof AdItem ? "ad" : "?").append(' ');
        }
        return s.toString().trim();
    }

    @Test
    public void eachFeedOfTheMenuShowsItsPostsWithAdRows() {
        MainActivity main = Screens.open("anna", "News");
        // An ad row follows the newest post.
        assertTrue(shown(Screens.rows(main, Screens.post(600))).startsWith("605 ad 604 603 602"));
        // Tapping the first ad row opens its link and records a click for its campaign.
        Screens.row(main, o -> o instanceof AdItem, 0).performClick();
        assertEquals("https://tickets.festival-app.example/2028", shadowOf(AppRun.app()).getNextStartedActivity().getDataString());
        // The click is recorded in the background, so the check waits until it appears.
        AppRun.waitUntil(() -> AppRun.app().backend.records("adActions").contains("\"campaign\":1200,\"actionType\":\"click\""));

        Screens.select(main, "Trending");
        assertTrue(shown(Screens.rows(main, Screens.post(600))).startsWith("600 ad"));
        Screens.select(main, "Live");
        // The Live feed holds a single post followed by an ad.
        assertEquals("605 ad", shown(Screens.rows(main, Screens.post(605))));
        Screens.select(main, "Everything");
        assertTrue(shown(Screens.rows(main, Screens.post(600))).startsWith("605 ad 604"));
    }

    @Test
    public void scrollingLoadsTheNextPageAndPullingRefreshes() {
        String ben = AppRun.signIn("ben").token;
        // Fourteen extra posts by ben fill the first page, so post 604 is not loaded at first.
        for (int i = 0; i < 14; i++) Screens.api(ben, "api/posts/create", "text", "Post " + i);
        Activity main = Screens.open("anna", "News");
        PostsAdapter adapter = Screens.rows(main, Screens.post(605));
        // -1 means the post is not in the adapter yet.
        assertEquals(-1, Screens.indexOf(adapter, Screens.post(604)));

        RecyclerView list = main.findViewById(R.id.recycler_view);
        // Each pass scrolls far down, which can trigger loading the next page. It stops once the
        // oldest seeded post, 600, has arrived.
        AppRun.waitUntil(() -> {
            list.scrollBy(0, 10_000);
            return Screens.indexOf(adapter, Screens.post(600)) >= 0;
        });

        long fresh = JsonParser.parseString(Screens.api(ben, "api/posts/create", "text", "Fresh")).getAsJsonObject().get("id").getAsLong();
        FragmentPostsBindingImpl binding = DataBindingUtil.findBinding(main.findViewById(R.id.recycler_view));
        // The generated data-binding refresh callback is called directly, as a pull-to-refresh
        // would call it.
        binding._internalCallbackOnRefresh(1);
        // After the refresh, the post created just before sits at the top.
        AppRun.waitUntil(() -> adapter.getItem(0) instanceof Post && ((Post) adapter.getItem(0)).getId() == fresh);
    }

    @Test
    public void aPhotoWhoseLinkGivesNoWholeSizeStillShows() {
        String ben = AppRun.signIn("ben").token;
        // The link gives its width as a decimal, not a whole number. The test passes if the row's
        // photo view is still found.
        long wide = JsonParser.parseString(Screens.api(ben, "api/posts/create", "text", "Wide",
                "photo_url", "https://media.imagecdn.example/wide.jpg?width=800.0&height=600")).getAsJsonObject().get("id").getAsLong();
        Screens.row(Screens.open("anna", "News"), Screens.post(wide), R.id.img_post_photo);
    }

    @Test
    public void aFailingAdsHostStillLeavesThePosts() {
        AppRun.signIn("anna");
        ViewModelFactory app = new ViewModelFactory();
        AppRun.app().getAppComponent().inject(app);
        // A dynamic proxy whose every method returns Observable.error, as an ads host that is down
        // would.
        IAdvertisingApi down = (IAdvertisingApi) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IAdvertisingApi.class}, (proxy, method, args) -> Observable.error(new IOException("ads host down")));
        PostsParams live = new PostsParams();
        live.mLiveStreamsFlag = true;
        // Dependencies the live feed fetch does not use are passed as null.
        PostsFragmentViewModel model = new PostsFragmentViewModel(AppRun.app(), ReflectionHelpers.getField(app, "mUserPreferences"),
                app.mRetrofit.create(IPostApi.class), null, down, null, null, live, true);
        model.attach((PostsFragmentView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{PostsFragmentView.class}, (proxy, method, args) -> null));
        model.fetchPosts(true);
        // The one live post still arrives, even though the ads call fails.
        AppRun.waitUntil(() -> model.getItems().size() == 1);
    }
}
