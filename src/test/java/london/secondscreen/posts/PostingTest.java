package london.secondscreen.posts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import london.secondscreen.AppRun;
import london.secondscreen.R;
import london.secondscreen.model.Post;
import london.secondscreen.services.posting.PostingService;
import london.secondscreen.ui.MainActivity;
import london.secondscreen.ui.SplashActivity;
import london.secondscreen.ui.posts.PostsAdapter;
import london.secondscreen.viewmodel.posts.CreatePostFragmentViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

@RunWith(RobolectricTestRunner.class)
public class PostingTest {

    /** The posting service the screens are bound to, as binding hands it out. */
    private static PostingService boundService(Context context) {
        PostingService[] service = new PostingService[1];
        context.bindService(new Intent(context, PostingService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service[0] = ((PostingService.LocalBinder) binder).getService();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        shadowOf(Looper.getMainLooper()).idle();
        return service[0];
    }

    /** The service's start, which the system delivers to the running service. */
    private static PostingService deliverStart(Context context) {
        Intent start = shadowOf(AppRun.app()).getAllStartedServices().stream().filter(i -> i.getComponent() != null
                && i.getComponent().getClassName().equals(PostingService.class.getName())).reduce((a, b) -> b).orElseThrow();
        PostingService service = boundService(context);
        service.onStartCommand(start, 0, 1);
        return service;
    }

    @Test
    public void queuedPostsAreSentWithANotificationAndTheFeedRefreshes() throws IOException {
        MainActivity main = Screens.open("anna", "News");
        PostsAdapter feed = Screens.rows(main, Screens.post(605));
        File photo = new File(main.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // What CreatePostFragment does on send, for a new post and for an edit of an own one.
        PostingService.createPost(main, photo.getPath(), null, null, "From the gallery", null);
        PostingService.updatePost(main, 601, null, null, null, "Edited: see you all");
        PostingService.sendPosts(main);
        PostingService service = deliverStart(main);

        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(main.getString(R.string.sending_posts), shadowOf(notification).getContentText());
        assertEquals(SplashActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        AppRun.waitUntil(() -> feed.getItem(0) instanceof Post && "From the gallery".equals(((Post) feed.getItem(0)).getText()));
        assertTrue(((Post) feed.getItem(0)).getPhotoFile().startsWith("https://media.imagecdn.example/"));
        assertEquals("Edited: see you all", ((Post) Screens.item(main, Screens.post(601))).getText());
    }

    @Test
    public void typingWhileAVideosFrameIsMadeKeepsTheThumbnail() throws InterruptedException {
        String video = new File(AppRun.app().getCacheDir(), "clip.mp4").getPath();
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        ShadowMediaMetadataRetriever.addFrame(video, 1_000_000, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
        CreatePostFragmentViewModel model = new CreatePostFragmentViewModel(AppRun.app(), null, null, null);
        model.setVideo(video);
        model.mText.set("Watch this");
        AppRun.waitUntil(() -> model.getVideoThumbnail() != null);
        // The text's link lookup, were one pending, would end after a second and clear the preview.
        Thread.sleep(1200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Uri.fromFile(new File(model.getVideoThumbnail())).toString(), model.mImageUrl.get());
    }

    @Test
    public void aVideoPostWithoutThumbnailIsSent() throws IOException {
        MainActivity main = Screens.open("anna", "News");
        File video = new File(main.getCacheDir(), "clip.mp4");
        Files.write(video.toPath(), new byte[64]);
        PostingService.createPost(main, null, video.getPath(), null, "My clip", null);
        PostingService.sendPosts(main);
        deliverStart(main);
        AppRun.waitUntil(() -> Screens.api(Screens.token, "api/posts/posts").contains("My clip"));
    }
}
