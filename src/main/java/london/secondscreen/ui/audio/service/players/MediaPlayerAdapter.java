/*
 * Drives one MediaPlayer through the PlayerAdapter hooks. playFromMedia either resumes the loaded
 * URI or releases the old player, builds a new one and prepares it asynchronously. Play, pause and
 * seek requests made before preparation ends are parked in mPlayWhenPrepared and
 * mSeekWhenPrepared, and onPrepared applies them. Every state change goes through setNewState,
 * which reads the position only from a prepared player and attaches the actions from
 * getAvailableActions. release is called on a media change, on stop, on error and when
 * setDataSource fails; it drops the player, the URI, the prepared flag and the Wi-Fi lock
 * together.
 */
package london.secondscreen.ui.audio.service.players;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Log;

/**
 * PlayerAdapter on top of android.media.MediaPlayer. The media to play is the
 * METADATA_KEY_MEDIA_URI of the given metadata (a remote file URL from IMusicsApi), so it is
 * prepared asynchronously; while preparing the state is STATE_BUFFERING, and a play/pause/seek
 * asked for meanwhile is applied once the player is prepared.
 *
 * Every state change goes to the PlaybackInfoListener as a PlaybackStateCompat; MusicService turns
 * STATE_PLAYING into a foreground notification, STATE_PAUSED into a plain one and
 * STATE_STOPPED/STATE_ERROR into stopping the service.
 */
public final class MediaPlayerAdapter extends PlayerAdapter {

    private static final String TAG = MediaPlayerAdapter.class.getSimpleName();

    private final PlaybackInfoListener mPlaybackInfoListener;

    /**
     * Null means nothing is loaded, and every public method checks for it. The player callbacks
     * compare their MediaPlayer with this field so that events from a player that has already been
     * replaced are ignored.
     */
    private MediaPlayer mMediaPlayer;
    private WifiManager.WifiLock mWifiLock;

    /**
     * The URI loaded into mMediaPlayer; a playFromMedia with the same URI resumes instead of
     * reloading.
     */
    private String mMediaUri;
    private MediaMetadataCompat mCurrentMedia;

    @PlaybackStateCompat.State
    private int mState = PlaybackStateCompat.STATE_NONE;

    /**
     * True only between onPrepared and the next release. Calls that MediaPlayer rejects before
     * preparation, such as start, getCurrentPosition and getDuration, are gated on it.
     */
    private boolean mPrepared;
    private boolean mPlayWhenPrepared;
    /**
     * -1 means no pending seek, so a parked seek to position 0 still counts as a request.
     */
    private long mSeekWhenPrepared = -1;

    /**
     * Set after the media ended, was stopped or failed: the next playFromMedia starts it afresh
     * even when it is the same URI.
     */
    private boolean mCurrentMediaPlayedToCompletion;

    public MediaPlayerAdapter(Context context, PlaybackInfoListener listener) {
        super(context);
        mPlaybackInfoListener = listener;
    }

    // region PlayerAdapter

