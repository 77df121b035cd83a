/*
 * Runs a media-browser service that fetches a music list from a remote API, offers it to browsing
 * clients as playable items, and plays it through a player adapter behind a media session. Fetched
 * lists are cached in app preferences under "playlist", and onLoadChildren serves that cache when
 * it is non-empty or else waits on loadData, which shares one in-flight request among all waiting
 * callers. fill turns each Music into metadata kept in mMusic by id, which the session callback
 * looks up for the current queue item. Player state flows back through MediaPlayerListener, which
 * updates the session and moves the service into or out of the foreground.
 */
package london.secondscreen.ui.audio.service;

import android.app.Notification;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.media.MediaBrowserServiceCompat;

import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

import javax.inject.Inject;

import london.secondscreen.MyApplication;
import london.secondscreen.api.IMusicsApi;
import london.secondscreen.api.response.ErrorResponse;
import london.secondscreen.api.response.PageResponse;
import london.secondscreen.imageloader.DiskBitmapCache;
import london.secondscreen.model.Music;
import london.secondscreen.preferences.AppPreferences;
import london.secondscreen.ui.audio.service.notifications.MediaNotificationManager;
import london.secondscreen.ui.audio.service.players.MediaPlayerAdapter;
import london.secondscreen.ui.audio.service.players.PlaybackInfoListener;
import london.secondscreen.ui.audio.service.players.PlayerAdapter;

import retrofit2.Call;
import retrofit2.Response;

public class MusicService extends MediaBrowserServiceCompat {
    private static final String TAG = MusicService.class.getSimpleName();

    /**
     * Private preferences file; the code here only stores the last prepared media id in it, under
     * the key "mediaId".
     */
    private static final String PREFS_FILE = "london.secondscreen.MusicService";

    /**
     * Metadata keyed by the decimal string of each Music id, filled by fill; a later entry with
     * the same id replaces the earlier one, and an id never filled gives null when the session
     * callback prepares it.
     */
    private final TreeMap<String, MediaMetadataCompat> mMusic = new TreeMap<>();

    private PlayerAdapter mPlayback;
    private MediaNotificationManager mMediaNotificationManager;
    /**
     * Set on the first STATE_PLAYING and cleared on stop or error, so startForegroundService is
     * called once per playing stretch rather than on every state change.
     */
    private boolean mServiceInStartedState;
    private MediaSessionCompat mSession;
    private SharedPreferences mSharedPreferences;
    /**
     * Callers waiting on the current request; each is called once with the result and the list is
     * then cleared.
     */
    private List<DataCallback> mDataCallbacks;
    /**
     * Non-null only while a request is in flight; loadData uses it to avoid starting a second
     * request, and onDestroy cancels it.
     */
    private Call<PageResponse<Music>> mCall;
    private MediaSessionCallback mCallback;

    @Inject
    IMusicsApi mMusicsApi;

    @Inject
    DiskBitmapCache mDiskBitmapCache;

    @Override
    public void onCreate() {
        super.onCreate();

        ((MyApplication) getApplication()).getAppComponent().inject(this);

        mSharedPreferences = getSharedPreferences(PREFS_FILE, MODE_PRIVATE);

        mDataCallbacks = new ArrayList<>();

        mSession = new MediaSessionCompat(this, "MusicService");
        mCallback = new MediaSessionCallback();
        mSession.setCallback(mCallback);
        // The queue-commands flag is what routes controllers' add and remove queue calls to
        // onAddQueueItem and onRemoveQueueItem.
        mSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS
                | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS
                | MediaSessionCompat.FLAG_HANDLES_QUEUE_COMMANDS);

        // Publishing the token lets connected browsers build controllers for this session.
        setSessionToken(mSession.getSessionToken());

        mMediaNotificationManager = new MediaNotificationManager(this);

        mPlayback = new MediaPlayerAdapter(this, new MediaPlayerListener());
        Log.d(TAG, "onCreate: MusicService creating MediaSession, and MediaNotificationManager");

