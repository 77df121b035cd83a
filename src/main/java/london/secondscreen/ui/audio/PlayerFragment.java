package london.secondscreen.ui.audio;

import android.content.ComponentName;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import io.reactivex.disposables.CompositeDisposable;

import london.secondscreen.MyApplication;
import london.secondscreen.R;
import london.secondscreen.analytics.Analytics;
import london.secondscreen.api.IDownloadApi;
import london.secondscreen.databinding.FragmentPlaylistBinding;
import london.secondscreen.imageloader.DiskBitmapCache;
import london.secondscreen.imageloader.ImageLoader;
import london.secondscreen.imageloader.MemoryBitmapCache;
import london.secondscreen.ui.audio.service.MusicService;

/**
 * The festival playlist. It connects a MediaBrowser to MusicService, lists the children of the
 * service's root ("__ROOT__") and queues each of them on the session (MusicService builds its play
 * queue only from addQueueItem). Tapping a row plays it (or pauses/resumes it when it is the
 * current track); the row of the current track shows the play indicator, and a session error (e.g.
 * the playlist could not be loaded) is shown in the error card.
 *
 * The injected download API and disk cache feed an ImageLoader that stores the cover of the track
 * about to play in the disk cache, under its URI: MusicService reads the notification's large
 * icon from that cache.
 */
public class PlayerFragment extends Fragment implements PlaylistAdapter.OnClickListener {

    private static final String TAG = "PlayerFragment";

    @Inject
    IDownloadApi mDownloadApi;

    @Inject
    DiskBitmapCache mDiskBitmapCache;

    private ImageLoader mImageLoader;
    private CompositeDisposable mCompositeDisposable;

    private MediaBrowserCompat mMediaBrowser;
    private MediaControllerCompat mMediaController;
    private String mRootId;

    private final List<MediaBrowserCompat.MediaItem> mItems = new ArrayList<>();
    private PlaylistAdapter mAdapter;

    private FragmentPlaylistBinding mBinding;

    /**
     * The media id of the session's current track and whether it plays (or buffers).
     */
    private String mCurrentMediaId;
    private boolean mPlaying;

    public PlayerFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((MyApplication) getContext().getApplicationContext()).getAppComponent().inject(this);

        // Must follow inject(), because the loader takes the injected fields.
        mImageLoader = new ImageLoader(new MemoryBitmapCache(), mDiskBitmapCache, mDownloadApi);
        mCompositeDisposable = new CompositeDisposable();

        mAdapter = new PlaylistAdapter(mItems, this);

        mMediaBrowser = new MediaBrowserCompat(getContext(),
                new ComponentName(getContext(), MusicService.class),
                mConnectionCallback,
                null);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_playlist, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        mBinding.recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        mBinding.recyclerView.setAdapter(mAdapter);

