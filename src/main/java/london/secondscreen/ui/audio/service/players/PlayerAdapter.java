package london.secondscreen.ui.audio.service.players;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.support.v4.media.MediaMetadataCompat;

import androidx.media.AudioAttributesCompat;
import androidx.media.AudioFocusRequestCompat;
import androidx.media.AudioManagerCompat;

/**
 * Player independent part of playback: audio focus (pause on a transient loss, duck on a
 * "can duck" loss, resume when focus comes back) and the "becoming noisy" broadcast (headphones
 * unplugged → pause). Subclasses only drive the actual player through onPlay/onPause/onStop.
 *
 * MusicService calls playFromMedia, pause, stop and seekTo; the final play/pause/stop keep the
 * focus and receiver bookkeeping in one place.
 */
public abstract class PlayerAdapter {

    private static final float MEDIA_VOLUME_DEFAULT = 1.0f;
    private static final float MEDIA_VOLUME_DUCK = 0.2f;

    private static final IntentFilter AUDIO_NOISY_INTENT_FILTER =
            new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);

    private final Context mApplicationContext;
    private final AudioManager mAudioManager;
    private final AudioFocusRequestCompat mAudioFocusRequest;

    private boolean mAudioNoisyReceiverRegistered = false;

    /**
     * Set when playback was paused because of a transient focus loss, so that regaining focus
     * resumes it. A pause the user asked for clears it.
     */
    private boolean mPlayOnAudioFocus = false;

    private final BroadcastReceiver mAudioNoisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                if (isPlaying()) {
                    pause();
                }
            }
        }
    };

    private final AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener =
            new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    switch (focusChange) {
                        case AudioManager.AUDIOFOCUS_GAIN:
                            if (mPlayOnAudioFocus && !isPlaying()) {
                                play();
                            } else if (isPlaying()) {
                                setVolume(MEDIA_VOLUME_DEFAULT);
                            }
                            mPlayOnAudioFocus = false;
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                            setVolume(MEDIA_VOLUME_DUCK);
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                            if (isPlaying()) {
                                mPlayOnAudioFocus = true;
                                pauseKeepingFocus();
                            }
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS:
                            // Another player took over for good: give the focus back and pause,
                            // but keep the media so the user can resume from the same position.
                            mPlayOnAudioFocus = false;
                            abandonAudioFocus();
                            if (isPlaying()) {
                                pause();
                            }
                            break;
                    }
                }
            };

    public PlayerAdapter(Context context) {
        mApplicationContext = context.getApplicationContext();
        mAudioManager = (AudioManager) mApplicationContext.getSystemService(Context.AUDIO_SERVICE);

        AudioAttributesCompat attributes = new AudioAttributesCompat.Builder()
                .setUsage(AudioAttributesCompat.USAGE_MEDIA)
                .setContentType(AudioAttributesCompat.CONTENT_TYPE_MUSIC)
                .build();

        mAudioFocusRequest = new AudioFocusRequestCompat.Builder(AudioManagerCompat.AUDIOFOCUS_GAIN)
                .setAudioAttributes(attributes)
                .setWillPauseWhenDucked(false)
                .setOnAudioFocusChangeListener(mOnAudioFocusChangeListener)
                .build();
    }

    /**
     * Starts (or resumes, when it is the media already loaded) playing the given media. The media
     * must carry METADATA_KEY_MEDIA_ID and METADATA_KEY_MEDIA_URI.
     */
    public abstract void playFromMedia(MediaMetadataCompat metadata);

    /**
     * The media last given to playFromMedia, or null before the first one.
     */
    public abstract MediaMetadataCompat getCurrentMedia();

    public abstract boolean isPlaying();

    public final void play() {
        if (requestAudioFocus()) {
            registerAudioNoisyReceiver();
            onPlay();
        }
    }

    /**
     * Called by play() once audio focus is held.
     */
    protected abstract void onPlay();

    public final void pause() {
        // A pause the user asked for must not be undone by a later focus gain.
        mPlayOnAudioFocus = false;
        abandonAudioFocus();
        pauseKeepingFocus();
    }

    private void pauseKeepingFocus() {
        unregisterAudioNoisyReceiver();
        onPause();
    }

    protected abstract void onPause();

    public final void stop() {
        mPlayOnAudioFocus = false;
        abandonAudioFocus();
        unregisterAudioNoisyReceiver();
        onStop();
    }

    protected abstract void onStop();

    public abstract void seekTo(long position);

    public abstract void setVolume(float volume);

    protected Context getContext() {
        return mApplicationContext;
    }

    private boolean requestAudioFocus() {
        if (mAudioManager == null) {
            return true;
        }
        int result = AudioManagerCompat.requestAudioFocus(mAudioManager, mAudioFocusRequest);
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    private void abandonAudioFocus() {
        if (mAudioManager != null) {
            AudioManagerCompat.abandonAudioFocusRequest(mAudioManager, mAudioFocusRequest);
        }
    }

    private void registerAudioNoisyReceiver() {
        if (!mAudioNoisyReceiverRegistered) {
            mApplicationContext.registerReceiver(mAudioNoisyReceiver, AUDIO_NOISY_INTENT_FILTER);
            mAudioNoisyReceiverRegistered = true;
        }
    }

    private void unregisterAudioNoisyReceiver() {
        if (mAudioNoisyReceiverRegistered) {
            mApplicationContext.unregisterReceiver(mAudioNoisyReceiver);
            mAudioNoisyReceiverRegistered = false;
        }
    }
}