        // Prefetch with no callback: a successful response is still saved to preferences, so a
        // later onLoadChildren can answer from the cache without waiting.
        loadData(null);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);

        // Service is being killed, so make sure we release our resources
        stopSelf();
    }

    @Override
    public void onDestroy() {
        // Cancels the pending request and clears the in-flight marker before the player is stopped
        // and the session released.
        if (mCall != null) {
            mCall.cancel();
            mCall = null;
        }
        mMediaNotificationManager.onDestroy();
        mPlayback.stop();
        mSession.release();
        Log.d(TAG, "onDestroy: MediaPlayerAdapter stopped, and MediaSession released");
    }

    @Override
    public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid, Bundle rootHints) {
        // Every client gets the same root whatever its package or uid, and onLoadChildren ignores
        // the parent id, so any parent returns the whole playlist.
        return new BrowserRoot("__ROOT__", null);
    }

    @Override
    public void onLoadChildren(@NonNull String parentMediaId, @NonNull final Result<List<MediaBrowserCompat.MediaItem>> result) {
        // The list saved by the last successful fetch; when it is non-empty no network request is
        // made.
        List<Music> musics = AppPreferences.load(this, "playlist", Music.class);

        if (!musics.isEmpty()) {
            result.sendResult(fill(musics));
        } else {
            // Detaching lets the result be sent later from the network callback instead of before
            // this method returns.
            result.detach();

            loadData(new DataCallback() {
                @Override
                public void onLoadData(List<Music> musics, Bundle error) {
                    if (musics != null) {
                        result.sendResult(fill(musics));
                    } else {
                        // On failure the error is shown as STATE_ERROR at position 0 and an empty
                        // list is still sent, so the client is not left waiting; onFailure can
                        // store a null message, in which case getString falls back to "Error".
                        PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder()
                                .setErrorMessage(PlaybackStateCompat.ERROR_CODE_APP_ERROR, error.getString("message", "Error"))
                                .setState(PlaybackStateCompat.STATE_ERROR, 0L, 1, SystemClock.elapsedRealtime());

                        mSession.setPlaybackState(builder.build());
                        result.sendResult(Collections.<MediaBrowserCompat.MediaItem>emptyList());
                    }
                }
            });
        }
    }

    /**
     * Queues the callback first, then starts a request only if none is pending; for example, two
     * onLoadChildren calls during one request add two callbacks, make one call, and both receive
     * the same list.
     */
    public void loadData(DataCallback callback) {
        if (callback != null) {
            mDataCallbacks.add(callback);
        }

        if (mCall != null) {
            return;
        }

        mCall = mMusicsApi.musicsCall(0, 500);
        mCall.enqueue(new retrofit2.Callback<PageResponse<Music>>() {
            @Override
            public void onResponse(Call<PageResponse<Music>> call, Response<PageResponse<Music>> response) {
                // Cleared before callbacks run, so once this response is handled the next loadData
                // starts a fresh request.
                mCall = null;

                if (response.isSuccessful()) {
                    List<Music> musics = response.body().data;

                    // Saved before callbacks run so the cache already holds the list when clients
                    // get it.
                    AppPreferences.save(MusicService.this, musics, "playlist");

                    for (DataCallback dataCallback : mDataCallbacks) {
                        dataCallback.onLoadData(musics, null);
                    }
                    mDataCallbacks.clear();
                } else {
                    Bundle extras = new Bundle();

                    try {
                        // Any exception while reading or parsing the error body falls through to
                        // the generic message, so the Bundle always gets a "message" entry.
                        ErrorResponse error = new GsonBuilder().create().fromJson(response.errorBody().string(), ErrorResponse.class);
                        extras.putString("message", error.message);
                    } catch (Exception e) {
                        extras.putString("message", "Oops. Something went wrong. Please try again later.");
                    }

                    for (DataCallback dataCallback : mDataCallbacks) {
                        dataCallback.onLoadData(null, extras);
                    }
                    mDataCallbacks.clear();
                }
            }

            @Override
            public void onFailure(Call<PageResponse<Music>> call, Throwable t) {
                mCall = null;

                Bundle extras = new Bundle();
                extras.putString("message", t.getLocalizedMessage());

                for (DataCallback dataCallback : mDataCallbacks) {
                    dataCallback.onLoadData(null, extras);
                }
                mDataCallbacks.clear();
            }
        });
    }

    /**
     * Converts each Music to metadata, records it in mMusic and returns playable items in input
     * order; an empty input gives an empty list. The cover goes in both art and icon URIs, and the
     * icon URI is what the notification code loads.
     */
    public List<MediaBrowserCompat.MediaItem> fill(List<Music> musics) {
        List<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();

        for (Music music : musics) {
            String musicId = Long.toString(music.getId());

            MediaMetadataCompat build = new MediaMetadataCompat.Builder()
                    .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, musicId)
                    .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, music.getFile())
                    .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, music.getAlbum())
                    .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, music.getArtist())
                    .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, music.getCover())
                    .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, music.getCover())
                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE, music.getTitle())
                    .build();

            mMusic.put(musicId, build);

            mediaItems.add(new MediaBrowserCompat.MediaItem(build.getDescription(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE));
        }

        return mediaItems;
    }

    /**
     * Holds the session queue and an index into it; mPreparedMedia caches the metadata for the
     * current index and is set to null whenever the index moves so that onPlay prepares again.
     */
    public class MediaSessionCallback extends MediaSessionCompat.Callback {
        private final List<MediaSessionCompat.QueueItem> mPlaylist = new ArrayList<>();
        /**
         * -1 means no current item; otherwise an index into mPlaylist.
         */
        private int mQueueIndex = -1;
        private MediaMetadataCompat mPreparedMedia;

        @Override
        public void onAddQueueItem(MediaDescriptionCompat description) {
            // The queue item id is the description's hash code.
            mPlaylist.add(new MediaSessionCompat.QueueItem(description, description.hashCode()));
            // The first item added becomes current; later additions leave the index where it is.
            mQueueIndex = (mQueueIndex == -1) ? 0 : mQueueIndex;
            mSession.setQueue(mPlaylist);

            // Restores the last prepared item: if the saved id matches the item just added and its
            // metadata is known, that item becomes current and is prepared but not played; for
            // example, saved "42" with items 7, 42, 9 added in turn sets the index to 1 when 42
            // arrives.
            String musicId = mSharedPreferences.getString("mediaId", null);
            if (musicId != null
                    && musicId.equals(description.getMediaId())
                    && mMusic.get(musicId) != null) {
                mQueueIndex = mPlaylist.size() - 1;
                onPrepare();
            }
        }

        @Override
        public void onRemoveQueueItem(MediaDescriptionCompat description) {
            // Removes only the first item whose media id matches.
            for (int i = 0; i < mPlaylist.size(); i++) {
                if (mPlaylist.get(i).getDescription().getMediaId().equals(description.getMediaId())) {
                    mPlaylist.remove(i);
                    if (i == mQueueIndex) {
                        mPreparedMedia = null;
                    }
                    // Keeps the index on the same item where possible: in A,B,C with index 2,
                    // removing A gives index 1, still C; removing C itself gives index 1, now B.
                    if (i < mQueueIndex || mQueueIndex >= mPlaylist.size()) {
                        mQueueIndex--;
                    }
                    break;
                }
            }
            // An emptied queue goes back to -1.
            mQueueIndex = (mPlaylist.isEmpty()) ? -1 : mQueueIndex;
            mSession.setQueue(mPlaylist);
        }

        @Override
        public void onPrepare() {
            if ((mQueueIndex < 0) && mPlaylist.isEmpty()) {
                return;
            }

            String mediaId = mPlaylist.get(mQueueIndex).getDescription().getMediaId();

            // Null when the id is not in mMusic, which also clears the session metadata below.
            mPreparedMedia = mMusic.get(mediaId);

            mSession.setMetadata(mPreparedMedia);
            // Saved so that onAddQueueItem can restore this item after the service is recreated.
            mSharedPreferences.edit().putString("mediaId", mediaId).apply();

            // Activated on the first prepare so media buttons and transport controls reach this
            // session.
            if (!mSession.isActive()) {
                mSession.setActive(true);
            }
        }

        @Override
        public void onPlayFromMediaId(String mediaId, Bundle extras) {
            // An id not in the queue leaves the index unchanged, so the current item plays
            // instead.
            for (int i = 0; i < mPlaylist.size(); i++) {
                if (mPlaylist.get(i).getDescription().getMediaId().equals(mediaId)) {
                    mQueueIndex = i;
                    break;
                }
            }

            // Forces onPlay to prepare metadata for the new index.
            mPreparedMedia = null;

            onPlay();
        }

        @Override
        public void onPlay() {
            if (!isReadyToPlay()) {
                return;
            }

            if (mPreparedMedia == null) {
                onPrepare();
            }

            // Any exception from the player stops playback and deactivates the session instead of
            // propagating.
            try {
                mPlayback.playFromMedia(mPreparedMedia);
            } catch (Exception e) {
                onStop();
            }
        }

        @Override
        public void onPause() {
            mPlayback.pause();
        }

        @Override
        public void onStop() {
            mPlayback.stop();
            mSession.setActive(false);
        }

        @Override
        public void onSkipToNext() {
            if (mPlaylist.size() > 0) {
                // Wraps forward: with 3 items, index 2 becomes 0.
                mQueueIndex = ++mQueueIndex % mPlaylist.size();
                mPreparedMedia = null;
                onPlay();
            }
        }

        @Override
        public void onSkipToPrevious() {
            if (mPlaylist.size() > 0) {
                // Wraps backward: index 0 becomes the last item, size minus 1.
                mQueueIndex = (mQueueIndex > 0) ? mQueueIndex - 1 : mPlaylist.size() - 1;
                mPreparedMedia = null;
                onPlay();
            }
        }

        @Override
        public void onSeekTo(long position) {
            mPlayback.seekTo(position);
        }

        private boolean isReadyToPlay() {
            return (!mPlaylist.isEmpty());
        }
    }

    /**
     * Receives player events, mirrors each state to the session and drives foreground changes
     * through ServiceManager.
     */
    public class MediaPlayerListener implements PlaybackInfoListener {
        private final ServiceManager mServiceManager;

        MediaPlayerListener() {
            mServiceManager = new ServiceManager();
        }

        @Override
        public void onPlaybackStateChange(PlaybackStateCompat state) {
            mSession.setPlaybackState(state);
            // States not listed only update the session.
            switch (state.getState()) {
                case PlaybackStateCompat.STATE_PLAYING: {
                    mServiceManager.moveServiceToStartedState(state);
                    break;
                }
                case PlaybackStateCompat.STATE_PAUSED: {
                    mServiceManager.updateNotificationForPause(state);
                    break;
                }
                case PlaybackStateCompat.STATE_STOPPED:
                case PlaybackStateCompat.STATE_ERROR: {
                    mServiceManager.moveServiceOutOfStartedState(state);
                    break;
                }
            }
        }

        @Override
        public void onPlaybackComplete() {
            Log.d(TAG, "onPlaybackComplete: SKIPPING TO NEXT.");

            // Goes through transport controls so onSkipToNext runs, wrapping to the first item at
            // the end of the queue.
            mSession.getController().getTransportControls().skipToNext();
        }

        @Override
        public void onSeekTo(long position, long duration) {

        }

        @Override
        public void updateUI(String message) {

        }

        /**
         * Handles foreground changes; notification id 412 is shared so the pause update replaces
         * the notification posted by startForeground.
         */
        class ServiceManager {
            private void moveServiceToStartedState(PlaybackStateCompat state) {
                if (!mServiceInStartedState) {
                    // startForeground follows later in this same method, which the platform
                    // requires after startForegroundService.
                    ContextCompat.startForegroundService(MusicService.this, new Intent(MusicService.this, MusicService.class));
                    mServiceInStartedState = true;
                }
                MediaMetadataCompat media = mPlayback.getCurrentMedia();

                Bitmap image = null;

                // Artwork is optional: with no icon URI, or when loading fails and is logged, the
                // notification is built without an image.
                if (media.getDescription().getIconUri() != null) {
                    try {
                        image = mDiskBitmapCache.get(media.getDescription().getIconUri().toString());
                    } catch (Exception e) {
                        Log.e(TAG, "Cannon load image", e);
                    }
                }

                Notification notification = mMediaNotificationManager.getNotification(
                        media,
                        state,
                        getSessionToken(),
                        image);

                startForeground(412, notification);
            }

            private void updateNotificationForPause(PlaybackStateCompat state) {
                // Passing false leaves the notification in place while the service leaves the
                // foreground, and notify below updates it for the paused state.
                stopForeground(false);

                MediaMetadataCompat media = mPlayback.getCurrentMedia();

                Bitmap image = null;

                if (media.getDescription().getIconUri() != null) {
                    try {
                        image = mDiskBitmapCache.get(media.getDescription().getIconUri().toString());
                    } catch (Exception e) {
                        Log.e(TAG, "Cannon load image", e);
                    }
                }

                Notification notification = mMediaNotificationManager.getNotification(
                        media,
                        state,
                        getSessionToken(),
                        image);

                mMediaNotificationManager.getNotificationManager().notify(412, notification);
            }

            private void moveServiceOutOfStartedState(PlaybackStateCompat state) {
                // Removes the notification; stopSelf ends the started state, and the service keeps
                // running while browser clients remain bound.
                stopForeground(true);
                stopSelf();
                mServiceInStartedState = false;
            }
        }
    }

    /**
     * loadData always calls this with a list and a null error, or a null list and an error Bundle
     * holding "message".
     */
    public interface DataCallback {
        void onLoadData(List<Music> musics, Bundle error);
    }
}
