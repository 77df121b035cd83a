package london.secondscreen.ui.posts;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import london.secondscreen.MyApplication;
import london.secondscreen.R;
import london.secondscreen.api.IPostApi;
import london.secondscreen.model.Post;
import london.secondscreen.ui.BaseActivity;

/**
 * Shows one post with its comments. Opened either with a ready Post parcel ("post"), or with a
 * post id ("postId", from notifications and pushes), in which case the post is fetched first.
 * Also shows the full-screen video of a post's web content on request of PostDetailFragment.
 */
public class PostDetailActivity extends BaseActivity implements PostDetailFragment.OnListener {

    @Inject
    IPostApi mPostApi;

    private ViewGroup mContentView;
    private ProgressBar mProgressView;
    private CompositeDisposable mCompositeDisposable;

    /**
     * Full-screen web content and the callback to hand it back with. Both are null while nothing
     * is shown full screen.
     */
    private FrameLayout mFullscreenContainer;
    private View mCustomView;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    private int mOriginalSystemUiVisibility;
    private int mOriginalOrientation;

    private final OnBackPressedCallback mHideCustomViewOnBack = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            onHideCustomView();
        }
    };

    /**
     * Injection runs before super.onCreate so mPostApi is already set if the framework restores
     * fragments during super.onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((MyApplication) getApplication()).getAppComponent().inject(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setupActionBar();

        String title = getIntent().getStringExtra("title");
        setTitle(title != null ? title : getString(R.string.title_post));

        mCompositeDisposable = new CompositeDisposable();
        mContentView = findViewById(R.id.content_frame);
        getOnBackPressedDispatcher().addCallback(this, mHideCustomViewOnBack);

        // On recreation the fragment manager restores the detail fragment. While the post is still
        // being fetched, there is no fragment yet, so the fetch starts again.
        if (getSupportFragmentManager().findFragmentById(R.id.content_frame) == null) {
            Post post = getIntent().getParcelableExtra("post");
            if (post != null) {
                createFragment(post);
            } else {
                // getLongExtra returns 0 when "postId" is missing, so 0 means "no post given".
                long postId = getIntent().getLongExtra("postId", 0);
                if (postId != 0) {
                    loadFragment(postId);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        reportScreen("postDetails");
    }

    /**
     * Clearing drops a pending post request, so its callbacks never reach this destroyed
     * activity's views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCompositeDisposable.clear();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The up arrow is shown unless the caller passes "showBackButton" as false.
            actionBar.setDisplayHomeAsUpEnabled(getIntent().getBooleanExtra("showBackButton", true));
        }
    }

    /**
     * PostDetailFragment requires the post under "post".
     */
    public void createFragment(Post post) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("post", post);

        PostDetailFragment fragment = new PostDetailFragment();
        fragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * Shows a spinner until the post arrives. On error the spinner is hidden and the message is
     * shown as a toast.
     */
    public void loadFragment(long postId) {
        mCompositeDisposable.add(mPostApi.post(postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showProgress(true))
                .doOnTerminate(() -> showProgress(false))
                .subscribe(this::createFragment, error ->
                        Toast.makeText(PostDetailActivity.this, error.getLocalizedMessage(),
                                Toast.LENGTH_LONG).show()));
    }

    /**
     * The spinner sits in the content frame, which stays empty until the fragment is added.
     */
    public void showProgress(boolean show) {
        if (show) {
            if (mProgressView == null) {
                mProgressView = new ProgressBar(this);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                mContentView.addView(mProgressView, params);
            }
        } else if (mProgressView != null) {
            mContentView.removeView(mProgressView);
            mProgressView = null;
        }
    }

    // region PostDetailFragment.OnListener

    /**
     * The post is gone, so the feeds reload and this screen closes.
     */
    @Override
    public void onDeletePost(Post post) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("refresh_news_feeds"));
        finish();
    }

    /**
     * Lays the web content's full-screen view over the whole window and hides the system bars.
     */
    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        if (mCustomView != null) {
            // Only one view can be full screen; the new one is refused.
            customViewCallback.onCustomViewHidden();
            return;
        }
        mCustomView = view;
        mCustomViewCallback = customViewCallback;
        mOriginalSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
        mOriginalOrientation = getRequestedOrientation();

        mFullscreenContainer = new FrameLayout(this);
        mFullscreenContainer.setBackgroundColor(Color.BLACK);
        mFullscreenContainer.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((ViewGroup) getWindow().getDecorView()).addView(mFullscreenContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        mHideCustomViewOnBack.setEnabled(true);
    }

    /**
     * Called by the web view when it leaves full screen, and by Back. Telling the callback makes the
     * web view call this once more, which then finds nothing to hide.
     */
    @Override
    public void onHideCustomView() {
        if (mCustomView == null) {
            return;
        }
        mHideCustomViewOnBack.setEnabled(false);
        ((ViewGroup) getWindow().getDecorView()).removeView(mFullscreenContainer);
        mFullscreenContainer.removeAllViews();
        mFullscreenContainer = null;
        mCustomView = null;
        getWindow().getDecorView().setSystemUiVisibility(mOriginalSystemUiVisibility);
        setRequestedOrientation(mOriginalOrientation);

        WebChromeClient.CustomViewCallback callback = mCustomViewCallback;
        mCustomViewCallback = null;
        if (callback != null) {
            callback.onCustomViewHidden();
        }
    }

    // endregion
}
