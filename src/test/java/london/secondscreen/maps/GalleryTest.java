/*
 * Robolectric test of the gallery. An album row opens a photo pager whose toolbar shows the
 * photo's title and position. A video album's play button opens a VideoView on the video's URI.
 */
package london.secondscreen.maps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import london.secondscreen.AppRun;
import london.secondscreen.R;
import london.secondscreen.ui.MainActivity;
import london.secondscreen.ui.gallery.GalleryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    @Test
    public void anAlbumOpensItsPhotosAndAVideoPlays() {
        MainActivity main = Run.open("Gallery");
        RecyclerView albums = Run.list(main, GalleryFragment.class);
        AppRun.waitUntil(() -> albums.getChildCount() == 3);
        assertEquals("[Friday (3 photos)]", Run.texts(albums.getChildAt(0)));
        // The play icon shows only on video albums, so it is gone on this photo album.
        assertEquals(View.GONE, albums.getChildAt(0).findViewById(R.id.img_play).getVisibility());

        albums.getChildAt(0).performClick();
        AppCompatActivity photos = (AppCompatActivity) AppRun.next();
        // String.valueOf turns a not-yet-set subtitle into "null" instead of throwing, so the poll
        // keeps going until the photos load.
        AppRun.waitUntil(() -> "1 / 3".equals(String.valueOf(photos.getSupportActionBar().getSubtitle())));
        assertEquals("Crowd at sunset", photos.getSupportActionBar().getTitle().toString());
        // Page index 2 is the third photo, so the subtitle becomes "3 / 3".
        Run.find(photos.getWindow().getDecorView(), ViewPager.class).setCurrentItem(2);
        assertEquals("Brass Parade", photos.getSupportActionBar().getTitle().toString());
        assertEquals("3 / 3", photos.getSupportActionBar().getSubtitle().toString());

        // The third album is the video, and its play icon opens the player.
        albums.getChildAt(2).findViewById(R.id.img_play).performClick();
        VideoView video = Run.find(AppRun.next().getWindow().getDecorView(), VideoView.class);
        assertEquals("https://media.imagecdn.example/aftermovie.mp4", shadowOf(video).getVideoURIString());
    }
}