    @Override
    public void playFromMedia(MediaMetadataCompat metadata) {
        if (metadata == null) {
            throw new IllegalArgumentException("No media to play");
        }

        String uri = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI);
        if (TextUtils.isEmpty(uri)) {
            throw new IllegalArgumentException("The media has no URI: "
                    + metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID));
        }

        mCurrentMedia = metadata;

        // For example, with a player already loaded for the same URI and no completion flag,
        // mediaChanged stays false. The track then resumes from its current position without
        // reloading.
        boolean mediaChanged = mMediaPlayer == null || !uri.equals(mMediaUri);
        if (mCurrentMediaPlayedToCompletion) {
            // Played to the end (or stopped / failed): start again from the beginning.
            mediaChanged = true;
            mCurrentMediaPlayedToCompletion = false;
        }

        if (!mediaChanged) {
            if (!isPlaying()) {
                play();
            }
            return;
        }

        // Must run before mMediaUri is assigned, because release clears mMediaUri.
        release();

        mMediaUri = uri;
        initializeMediaPlayer();

        try {
            // If this fails, the half-built player is released and the caller gets a
            // RuntimeException. No state is reported in that case.
            mMediaPlayer.setDataSource(getContext(), Uri.parse(uri));
        } catch (Exception e) {
            release();
            throw new RuntimeException("Failed to open media: " + uri, e);
        }

        // Clears requests left over from the previous track so that its parked seek is not applied
        // to the new one.
        mPrepared = false;
        mPlayWhenPrepared = false;
        mSeekWhenPrepared = -1;
        mMediaPlayer.prepareAsync();

        // Goes through audio focus. Since mPrepared is false, onPlay only parks the request and
        // reports STATE_BUFFERING. If focus is refused, preparation still finishes and onPrepared
        // reports STATE_PAUSED.
        play();
    }

    @Override
    public MediaMetadataCompat getCurrentMedia() {
        return mCurrentMedia;
    }

    @Override
    public boolean isPlaying() {
        return mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying();
    }

    @Override
    protected void onPlay() {
        if (mMediaPlayer == null) {
            // Nothing loaded (e.g. resumed by a focus gain after a stop).
            return;
        }

        if (!mPrepared) {
            mPlayWhenPrepared = true;
            setNewState(PlaybackStateCompat.STATE_BUFFERING);
            return;
        }

        if (!mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
        }
        acquireWifiLock();
        setNewState(PlaybackStateCompat.STATE_PLAYING);
    }

    @Override
    protected void onPause() {
        // Cleared before the null check so that a pause during buffering stops onPrepared from
        // starting playback.
        mPlayWhenPrepared = false;

        if (mMediaPlayer == null) {
            return;
        }

        // An unprepared player is not touched, but STATE_PAUSED is still reported.
        if (mPrepared && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
        releaseWifiLock();
        setNewState(PlaybackStateCompat.STATE_PAUSED);
    }

    @Override
    protected void onStop() {
        mPlayWhenPrepared = false;

        // The state is reported before the player goes, so it still carries the position.
        setNewState(PlaybackStateCompat.STATE_STOPPED);
        // After release the completion flag set by setNewState(STATE_STOPPED) stays true. The next
        // playFromMedia therefore loads the media afresh.
        release();
    }

    @Override
    public void seekTo(long position) {
        if (mMediaPlayer == null) {
            return;
        }

        if (!mPrepared) {
            // Only the latest seek made during preparation is kept; earlier ones are overwritten.
            mSeekWhenPrepared = position;
            return;
        }

        mMediaPlayer.seekTo((int) position);

        // Report the new position at once; onSeekComplete reports it again when done.
        setNewState(mState);
    }

    @Override
    public void setVolume(float volume) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setVolume(volume, volume);
        }
    }

    // endregion

    private void initializeMediaPlayer() {
        mMediaPlayer = new MediaPlayer();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mMediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build());
        } else {
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }

        // Keeps the CPU running while the screen is off (needs android.permission.WAKE_LOCK).
        mMediaPlayer.setWakeMode(getContext(), PowerManager.PARTIAL_WAKE_LOCK);

        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mp != mMediaPlayer) {
                    return;
                }

                mPrepared = true;

                // The parked seek runs before start, so playback begins at the requested position
                // rather than at 0.
                if (mSeekWhenPrepared >= 0) {
                    mp.seekTo((int) mSeekWhenPrepared);
                    mSeekWhenPrepared = -1;
                }

                // Reports the first known position and duration. For a fresh track with no parked
                // seek, the position is 0.
                mPlaybackInfoListener.onSeekTo(mp.getCurrentPosition(), getDuration());

                if (mPlayWhenPrepared) {
                    mPlayWhenPrepared = false;
                    mp.start();
                    acquireWifiLock();
                    setNewState(PlaybackStateCompat.STATE_PLAYING);
                } else {
                    setNewState(PlaybackStateCompat.STATE_PAUSED);
                }
            }
        });

        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mp != mMediaPlayer) {
                    return;
                }

                // The player stays loaded, but this flag makes the next playFromMedia with the
                // same URI reload from the start instead of resuming at the end.
                mCurrentMediaPlayedToCompletion = true;
                releaseWifiLock();

                // STATE_PAUSED is reported before onPlaybackComplete, so the listener already sees
                // a paused state when it picks the next item.
                setNewState(PlaybackStateCompat.STATE_PAUSED);
                // The owner moves on (MusicService skips to the next queue item).
                mPlaybackInfoListener.onPlaybackComplete();
            }
        });

        mMediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                if (mp != mMediaPlayer || !mPrepared) {
                    return;
                }

                mPlaybackInfoListener.onSeekTo(mp.getCurrentPosition(), getDuration());
                setNewState(mState);
            }
        });

        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e(TAG, "MediaPlayer error: what=" + what + ", extra=" + extra + ", uri=" + mMediaUri);

                String message = describeError(what, extra);

                // The completion flag makes a retry of the same URI rebuild the player, because
                // the failed one is released below.
                mPlayWhenPrepared = false;
                mCurrentMediaPlayedToCompletion = true;

                // Reported while the player still exists, so the state can carry a position if the
                // player was prepared. The same message also goes to updateUI.
                setNewState(PlaybackStateCompat.STATE_ERROR, message);
                mPlaybackInfoListener.updateUI(message);

                release();

                // Handled: no OnCompletionListener call.
                return true;
            }
        });
    }

    /**
     * MediaPlayer can return 0 or a negative value when the length is unknown. Those are mapped to
     * -1, the value PlaybackInfoListener documents for an unknown duration.
     */
    private long getDuration() {
        if (mMediaPlayer == null || !mPrepared) {
            return -1;
        }
        int duration = mMediaPlayer.getDuration();
        return duration > 0 ? duration : -1;
    }

    private void release() {
        releaseWifiLock();

        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.release();
            } catch (Exception e) {
                Log.w(TAG, "Releasing the player failed", e);
            }
            mMediaPlayer = null;
        }

        mPrepared = false;
        mMediaUri = null;
    }

    private void acquireWifiLock() {
        try {
            // The lock is created lazily and is not reference counted, so one release frees it no
            // matter how many acquire calls came before. The isHeld checks keep acquire and
            // release from repeating.
            if (mWifiLock == null) {
                WifiManager wifiManager = (WifiManager) getContext().getSystemService(Context.WIFI_SERVICE);
                if (wifiManager == null) {
                    return;
                }
                mWifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "secondscreen:music");
                mWifiLock.setReferenceCounted(false);
            }
            if (!mWifiLock.isHeld()) {
                mWifiLock.acquire();
            }
        } catch (SecurityException e) {
            // Streaming still works, Wi-Fi may just sleep with the screen off.
            Log.w(TAG, "No Wi-Fi lock", e);
        }
    }

    private void releaseWifiLock() {
        if (mWifiLock != null && mWifiLock.isHeld()) {
            mWifiLock.release();
        }
    }

    private void setNewState(@PlaybackStateCompat.State int newState) {
        setNewState(newState, null);
    }

    /**
     * The playback speed is 1.0 only for STATE_PLAYING. Controllers that extrapolate the position
     * from the elapsedRealtime stamp therefore see it stand still in every other state.
     */
    private void setNewState(@PlaybackStateCompat.State int newState, String errorMessage) {
        mState = newState;

        // A stop counts like a completion, so the next playFromMedia with the same URI reloads
        // rather than resumes.
        if (mState == PlaybackStateCompat.STATE_STOPPED) {
            mCurrentMediaPlayedToCompletion = true;
        }

        long position = 0;
        // Position stays 0 when no prepared player exists, for example when the STATE_ERROR report
        // follows a failure during preparation.
        if (mMediaPlayer != null && mPrepared) {
            try {
                position = mMediaPlayer.getCurrentPosition();
            } catch (IllegalStateException e) {
                position = 0;
            }
        }

        PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder()
                .setActions(getAvailableActions())
                .setState(mState,
                        position,
                        mState == PlaybackStateCompat.STATE_PLAYING ? 1.0f : 0f,
                        SystemClock.elapsedRealtime());

        if (mState == PlaybackStateCompat.STATE_ERROR) {
            builder.setErrorMessage(PlaybackStateCompat.ERROR_CODE_APP_ERROR,
                    errorMessage != null ? errorMessage : "Playback error");
        }

        mPlaybackInfoListener.onPlaybackStateChange(builder.build());
    }

    /**
     * The transport actions that make sense in the current state; controllers (notification,
     * PlaybackControlsFragment) enable their buttons from these.
     */
    @PlaybackStateCompat.Actions
    private long getAvailableActions() {
        // These base actions are always present. The skip bits are what MediaNotificationManager
        // checks to show its previous and next buttons. For example, STATE_PAUSED yields the base
        // set plus PLAY, STOP and SEEK_TO.
        long actions = PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID
                | PlaybackStateCompat.ACTION_PLAY_PAUSE
                | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS;

        switch (mState) {
            case PlaybackStateCompat.STATE_PLAYING:
                actions |= PlaybackStateCompat.ACTION_PAUSE
                        | PlaybackStateCompat.ACTION_STOP
                        | PlaybackStateCompat.ACTION_SEEK_TO;
                break;
            case PlaybackStateCompat.STATE_BUFFERING:
                // No SEEK_TO while buffering, because seekTo on an unprepared player only parks
                // the position.
                actions |= PlaybackStateCompat.ACTION_PAUSE
                        | PlaybackStateCompat.ACTION_STOP;
                break;
            case PlaybackStateCompat.STATE_PAUSED:
                actions |= PlaybackStateCompat.ACTION_PLAY
                        | PlaybackStateCompat.ACTION_STOP
                        | PlaybackStateCompat.ACTION_SEEK_TO;
                break;
            default:
                // NONE, STOPPED, ERROR: only starting again makes sense.
                actions |= PlaybackStateCompat.ACTION_PLAY;
                break;
        }

        return actions;
    }

    private static String describeError(int what, int extra) {
        // The extra code is checked before what. For example, what=MEDIA_ERROR_UNKNOWN with
        // extra=MEDIA_ERROR_IO gives the connection message. The SERVER_DIED text is used only
        // when extra matches none of these cases.
        switch (extra) {
            case MediaPlayer.MEDIA_ERROR_IO:
                return "The track could not be loaded. Please check your connection.";
            case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                return "Loading the track timed out. Please try again.";
            case MediaPlayer.MEDIA_ERROR_MALFORMED:
            case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                return "This track cannot be played.";
        }
        if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
            return "The media server stopped. Please try again.";
        }
        return "Oops. Something went wrong. Please try again later.";
    }
}