        mBinding.playbackError.setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Paired with disconnect() in onStop, so the browser is always disconnected here.
        mMediaBrowser.connect();
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.reportScreen(this, "player");
    }

    @Override
    public void onStop() {
        super.onStop();

        if (mMediaController != null) {
            mMediaController.unregisterCallback(mControllerCallback);
            mMediaController = null;
        }
        if (mRootId != null && mMediaBrowser.isConnected()) {
            mMediaBrowser.unsubscribe(mRootId);
        }
        mRootId = null;

        // Playback goes on in the service; only this client goes away.
        mMediaBrowser.disconnect();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding.recyclerView.setAdapter(null);
        mBinding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending cover downloads are dropped with the fragment.
        mCompositeDisposable.clear();
    }

    // region PlaylistAdapter.OnClickListener

    @Override
    public void onAudioClick(MediaBrowserCompat.MediaItem item) {
        if (item == null || mMediaController == null) {
            return;
        }

        MediaControllerCompat.TransportControls controls = mMediaController.getTransportControls();

        if (TextUtils.equals(item.getMediaId(), mCurrentMediaId)) {
            // The current track toggles between playing and paused.
            if (mPlaying) {
                controls.pause();
            } else {
                controls.play();
            }
            return;
        }

        cacheCover(item.getDescription().getIconUri());
        hideError();

        controls.playFromMediaId(item.getMediaId(), null);
    }

    // endregion

    private final MediaBrowserCompat.ConnectionCallback mConnectionCallback = new MediaBrowserCompat.ConnectionCallback() {
        @Override
        public void onConnected() {
            MediaSessionCompat.Token token = mMediaBrowser.getSessionToken();

            mMediaController = new MediaControllerCompat(getContext(), token);
            mMediaController.registerCallback(mControllerCallback);

            onMetadataChanged(mMediaController.getMetadata());
            onPlaybackStateChanged(mMediaController.getPlaybackState());

            mRootId = mMediaBrowser.getRoot();
            mMediaBrowser.subscribe(mRootId, mSubscriptionCallback);
        }

        @Override
        public void onConnectionSuspended() {
            // The service went away (e.g. it crashed); the browser reconnects by itself.
            if (mMediaController != null) {
                mMediaController.unregisterCallback(mControllerCallback);
                mMediaController = null;
            }
            mRootId = null;
        }

        @Override
        public void onConnectionFailed() {
            Log.e(TAG, "Cannot connect to MusicService");
            showError(null);
        }
    };

    private final MediaBrowserCompat.SubscriptionCallback mSubscriptionCallback = new MediaBrowserCompat.SubscriptionCallback() {
        @Override
        public void onChildrenLoaded(@NonNull String parentId, @NonNull List<MediaBrowserCompat.MediaItem> children) {
            mItems.clear();
            mItems.addAll(children);
            mAdapter.notifyDataSetChanged();

            enqueue(children);
        }

        @Override
        public void onError(@NonNull String parentId) {
            Log.e(TAG, "Cannot load the playlist " + parentId);
            showError(null);
        }
    };

    private final MediaControllerCompat.Callback mControllerCallback = new MediaControllerCompat.Callback() {
        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            PlayerFragment.this.onPlaybackStateChanged(state);
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            PlayerFragment.this.onMetadataChanged(metadata);
        }

        @Override
        public void onSessionDestroyed() {
            onPlaybackStateChanged(null);
        }
    };

    /**
     * Adds every playable child the session's queue does not hold yet, in list order. Items are
     * compared by media id, so reconnecting (onStart after onStop) does not queue them twice.
     */
    private void enqueue(List<MediaBrowserCompat.MediaItem> children) {
        if (mMediaController == null) {
            return;
        }

        Set<String> queued = new HashSet<>();
        List<MediaSessionCompat.QueueItem> queue = mMediaController.getQueue();
        if (queue != null) {
            for (MediaSessionCompat.QueueItem queueItem : queue) {
                queued.add(queueItem.getDescription().getMediaId());
            }
        }

        for (MediaBrowserCompat.MediaItem child : children) {
            if (child.isPlayable() && !queued.contains(child.getMediaId())) {
                mMediaController.addQueueItem(child.getDescription());
                queued.add(child.getMediaId());
            }
        }
    }

    private void onMetadataChanged(MediaMetadataCompat metadata) {
        mCurrentMediaId = metadata != null ? metadata.getDescription().getMediaId() : null;

        if (metadata != null) {
            cacheCover(metadata.getDescription().getIconUri());
        }

        updatePlayingRow();
    }

    private void onPlaybackStateChanged(PlaybackStateCompat state) {
        int playbackState = state != null ? state.getState() : PlaybackStateCompat.STATE_NONE;

        mPlaying = playbackState == PlaybackStateCompat.STATE_PLAYING
                || playbackState == PlaybackStateCompat.STATE_BUFFERING;

        if (playbackState == PlaybackStateCompat.STATE_ERROR) {
            showError(state.getErrorMessage());
        } else {
            hideError();
        }

        updatePlayingRow();
    }

    private void updatePlayingRow() {
        mAdapter.setPlayingMediaId(mPlaying ? mCurrentMediaId : null);
    }

    /**
     * Loads the cover into the caches (memory and the shared disk cache) so the service finds it
     * when it builds the notification. Sized like a notification's large icon.
     */
    private void cacheCover(Uri iconUri) {
        if (iconUri == null || getContext() == null) {
            return;
        }

        int size = getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width);

        mCompositeDisposable.add(mImageLoader.load(iconUri.toString(), size)
                .subscribe(bitmap -> { /* only the caches are wanted */ },
                        e -> Log.w(TAG, "Cannot load the cover " + iconUri, e)));
    }

    private void showError(CharSequence message) {
        if (mBinding == null) {
            return;
        }

        mBinding.errorMessage.setText(!TextUtils.isEmpty(message)
                ? message
                : "Oops. Something went wrong. Please try again later.");
        mBinding.playbackError.setVisibility(View.VISIBLE);
    }

    private void hideError() {
        if (mBinding != null) {
            mBinding.playbackError.setVisibility(View.GONE);
        }
    }
}
