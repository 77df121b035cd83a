/*
 * Robolectric tests, with native graphics, that compare images shown by the app with the same
 * images fetched straight from the backend with OkHttp. The served helper decodes a named image
 * with BitmapFactory. A feed photo is checked for size and colour, then a gallery picture is
 * checked in the subsampling viewer, which has to be drawn before it decodes. assertNear allows
 * the small colour drift of a JPEG decoded at a smaller scale.
 */
package london.secondscreen.posts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.IOException;

import london.secondscreen.AppRun;
import london.secondscreen.R;
import london.secondscreen.ui.MainActivity;
import london.secondscreen.ui.gallery.GalleryFragment;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Images come from the image host's stand-in through Glide. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagesTest {

    /** The image the stand-in serves under that name, decoded as the app decodes it. */
    private static Bitmap served(String name) throws IOException {
        // The image is fetched directly from the backend's base URL plus the name, bypassing the
        // app.
        Request request = new Request.Builder().url(AppRun.app().backend.url() + name).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            byte[] bytes = response.body().bytes();
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
    }

    private static SubsamplingScaleImageView picture(Activity photos) {
        // The viewer is found by type anywhere under the decor view.
        return (SubsamplingScaleImageView) Screens.find(photos.getWindow().getDecorView(), v -> v instanceof SubsamplingScaleImageView);
    }

    /** The colours differ by no more than a JPEG decoded at a smaller scale does. */
    private static void assertNear(int expected, int actual) {
        // Each of red, green and blue may differ by at most 8; alpha is not compared.
        assertTrue(Integer.toHexString(expected) + " ~ " + Integer.toHexString(actual),
                Math.abs(Color.red(expected) - Color.red(actual)) <= 8
                        && Math.abs(Color.green(expected) - Color.green(actual)) <= 8
                        && Math.abs(Color.blue(expected) - Color.blue(actual)) <= 8);
    }

    @Test
    public void theFeedsPhotoAndAGalleryPictureShowWhatTheImageHostServed() throws IOException {
        MainActivity main = Screens.open("anna", "News");
        ImageView photo = (ImageView) Screens.row(main, Screens.post(600), R.id.img_post_photo);
        // Until Glide delivers the image, the drawable is something other than a BitmapDrawable.
        AppRun.waitUntil(() -> photo.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        Bitmap welcome = served("post-welcome.jpg");
        // fitted to the row's width, in the served proportions
        assertEquals(photo.getWidth(), shown.getWidth());
        // Height is scaled in the same ratio as width, with integer division. For example, a
        // served 800x600 image shown 400 wide should be 300 high.
        assertEquals(welcome.getHeight() * shown.getWidth() / welcome.getWidth(), shown.getHeight());
        // The served image's corner is compared with the shown centre, which only holds for an
        // image of one colour.
        assertEquals(welcome.getPixel(0, 0), shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));

        AppRun.select(main, "Gallery");
        RecyclerView albums = AppRun.list(main, GalleryFragment.class);
        albums.getChildAt(0).performClick();
        Activity photos = AppRun.next();
        // The viewer must be laid out with a width before a screen-sized bitmap can be made.
        AppRun.waitUntil(() -> picture(photos) != null && picture(photos).getWidth() > 0);
        SubsamplingScaleImageView picture = picture(photos);
        Bitmap screen = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        // the viewer decodes its picture when it is drawn
        AppRun.waitUntil(() -> {
            picture.draw(new Canvas(screen));
            return picture.isImageLoaded();
        });
        // Drawn once more after loading, so the screen bitmap holds the decoded picture.
        picture.draw(new Canvas(screen));
        Bitmap sunset = served("photo-sunset.jpg");
        // The viewer's source size matches the served image.
        assertEquals(sunset.getWidth() + "x" + sunset.getHeight(), picture.getSWidth() + "x" + picture.getSHeight());
        // Only near, because the viewer may decode at a smaller scale.
        assertNear(sunset.getPixel(0, 0), screen.getPixel(screen.getWidth() / 2, screen.getHeight() / 2));
    }
}
