/*
 * Mirrors the music service's session in a compact bar. The MediaBrowser is built once in
 * onCreate, connected in onStart and disconnected in onStop. Each connection creates a new
 * MediaControllerCompat whose callback sends metadata to showMetadata and playback state to
 * showPlaybackState. Covers load asynchronously, and mArtUrl records which cover was last
 * requested. That lets repeated metadata for the same track skip reloading, and lets a late result
 * for a replaced cover be dropped. The fragment's root view stays GONE until metadata arrives.
 */
package london.secondscreen.ui.audio;

import android.content.ComponentName;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import london.secondscreen.MyApplication;
import london.secondscreen.R;
import london.secondscreen.api.IDownloadApi;
import london.secondscreen.imageloader.DiskBitmapCache;
import london.secondscreen.imageloader.ImageLoader;
import london.secondscreen.imageloader.MemoryBitmapCache;
import london.secondscreen.ui.audio.service.MusicService;

/**
 * Mini player for a host's bottom area: cover, title and artist of the session's current track,
 * play/pause and skip to next. It connects its own MediaBrowser to MusicService while started, so
 * it works whether or not the playlist (PlayerFragment) is shown; its view is hidden while the
 * session has no current track.
 *
 * The cover goes through an ImageLoader on the injected download API and disk cache, which also
 * leaves it in the disk cache where MusicService looks for the notification's large icon.
 */
public class PlaybackControlsFragment extends Fragment {

    private static final String TAG = "PlaybackControls";

    @Inject
    IDownloadApi mDownloadApi;

    @Inject
    DiskBitmapCache mDiskBitmapCache;

    /**
     * Built in onCreate with a fresh MemoryBitmapCache, so the memory cache belongs to this
     * fragment instance while the disk cache is the injected one.
     */
    private ImageLoader mImageLoader;
    /**
     * The cover load in flight, if any; it is disposed when a different cover is requested or the
     * view is destroyed.
     */
    private Disposable mArtDisposable;
    /**
     * URL of the cover last requested, or null for none. It is compared with TextUtils.equals, so
     * two nulls count as the same cover.
     */
    private String mArtUrl;

    private MediaBrowserCompat mMediaBrowser;
    /**
     * Non-null only from onConnected until onStop or onConnectionSuspended; both click listeners
     * check it, so taps before connecting do nothing.
     */
    private MediaControllerCompat mMediaController;

    private ImageView mAlbumArt;
    private TextView mTitle;
    private TextView mArtist;
    private ImageButton mPlayPause;
    private ImageButton mSkipNext;

    /**
     * True for STATE_PLAYING and STATE_BUFFERING; it decides whether the play/pause button sends
     * pause or play.
     */
    private boolean mPlaying;

    public PlaybackControlsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((MyApplication) getContext().getApplicationContext()).getAppComponent().inject(this);

        // Must follow inject(), because the loader takes the injected fields.
        mImageLoader = new ImageLoader(new MemoryBitmapCache(), mDiskBitmapCache, mDownloadApi);

        // The connection callback is a field initializer, so it already exists when the browser is
        // built here.
        mMediaBrowser = new MediaBrowserCompat(getContext(),
                new ComponentName(getContext(), MusicService.class),
                mConnectionCallback,
                null);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_playback_controls, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mAlbumArt = view.findViewById(R.id.album_art);
        mTitle = view.findViewById(R.id.title);
        mArtist = view.findViewById(R.id.artist);
        mPlayPause = view.findViewById(R.id.play_pause);
        mSkipNext = view.findViewById(R.id.skip_next);

        // Works from the last reported state: while buffering, mPlaying is true, so a tap sends
        // pause.
        mPlayPause.setOnClickListener(v -> {
            if (mMediaController == null) {
                return;
            }
            if (mPlaying) {
                mMediaController.getTransportControls().pause();
            } else {
                mMediaController.getTransportControls().play();
            }
        });

        mSkipNext.setOnClickListener(v -> {
            if (mMediaController != null) {
                mMediaController.getTransportControls().skipToNext();
            }
        });

