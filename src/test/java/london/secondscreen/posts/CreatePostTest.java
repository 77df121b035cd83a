/*
 * Robolectric tests of the create screen, run with native graphics so that bitmaps hold real
 * pixels. Helpers grant camera and storage permissions, open the screen from the news feed's menu
 * and put files into the public camera folder, registering them with the app's media store. Each
 * test types text and taps Post, then reads back what the server stored. Photo and video bytes are
 * compared with the uploaded copies. Files must be registered before createScreen runs so that the
 * camera roll lists them.
 */
package london.secondscreen.posts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import london.secondscreen.AppRun;
import london.secondscreen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** A post made on the create screen, opened with the news feed's Post button, reaches the stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreatePostTest {

    /** The create screen, with the phone's camera and storage allowed to the app. */
    private static Activity createScreen() {
        // Permissions are granted before the screen opens, so it can read the camera folder
        // without asking.
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity main = Screens.open("anna", "News");
        // The same create menu id serves as the Post button once the create screen is open (see
        // post).
        Screens.menu(main).performIdentifierAction(R.id.create, 0);
        return AppRun.next();
    }

    /** A file in the phone's camera folder. */
    private static File camera(String name) {
        // The folder may not exist yet, so mkdirs creates it. The returned File is only a path:
        // nothing is written here.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        return new File(dir, name);
    }

    /** A photo of one colour in the camera folder, known to the media store. */
    private static File photo(String name, int color) throws IOException {
        File file = camera(name);
        // A 60x40 bitmap filled with one colour, so any pixel, including the centre one read
        // later, carries that colour.
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the colour survives exactly; the quality argument is ignored for
            // PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppRun.app().media.add(file, "image/png");
        return file;
    }

    /** The camera roll's thumbnail at that position, scrolled into view. */
    private static View thumbnail(RecyclerView roll, int position) {
        // Off-screen positions have no view holder, so the roll is scrolled and the main looper
        // idled to lay it out before the lookup.
        roll.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return roll.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void type(Activity create, String text) {
        ((EditText) create.findViewById(R.id.txt_post_text)).setText(text);
    }

    /** Taps Post on the create screen and lets the posting service send the queue. */
    private static void post(Activity create) {
        Screens.menu(create).performIdentifierAction(R.id.create, 0);
        // Tapping Post closes the create screen right away; sending happens afterwards.
        assertTrue(create.isFinishing());
        AppRun.deliverPostingStart(create);
    }

    @Test
    public void aTextPostCanBeSentOnceThereIsText() {
        Activity create = createScreen();
        // With no text, Post is disabled.
        assertFalse(Screens.menu(create).findItem(R.id.create).isEnabled());

        type(create, "Meet at the main stage");
        assertTrue(Screens.menu(create).findItem(R.id.create).isEnabled());
        post(create);
        JsonObject stored = Screens.stored("Meet at the main stage");
        // A text-only post stores neither a photo nor a video file.
        assertFalse(stored.has("photoFile") || stored.has("videoFile"));
    }

    @Test
    public void aPhotoTappedInTheCameraRollIsPostedWithTheText() throws IOException {
        // Files are added oldest first: a red photo, a video, an audio file and a blue photo.
        File older = photo("IMG_0001.png", Color.RED);
        File clip = camera("VID_0002.mp4");
        // The video holds 256 zero bytes; only its play sign is checked, not its picture.
        Files.write(clip.toPath(), new byte[256]);
        AppRun.app().media.add(clip, "video/mp4");
        File song = camera("REC_0003.m4a");
        Files.write(song.toPath(), new byte[16]);
        AppRun.app().media.add(song, "audio/mp4");
        photo("IMG_0004.png", Color.BLUE);
        Activity create = createScreen();

        // Photos and videos only, newest first; pictures show as themselves, videos with a play sign.
        RecyclerView roll = create.findViewById(R.id.recycler_view);
        // The audio file is left out, so the roll holds three items.
        AppRun.waitUntil(() -> roll.isShown() && roll.getAdapter().getItemCount() == 3);
        // Expected colours by position, newest first: the blue photo, the video (0 is never
        // compared), then the red photo.
        int[] colors = {Color.BLUE, 0, Color.RED};
        for (int i = 0; i < 3; i++) {
            View row = thumbnail(roll, i);
            // Only position 1, the video, shows the play sign.
            assertEquals(i == 1, row.findViewById(R.id.img_play).isShown());
            if (i != 1) {
                Bitmap shown = ((BitmapDrawable) ((ImageView) row.findViewById(R.id.image)).getDrawable()).getBitmap();
                assertEquals(colors[i], shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
            }
        }

        // Position 2 is the oldest item, the red photo.
        thumbnail(roll, 2).performClick();
        type(create, "Red stage lights");
        post(create);
        JsonObject stored = Screens.stored("Red stage lights");
        // The uploaded bytes equal the file on disk, so the photo is sent unchanged.
        assertArrayEquals(Files.readAllBytes(older.toPath()), Screens.uploaded(stored.get("photoFile").getAsString()));
    }

    @Test
    public void aVideoPickedInTheGalleryIsPostedWithItsFrame() throws IOException {
        File clip = camera("VID_0001.mp4");
        Files.write(clip.toPath(), "a short clip".getBytes());
        Uri picked = AppRun.app().media.add(clip, "video/mp4");
        // The retriever shadow is given the clip's size, its 2000 ms duration and one frame at
        // 1,000,000 microseconds, which is one second, halfway through.
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 1_000_000, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
        Activity create = createScreen();

        create.findViewById(R.id.add_video).performClick();
        ShadowAlertDialog sources = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // The second item of the source dialog is Gallery.
        assertEquals("Gallery", sources.getItems()[1].toString());
        sources.clickOnItem(1);
        ShadowActivity.IntentForResult gallery = shadowOf(create).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // The gallery's answer is fed back as the picked media URI.
        shadowOf(create).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // Typed before the video's frame, made in the background, reaches the screen.
        type(create, "Our set, from the front row");
        // The preview (where its Remove button is) shows the frame with a play sign.
        View preview = (View) create.findViewById(R.id.remove_button).getParent();
        // The play sign in the preview shows that the frame has been made.
        AppRun.waitUntil(() -> preview.findViewById(R.id.img_play).isShown());
        post(create);
        JsonObject stored = Screens.stored("Our set, from the front row");
        assertArrayEquals(Files.readAllBytes(clip.toPath()), Screens.uploaded(stored.get("videoFile").getAsString()));
        // The thumbnail is stored as a link on the image host, not as a local path.
        assertTrue(stored.get("thumbnail").getAsString().startsWith("https://media.imagecdn.example/"));
    }
}
