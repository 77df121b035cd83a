/*
 * Drives the "Radio" playlist through the UI as a signed-in user does. Each test opens the drawer
 * entry, waits for three rows and clicks one, then watches the Robolectric media players created
 * on the way. It checks the row marker, the mini player, the playback notification and its
 * actions, audio focus, the noisy broadcast, a scheduled playback error, and a failed fetch. Every
 * player's shadow is collected in creation order through a create listener, so last() is the
 * newest player. The media-session seek works only because SystemMediaSessions is installed
 * through @Config.
 */
package london.secondscreen.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import london.secondscreen.AppRun;
import london.secondscreen.R;
import london.secondscreen.model.Music;
import london.secondscreen.preferences.AppPreferences;
import london.secondscreen.ui.MainActivity;
import london.secondscreen.ui.audio.PlayerFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The festival playlist ("Radio" in the stand-in's menu), played as a user does from the menu. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SystemMediaSessions.Manager.class, SystemMediaSessions.Controller.class})
public class PlayerTest {

    private static final String CDN = "https://media.imagecdn.example/";
    // Filled by the create listener, so skipping to a track adds a new entry rather than reusing
    // one.
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private MainActivity main;

    /** The stand-in's tracks are 2 s WAV files: the device's player would find them so. */
    @Before
    public void tracks() {
        // Each track gets a 2000 ms duration and a preparation delay of 0, so playback starts at
        // once and ends after two seconds of looper time.
        for (String track : new String[]{"sunrise", "owl-eyes", "river-song"}) {
            ShadowMediaPlayer.addMediaInfo(track(track), new ShadowMediaPlayer.MediaInfo(2_000, 0));
        }
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    private static DataSource track(String name) {
        return DataSource.toDataSource(AppRun.app(), Uri.parse(CDN + "track-" + name + ".wav"));
    }

    /** Anna starts the app from its launcher. */
    private MainActivity start() {
        AppRun.signIn("anna");
        Activity splash = AppRun.launch();
        AppRun.waitUntil(splash::isFinishing);
        return main = (MainActivity) AppRun.next();
    }

    /** Picks "Radio" in the drawer: the playlist screen, once it is shown. */
    private View radio() {
        NavigationView nav = main.findViewById(R.id.nav_view);
        for (int i = 0; i < nav.getMenu().size(); i++) {
            MenuItem item = nav.getMenu().getItem(i);
            // Titles match case-insensitively, and the loop keeps going after a match.
            if (item.getTitle().toString().equalsIgnoreCase("Radio")) nav.getMenu().performIdentifierAction(item.getItemId(), 0);
        }
        // The playlist counts as shown only once content_frame holds a PlayerFragment whose view
        // has been created.
        AppRun.waitUntil(() -> content() instanceof PlayerFragment && content().getView() != null);
        return content().getView();
    }

    private Fragment content() {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** The playlist with its three rows. */
    private RecyclerView playlist() {
        RecyclerView list = radio().findViewById(R.id.recycler_view);
        // Waits for exactly three rows. A playlist with any other count keeps this waiting.
        AppRun.waitUntil(() -> list.getChildCount() == 3);
        return list;
    }

    /** The player of that track once it plays. */
    private ShadowMediaPlayer playing(String track) {
        // The newest player must be really playing and have a source containing the track name. A
        // player that is merely prepared, or belongs to the previous track, does not count.
        AppRun.waitUntil(() -> !players.isEmpty() && last().isReallyPlaying() && last().getSourceUri().toString().contains(track));
        return last();
    }

    private ShadowMediaPlayer last() {
        return players.get(players.size() - 1);
    }

    private static String texts(View view) {
        // A hidden TextView adds nothing. Views that are neither text nor groups also add nothing.
        if (view instanceof TextView) return view.getVisibility() == View.VISIBLE ? "[" + ((TextView) view).getText() + "]" : "";
        StringBuilder b = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) b.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return b.toString();
    }

    private static boolean marked(RecyclerView list, int row) {
        // The row is taken by child index, so this relies on all three rows being laid out in
        // adapter order.
        return list.getChildAt(row).findViewById(R.id.play_eq).getVisibility() == View.VISIBLE;
    }

    private static List<Notification> notifications() {
        return shadowOf((NotificationManager) AppRun.app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** The playback notification as it reads: title, text, buttons, and whether it can be swiped away. */
    private static String notification() {
        // Reads only the first notification. It throws if none is posted, so callers wait for one
        // first.
        Notification n = notifications().get(0);
        StringBuilder b = new StringBuilder(n.extras.getCharSequence(Notification.EXTRA_TITLE) + " - " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        for (Notification.Action action : n.actions) b.append(" [").append(action.title).append(']');
        // Ends with " ongoing" only while FLAG_ONGOING_EVENT is set, which the asserted text ties
        // to playback.
        return b.append((n.flags & Notification.FLAG_ONGOING_EVENT) != 0 ? " ongoing" : "").toString();
    }

    private static void press(String button) throws Exception {
        for (Notification.Action action : notifications().get(0).actions) {
            // Sends every action titled exactly like the button. If none matches, nothing happens.
            if (action.title.toString().equals(button)) action.actionIntent.send();
        }
    }

    @Test
    public void theRadioPlaysPausesSeeksAndSkipsFromTheListTheNotificationAndTheMiniPlayer() throws Exception {
        start();
        RecyclerView list = playlist();
        // Three rows of three texts each, read in layout order.
        assertEquals("[Sunrise][Aurora Lights][Northern][Owl Eyes][The Night Owls][Late][River Song][Kai Rivers][Banks]", texts(list));

        list.getChildAt(0).performClick();
        ShadowMediaPlayer sunrise = playing("sunrise");
        View mini = main.findViewById(R.id.nav_bottom_container);
        AppRun.waitUntil(() -> marked(list, 0) && texts(mini).equals("[Sunrise][Aurora Lights]"));
        assertEquals("Sunrise - Aurora Lights [Previous] [Pause] [Next] ongoing", notification());

        // A second click on the playing row pauses it: the marker goes, the notification turns
        // Pause into Play and loses ongoing.
        list.getChildAt(0).performClick();
        AppRun.waitUntil(() -> !marked(list, 0));
        assertFalse(sunrise.isReallyPlaying());
        assertEquals("Sunrise - Aurora Lights [Previous] [Play] [Next]", notification());

        press("Play");
        AppRun.waitUntil(() -> sunrise.isReallyPlaying() && marked(list, 0));
        // The system's media controls seek through the notification's session.
        MediaSession.Token session = notifications().get(0).extras.getParcelable(Notification.EXTRA_MEDIA_SESSION, MediaSession.Token.class);
        // Seeks through a real MediaController built on the notification's session token, so the
        // command travels controller, session, app.
        new MediaController(AppRun.app(), session).getTransportControls().seekTo(1_500);
        // Holds only after the session's callback has reached the player's seekTo with exactly
        // 1500 ms.
        AppRun.waitUntil(() -> sunrise.getCurrentPositionRaw() == 1_500);

        // The mini player's next button moves from row 0 to row 1 and starts a new player.
        mini.findViewById(R.id.skip_next).performClick();
        playing("owl-eyes");
        AppRun.waitUntil(() -> marked(list, 1) && !marked(list, 0) && texts(mini).equals("[Owl Eyes][The Night Owls]"));
        assertEquals("Owl Eyes - The Night Owls [Previous] [Pause] [Next] ongoing", notification());
    }

    @Test
    public void aTrackPlayedToItsEndGoesOnToTheNextAndTheLastBackToTheFirst() {
        start();
        playlist().getChildAt(2).performClick();
        playing("river-song");
        // Advancing the main looper by the track's full 2000 ms ends the last row, and playback
        // wraps to the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2_000));
        playing("sunrise");
        AppRun.waitUntil(() -> notification().startsWith("Sunrise"));
    }

    @Test
    public void aCallPausesTheTrackUntilItEndsAndUnpluggingHeadphonesPausesIt() {
        start();
        playlist().getChildAt(0).performClick();
        ShadowMediaPlayer sunrise = playing("sunrise");
        AudioManager.OnAudioFocusChangeListener focus = shadowOf((AudioManager) AppRun.app().getSystemService(Context.AUDIO_SERVICE))
                .getLastAudioFocusRequest().listener;

        // A transient focus loss pauses. AUDIOFOCUS_GAIN then resumes the same player.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        AppRun.waitUntil(() -> notification().contains("[Play]"));
        assertFalse(sunrise.isReallyPlaying());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        AppRun.waitUntil(() -> notification().contains("[Pause]"));
        assertTrue(sunrise.isReallyPlaying());

        // The noisy broadcast pauses, and unlike a transient loss nothing resumes it here.
        AppRun.app().sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        AppRun.waitUntil(() -> notification().contains("[Play]"));
        assertFalse(sunrise.isReallyPlaying());
    }

    @Test
    public void aTrackTheConnectionDropsShowsWhyAndTakesTheNotificationAway() {
        // Registered after @Before, so this replaces the owl-eyes info set there. The error fires
        // 500 ms into playback, with MEDIA_ERROR_IO as its extra.
        ShadowMediaPlayer.MediaInfo dropping = new ShadowMediaPlayer.MediaInfo(2_000, 0);
        dropping.scheduleErrorAtOffset(500, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        ShadowMediaPlayer.addMediaInfo(track("owl-eyes"), dropping);
        start();
        RecyclerView list = playlist();
        list.getChildAt(1).performClick();
        playing("owl-eyes");
        assertEquals(1, notifications().size());

        // Advancing 500 ms of looper time reaches the scheduled error.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View error = content().getView().findViewById(R.id.playback_error);
        AppRun.waitUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("[The track could not be loaded. Please check your connection.]", texts(error));
        assertFalse(marked(list, 1));
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void withoutTheFestivalsServerThePlaylistSaysWhyItIsEmpty() {
        start();
        // Offline since the app started: nothing saved from the start's fetch.
        AppRun.waitUntil(() -> !AppPreferences.load(main, "playlist", Music.class).isEmpty());
        // Waiting first ensures that the start's fetch has finished, so emptying the saved
        // playlist afterwards is not overwritten.
        AppPreferences.save(main, Collections.<Music>emptyList(), "playlist");
        // With the backend down, opening Radio must fetch and fail, with nothing saved to fall
        // back on.
        AppRun.app().backend.shutdown();

        View screen = radio();
        View error = screen.findViewById(R.id.playback_error);
        AppRun.waitUntil(() -> error.getVisibility() == View.VISIBLE);
        // The full shown text doubles as the failure message.
        assertTrue(texts(error), texts(error).startsWith("[Failed to connect to"));
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.recycler_view)).getChildCount());
    }
}