        // Nothing to show until the session reports a track.
        view.setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Paired with disconnect() in onStop, so the browser is always disconnected here.
        mMediaBrowser.connect();
    }

    @Override
    public void onStop() {
        super.onStop();

        // The controller is unregistered and dropped before disconnecting, so no session change
        // reaches a stopped fragment and taps are ignored until the next connection.
        if (mMediaController != null) {
            mMediaController.unregisterCallback(mControllerCallback);
            mMediaController = null;
        }
        mMediaBrowser.disconnect();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Resetting mArtUrl matters: after the view is recreated, showArt would otherwise treat
        // the same URL as already shown and leave the new ImageView empty.
        disposeArt();
        mArtUrl = null;

        mAlbumArt = null;
        mTitle = null;
        mArtist = null;
        mPlayPause = null;
        mSkipNext = null;
    }

    private final MediaBrowserCompat.ConnectionCallback mConnectionCallback = new MediaBrowserCompat.ConnectionCallback() {
        @Override
        public void onConnected() {
            // The current metadata and state are read right after registering, so the bar shows
            // the track at once instead of waiting for the next change.
            mMediaController = new MediaControllerCompat(getContext(), mMediaBrowser.getSessionToken());
            mMediaController.registerCallback(mControllerCallback);

            showMetadata(mMediaController.getMetadata());
            showPlaybackState(mMediaController.getPlaybackState());
        }

        @Override
        public void onConnectionSuspended() {
            // The bar is hidden, and a later onConnected builds a new controller.
            if (mMediaController != null) {
                mMediaController.unregisterCallback(mControllerCallback);
                mMediaController = null;
            }
            showMetadata(null);
        }

        @Override
        public void onConnectionFailed() {
            // mMediaController stays null, so the buttons do nothing and the bar stays hidden.
            Log.e(TAG, "Cannot connect to MusicService");
            showMetadata(null);
        }
    };

    private final MediaControllerCompat.Callback mControllerCallback = new MediaControllerCompat.Callback() {
        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            showPlaybackState(state);
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            showMetadata(metadata);
        }

        @Override
        public void onSessionDestroyed() {
            // Only the view is hidden; the controller stays until onStop or a suspended
            // connection.
            showMetadata(null);
        }
    };

    private void showMetadata(MediaMetadataCompat metadata) {
        // Callbacks can arrive while no view exists (e.g. after onDestroyView). When the view
        // exists, the fields set in onViewCreated are non-null.
        View view = getView();
        if (view == null) {
            return;
        }

        if (metadata == null) {
            view.setVisibility(View.GONE);
            return;
        }

        view.setVisibility(View.VISIBLE);

        MediaDescriptionCompat description = metadata.getDescription();
        mTitle.setText(description.getTitle());
        mArtist.setText(description.getSubtitle());
        // An empty or null subtitle collapses the artist line instead of leaving a blank row.
        mArtist.setVisibility(TextUtils.isEmpty(description.getSubtitle()) ? View.GONE : View.VISIBLE);

        showArt(description.getIconUri());
    }

    private void showPlaybackState(PlaybackStateCompat state) {
        // A null state counts as STATE_NONE, which leaves mPlaying false and shows the play icon.
        int playbackState = state != null ? state.getState() : PlaybackStateCompat.STATE_NONE;

        mPlaying = playbackState == PlaybackStateCompat.STATE_PLAYING
                || playbackState == PlaybackStateCompat.STATE_BUFFERING;

        // These views are null after onDestroyView, but controller callbacks may still arrive
        // until onStop.
        if (mPlayPause != null) {
            mPlayPause.setImageResource(mPlaying ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
        if (mSkipNext != null) {
            // Example: actions holding only ACTION_PLAY and ACTION_PAUSE give 0 when masked with
            // ACTION_SKIP_TO_NEXT, so the button is disabled. A null state leaves it enabled.
            mSkipNext.setEnabled(state == null
                    || (state.getActions() & PlaybackStateCompat.ACTION_SKIP_TO_NEXT) != 0);
        }
    }

    private void showArt(Uri iconUri) {
        String url = iconUri != null ? iconUri.toString() : null;

        // This also returns when both are null, so a track without a cover leaves an already empty
        // image untouched.
        if (TextUtils.equals(url, mArtUrl)) {
            // Same cover: already shown or on its way.
            return;
        }

        disposeArt();
        mArtUrl = url;
        // The previous track's cover is cleared first, so it never sits beside the new title while
        // the new cover loads.
        mAlbumArt.setImageDrawable(null);

        if (url == null) {
            return;
        }

        // This is the same dimension PlayerFragment.cacheCover passes to its loader.
        int size = getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width);

        mArtDisposable = mImageLoader.load(url, size)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    // Drops the bitmap if the view was destroyed or another cover was requested
                    // after this one.
                    if (mAlbumArt != null && TextUtils.equals(url, mArtUrl)) {
                        mAlbumArt.setImageBitmap(bitmap);
                    }
                }, e -> Log.w(TAG, "Cannot load the cover " + url, e));
    }

    /**
     * The field is nulled, so a second call does nothing.
     */
    private void disposeArt() {
        if (mArtDisposable != null) {
            mArtDisposable.dispose();
            mArtDisposable = null;
        }
    }
}
