package london.secondscreen.ui.video;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.appcompat.app.ActionBar;

import london.secondscreen.ui.BaseActivity;

/**
 * Plays one video ("videoUrl", a network or file URL) full screen with the system media controls.
 * Started for post videos and gallery videos. The screen stays on while it is open; the position
 * survives rotation and a trip to the background. When the video cannot be played, the system's
 * error message is shown and the screen closes.
 */
public class VideoViewActivity extends BaseActivity implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {

    private static final String STATE_POSITION = "position";
    private static final String STATE_PLAYING = "playing";

    private VideoView mVideoView;
    private ProgressBar mProgressView;
    private MediaController mMediaController;

    /**
     * Where to continue, in milliseconds.
     */
    private int mPosition;
    /**
     * Whether playback goes on when the screen comes back; true at the start.
     */
    private boolean mPlaying = true;
    private boolean mFailed;
    /**
     * The player is ready; VideoView drops it when the screen is stopped and prepares it again.
     */
    private boolean mPrepared;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String url = getIntent().getStringExtra("videoUrl");
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);

        mVideoView = new VideoView(this);
        // VideoView keeps the video's aspect ratio inside the space it gets.
        root.addView(mVideoView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        mProgressView = new ProgressBar(this);
        root.addView(mProgressView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        setContentView(root);

        mMediaController = new MediaController(this);
        mMediaController.setAnchorView(mVideoView);
        mVideoView.setMediaController(mMediaController);
        mVideoView.setOnPreparedListener(this);
        mVideoView.setOnErrorListener(this);
        mVideoView.setOnCompletionListener(this);

        if (savedInstanceState != null) {
            mPosition = savedInstanceState.getInt(STATE_POSITION, 0);
            mPlaying = savedInstanceState.getBoolean(STATE_PLAYING, true);
        }
        mVideoView.setVideoURI(Uri.parse(url));
    }

    @Override
    protected void onResume() {
        super.onResume();
        reportScreen("video");
        if (mVideoView != null && !mFailed) {
            // Before the player is prepared both calls are remembered and applied once it is.
            mVideoView.seekTo(mPosition);
            if (mPlaying) {
                mVideoView.start();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null && mPrepared && !mFailed) {
            mPlaying = mVideoView.isPlaying();
            int position = mVideoView.getCurrentPosition();
            if (position > 0) {
                mPosition = position;
            }
            mVideoView.pause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mPrepared = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_POSITION, mPosition);
        outState.putBoolean(STATE_PLAYING, mPlaying);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mPrepared = true;
        mProgressView.setVisibility(View.GONE);
        mMediaController.show();
    }

    /**
     * Returning false lets VideoView show the system's error dialog; its button ends in
     * onCompletion, which closes the screen.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        mFailed = true;
        mProgressView.setVisibility(View.GONE);
        return false;
    }

    /**
     * At the end the controls stay up so the video can be replayed.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mFailed) {
            finish();
            return;
        }
        mPosition = 0;
        mMediaController.show(0);
    }
}
