/*
 * Posts a photo as anna through the create screen, the photo editor and the device camera, all
 * driven through Robolectric shadows. It then checks that the new post heads the feed with its
 * image on the CDN. Each activity's start is caught from its shadow, and its result is handed back
 * by hand. The chooser's result goes to the editor, and the editor's own result goes to the create
 * screen. The camera and storage permissions are granted up front.
 */
package london.secondscreen.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import london.secondscreen.AppRun;
import london.secondscreen.R;
import london.secondscreen.model.Post;
import london.secondscreen.ui.MainActivity;
import london.secondscreen.ui.posts.CreatePostActivity;
import london.secondscreen.ui.posts.PostsAdapter;

import ly.img.android.pesdk.ui.activity.CameraPreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class CameraPostTest {

    /**
     * Idling the main looper before the tap lets the toolbar menu exist. Idling it after lets the
     * work the tap posted run before the caller goes on.
     */
    private static void tapToolbar(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPhotoTakenThroughTheCameraAndEditorIsPosted() throws Exception {
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppRun.signIn("anna");
        Activity splash = AppRun.launch();
        AppRun.waitUntil(splash::isFinishing);
        MainActivity main = (MainActivity) AppRun.next();
        NavigationView nav = main.findViewById(R.id.nav_view);
        // Selects the drawer's first entry, whose screen carries the toolbar create item tapped
        // next.
        nav.getMenu().performIdentifierAction(nav.getMenu().getItem(0).getItemId(), 0);
        tapToolbar(main, R.id.create);
        CreatePostActivity create = (CreatePostActivity) AppRun.next();

        ((EditText) create.findViewById(R.id.txt_post_text)).setText("Fresh from the stage");
        create.findViewById(R.id.add_image).performClick();
        ShadowActivity.IntentForResult toEditor = shadowOf(create).getNextStartedActivityForResult();
        // Built from the intent the create screen started, so the editor gets the same extras it
        // would in the app.
        CameraPreviewActivity editor = Robolectric.buildActivity(CameraPreviewActivity.class, toEditor.intent).setup().get();

        // The device's camera app, picked in the chooser, writes its photo where it was asked to (the
        // app's FileProvider shares the cache dir as "cache").
        ShadowActivity.IntentForResult chooser = shadowOf(editor).getNextStartedActivityForResult();
        // The chooser carries the capture intent among its initial intents, and the first one is
        // treated as the camera.
        Intent camera = (Intent) chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The first seven characters of the path, "/cache/", show the output lies in the shared
        // cache directory. The file below is written there under only the last path segment.
        assertEquals("/cache/", output.getPath().substring(0, 7));
        try (OutputStream out = new FileOutputStream(new File(editor.getCacheDir(), output.getLastPathSegment()))) {
            // A blank 64 by 48 bitmap compressed as JPEG at quality 90 gives the editor a real
            // image file to read.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK with no data intent is what a camera that wrote to EXTRA_OUTPUT returns. The
        // editor then finishes, and its result code and intent are passed on to the create screen.
        shadowOf(editor).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        assertTrue(editor.isFinishing());
        shadowOf(create).receiveResult(toEditor.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());

        // The create item here, on the post screen, submits the post and closes that screen.
        tapToolbar(create, R.id.create);
        assertTrue(create.isFinishing());
        AppRun.deliverPostingStart(main);
        // The feed's first item need not be a Post, so the wait checks its type and its text
        // before the cast below.
        AppRun.waitUntil(() -> {
            PostsAdapter feed = (PostsAdapter) ((RecyclerView) main.findViewById(R.id.recycler_view)).getAdapter();
            return feed.getItemCount() > 0 && feed.getItem(0) instanceof Post
                    && "Fresh from the stage".equals(((Post) feed.getItem(0)).getText());
        });
        Post post = (Post) ((PostsAdapter) ((RecyclerView) main.findViewById(R.id.recycler_view)).getAdapter()).getItem(0);
        // The post's photo is a CDN address rather than the local cache file.
        assertTrue(post.getPhotoFile().startsWith("https://media.imagecdn.example/"));
    }
}
