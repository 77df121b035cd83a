package london.secondscreen.ui.audio.service.players;

import android.support.v4.media.session.PlaybackStateCompat;

/**
 * Lets a PlayerAdapter report back to its owner (MusicService.MediaPlayerListener), which forwards
 * the state to the media session and moves the service in or out of the foreground.
 */
public interface PlaybackInfoListener {

    /**
     * Every change of the player's state, including position updates after a seek. The state
     * carries the available actions and, for STATE_ERROR, the error message.
     */
    void onPlaybackStateChange(PlaybackStateCompat state);

    /**
     * The current media played to its end. The owner decides what comes next (MusicService skips
     * to the next queue item).
     */
    void onPlaybackComplete();

    /**
     * A seek finished, or a new media was prepared (position 0). Both values are in milliseconds;
     * the duration is -1 when the player does not know it (e.g. a live stream).
     */
    void onSeekTo(long position, long duration);

    /**
     * A human readable message about the player, e.g. why the media could not be played.
     */
    void updateUI(String message);
}
