/*
 * Checks the posting path end to end: a new post and an edit of an existing one are handed to
 * PostingService, sendPosts and the delivered service start run them, and the feed then shows
 * both. The service must show a foreground notification whose tap opens SplashActivity. A second
 * case checks that a video post with no thumbnail still reaches the server.
 */
package london.secondscreen.posts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import london.secondscreen.AppRun;
import london.secondscreen.R;
import london.secondscreen.model.Post;
import london.secondscreen.services.posting.PostingService;
import london.secondscreen.ui.MainActivity;
import london.secondscreen.ui.SplashActivity;
import london.secondscreen.ui.posts.PostsAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PostingTest {

    @Test
    public void queuedPostsAreSentWithANotificationAndTheFeedRefreshes() {
        MainActivity main = Screens.open("anna", "News");
        // rows waits until post 605 is listed and the refresh is over, so feed is the adapter
        // holding the fetched page, not the kept posts.
        PostsAdapter feed = Screens.rows(main, Screens.post(605));
        // What CreatePostFragment does on send, for a new post and for an edit of an own one.
        PostingService.createPost(main, null, null, null, "Queued with an edit", null);
        PostingService.updatePost(main, 601, null, null, null, "Edited: see you all");
        // Nothing is expected on the server until this call and the start delivered below.
        PostingService.sendPosts(main);
        // The returned service instance is what lets the test read its foreground notification.
        PostingService service = AppRun.deliverPostingStart(main);

        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(main.getString(R.string.sending_posts), shadowOf(notification).getContentText());
        assertEquals(SplashActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // Position 0 of the same adapter must become the new post, which shows the feed reloaded
        // after sending.
        AppRun.waitUntil(() -> feed.getItem(0) instanceof Post && "Queued with an edit".equals(((Post) feed.getItem(0)).getText()));
        // item looks post 601 up again in the list as it is now.
        assertEquals("Edited: see you all", ((Post) Screens.item(main, Screens.post(601))).getText());
    }

    @Test
    public void aVideoPostWithoutThumbnailIsSent() throws IOException {
        MainActivity main = Screens.open("anna", "News");
        File video = new File(main.getCacheDir(), "clip.mp4");
        Files.write(video.toPath(), new byte[64]);
        // The argument after the video path is null, which is the missing-thumbnail case this test
        // covers.
        PostingService.createPost(main, null, video.getPath(), null, "My clip", null);
        PostingService.sendPosts(main);
        AppRun.deliverPostingStart(main);
        // Polls the server's post list with the token that Screens.open saved.
        AppRun.waitUntil(() -> Screens.api(Screens.token, "api/posts/posts").contains("My clip"));
    }
}
