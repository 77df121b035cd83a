/*
 * A Robolectric test that a post's photo gallery and video open full screen. Ben first creates a
 * video post through the API, then the feed is opened as anna. The video player is checked for the
 * clip's URI, and the server is checked for a counted view.
 */
package london.secondscreen.posts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonParser;

import london.secondscreen.AppRun;
import london.secondscreen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {

    @Test
    public void aPostsGalleryAndVideoOpenFullScreen() {
        String clip = "https://media.imagecdn.example/clip.mp4";
        // The video post is created as ben; its id is read from the JSON reply.
        long video = JsonParser.parseString(Screens.api(AppRun.signIn("ben").token, "api/posts/create", "text", "Clip",
                "video_url", clip)).getAsJsonObject().get("id").getAsLong();
        Activity main = Screens.open("anna", "News");

        Screens.row(main, Screens.post(603), 0).performClick();
        Activity detail = AppRun.next();
        Screens.row(detail, Screens.post(603), R.id.img_gallery).performClick();
        AppCompatActivity photos = (AppCompatActivity) AppRun.next();
        // The subtitle "1 / 3" shows the first of three photos; it is waited for because it is set
        // once the photos load.
        AppRun.waitUntil(() -> "1 / 3".equals(String.valueOf(photos.getSupportActionBar().getSubtitle())));
        assertEquals("Crowd at sunset", photos.getSupportActionBar().getTitle().toString());

        // The video is played from its feed row's play button, not from the detail screen.
        Screens.row(main, Screens.post(video), R.id.img_play).performClick();
        Activity player = AppRun.next();
        VideoView view = (VideoView) Screens.find(player.getWindow().getDecorView(), v -> v instanceof VideoView);
        assertEquals(clip, shadowOf(view).getVideoURIString());
        // Playing counts one view on the server.
        AppRun.waitUntil(() -> Screens.api(Screens.token, "api/posts/post", "post_id", String.valueOf(video)).contains("\"viewCount\":1"));
    }
}
