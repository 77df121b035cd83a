/*
 * Pages photos full screen, one zoomable view per page, all fed from the single list mPhotos.
 * onCreate builds the views in code and fills mPhotos either from the intent at once or through
 * loadPage, which appends server pages and notifies the adapter. Page changes update the title and
 * call loadMoreIfNeeded, so paging follows the user's swipes. The enter transition is postponed
 * until the current page's picture is ready or fails, or a one-second timer fires, and
 * finishAfterTransition reports the positions back before the return transition. All list changes
 * happen on the main thread, because the gallery requests are observed there.
 */
package london.secondscreen.ui.photo;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.SharedElementCallback;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import london.secondscreen.MyApplication;
import london.secondscreen.api.IGalleryApi;
import london.secondscreen.api.response.PageResponse;
import london.secondscreen.model.Category;
import london.secondscreen.model.Gallery;
import london.secondscreen.ui.BaseActivity;
import london.secondscreen.ui.GlideApp;
import london.secondscreen.ui.video.VideoViewActivity;

/**
 * Full-screen photo pager with pinch zoom. Opened either with a gallery id ("galleryId", long), in
 * which case the gallery's items are paged in from the server, or with a ready list ("photos",
 * ArrayList of Category with the picture in icon) and the position to start at ("index", int).
 * The list form is started with a shared-element transition named "trans_" + the item's id.
 * Gallery items with a video get a play button that opens VideoViewActivity.
 *
 * On leaving, the result carries "starting_album_position" and "current_album_position" for a
 * caller that re-maps its shared element (GalleryFragment via Reenter). For a gallery both are the
 * "starting_album_position" the caller passed (0 when none), because the pages here are the
 * gallery's photos, not the caller's albums.
 */
public class PhotoViewActivity extends BaseActivity {

    /**
     * Read from the intent in gallery mode and written into the result in both modes.
     */
    public static final String EXTRA_STARTING_POSITION = "starting_album_position";
    public static final String EXTRA_CURRENT_POSITION = "current_album_position";

    /**
     * Bundle key for the pager index saved in onSaveInstanceState and read back into
     * mRestorePosition.
     */
    private static final String STATE_POSITION = "position";
    /**
     * Number of items asked for in each children request.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * The next gallery page is loaded when this few photos are left.
     */
    private static final int LOAD_MORE_THRESHOLD = 3;

    /**
     * Set by PhotoViewActivity_MembersInjector before super.onCreate; only gallery mode uses it.
     */
    @Inject
    IGalleryApi mGalleryApi;

    /**
     * The adapter's count is this list's size, so every change must be followed by
     * notifyDataSetChanged.
     */
    private final List<Photo> mPhotos = new ArrayList<>();
    /**
     * Holds the gallery requests; cleared in onDestroy so no response reaches a destroyed
     * activity.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    private ViewPager mPager;
    private PhotoPagerAdapter mAdapter;
    private ProgressBar mProgressView;

    private boolean mGalleryMode;
    private long mGalleryId;
    private int mNextPage;
    /**
     * Starts true so list mode never pages; gallery mode sets it false before the first request.
     */
    private boolean mLastPage = true;
    /**
     * True while a request is in flight, so loadMoreIfNeeded cannot start a second one.
     */
    private boolean mLoading;
    /**
     * Total reported by the server in gallery mode, the list size in list mode; used only for the
     * subtitle.
     */
    private long mTotal;

    /**
     * In list mode the clamped "index" extra; in gallery mode the caller's position, echoed back
     * unchanged.
     */
    private int mStartPosition;
    /**
     * -1 means there is no saved position to restore.
     */
    private int mRestorePosition = -1;
    /**
     * Lets startTransition start the postponed transition only once, although the timer, the ready
     * callback and the error callbacks all call it.
     */
    private boolean mTransitionPostponed;
    /**
     * Set on leaving, so the shared-element callback clears the mapping only on return, not on
     * entry.
     */
    private boolean mReturning;

    /**
     * Injection runs before super.onCreate, like the other injected activities.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((MyApplication) getApplication()).getAppComponent().inject(this);
        super.onCreate(savedInstanceState);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);

        mPager = new ViewPager(this);
        mPager.setId(View.generateViewId());
        // One page on each side stays alive, so at most three pages and their downloads exist; the
        // rest go through destroyItem.
        mPager.setOffscreenPageLimit(1);
        root.addView(mPager, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mProgressView = new ProgressBar(this);
        mProgressView.setVisibility(View.GONE);
        root.addView(mProgressView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        setContentView(root);
        // Runs after setContentView because it may add a toolbar to the same root.
        setupActionBar(root);

        mAdapter = new PhotoPagerAdapter();
        mPager.setAdapter(mAdapter);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitle(position);
                loadMoreIfNeeded(position);
            }
        });

        // Back to the caller without the shared element when another photo is showing, because the
        // caller's thumbnail belongs to the photo the pager started at.
        ActivityCompat.setEnterSharedElementCallback(this, new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                // Example: started at 2, now on 5, so the names are cleared and the return runs
                // without a shared element.
                if (mReturning && mPager.getCurrentItem() != mStartPosition) {
                    names.clear();
                    sharedElements.clear();
                }
            }
        });

        if (savedInstanceState != null) {
            mRestorePosition = savedInstanceState.getInt(STATE_POSITION, -1);
        }

        Intent intent = getIntent();
        // List mode is chosen by the extra's presence; a present but null list leaves the pager
        // empty.
        if (intent.hasExtra("photos")) {
            ArrayList<Category> photos = intent.getParcelableArrayListExtra("photos");
            if (photos != null) {
                for (Category category : photos) {
                    mPhotos.add(Photo.from(category));
                }
            }
            mTotal = mPhotos.size();
            // Clamps into range, e.g. index 7 with 5 photos gives min(7, 4) = 4; an empty list
            // gives max(0, -1) = 0.
            mStartPosition = Math.max(0, Math.min(intent.getIntExtra("index", 0), mPhotos.size() - 1));
            mAdapter.notifyDataSetChanged();
            // A saved position wins only when it is inside the list, otherwise the start position
            // is shown.
            int position = mRestorePosition >= 0 && mRestorePosition < mPhotos.size() ? mRestorePosition : mStartPosition;
            mPager.setCurrentItem(position, false);
            updateTitle(position);
            // Only on first creation; after recreation nothing is postponed.
            if (savedInstanceState == null && !mPhotos.isEmpty()) {
                // The shared element waits for the picture; a slow or failed load does not hold
                // the screen for long.
                mTransitionPostponed = true;
                supportPostponeEnterTransition();
                // Fallback after 1000 ms; if a picture already started the transition this call
                // does nothing.
                mPager.postDelayed(this::startTransition, 1000);
            }
        } else {
            mGalleryMode = true;
            mGalleryId = intent.getLongExtra("galleryId", 0);
            mStartPosition = intent.getIntExtra(EXTRA_STARTING_POSITION, 0);
            // Makes loadMoreIfNeeded active for the later pages.
            mLastPage = false;
            loadPage(0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        reportScreen("photos");
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // In gallery mode this index is only applied once page 0 has loaded again.
        outState.putInt(STATE_POSITION, mPager.getCurrentItem());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes pending requests so their callbacks never touch the destroyed views.
        mCompositeDisposable.clear();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Back and Up both end here (Activity.onBackPressed finishes after the transition).
     */
    @Override
    public void finishAfterTransition() {
        // Set before super so onMapSharedElements sees it while mapping the return.
        mReturning = true;
        Intent data = new Intent();
        // Both extras hold the start position, so the caller keeps its own element whatever photo
        // is shown.
        if (mGalleryMode) {
            data.putExtra(EXTRA_STARTING_POSITION, mStartPosition);
            data.putExtra(EXTRA_CURRENT_POSITION, mStartPosition);
        } else {
            data.putExtra(EXTRA_STARTING_POSITION, mStartPosition);
            data.putExtra(EXTRA_CURRENT_POSITION, mPager.getCurrentItem());
        }
        setResult(RESULT_OK, data);
        super.finishAfterTransition();
    }

    /**
     * Uses the theme's action bar when there is one, otherwise a toolbar over the photos.
     */
    private void setupActionBar(FrameLayout root) {
        if (getSupportActionBar() == null) {
            Toolbar toolbar = new Toolbar(new ContextThemeWrapper(this,
                    androidx.appcompat.R.style.ThemeOverlay_AppCompat_Dark_ActionBar));
            // Translucent black in ARGB, so photos stay visible under the toolbar.
            toolbar.setBackgroundColor(0x66000000);
            root.addView(toolbar, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
            setSupportActionBar(toolbar);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Left empty until updateTitle has a photo to name.
            actionBar.setTitle("");
        }
    }

    /**
     * Title is the photo's name, subtitle "3 / 20".
     */
    private void updateTitle(int position) {
        ActionBar actionBar = getSupportActionBar();
        // Also covers an empty list, where position 0 is out of range.
        if (actionBar == null || position < 0 || position >= mPhotos.size()) return;
        Photo photo = mPhotos.get(position);
        actionBar.setTitle(photo.title != null ? photo.title : "");
        // The larger of the two, so the total never reads below what is loaded, e.g. position 2 of
        // a gallery of 45 gives "3 / 45".
        long total = Math.max(mTotal, mPhotos.size());
        actionBar.setSubtitle(String.format(Locale.getDefault(), "%d / %d", position + 1, total));
    }

    private void toggleActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) return;
        // Toggled by tapping a photo.
        if (actionBar.isShowing()) {
            actionBar.hide();
        } else {
            actionBar.show();
        }
    }

    private void loadMoreIfNeeded(int position) {
        // Example: 20 loaded and threshold 3, so loading starts on reaching position 17.
        if (mGalleryMode && !mLoading && !mLastPage && position >= mPhotos.size() - LOAD_MORE_THRESHOLD) {
            loadPage(mNextPage);
        }
    }

    /**
     * Appends one page of the gallery's items. The spinner shows only while nothing is on screen.
     */
    private void loadPage(final int page) {
        // Both callbacks reset the flag, on success and on error.
        mLoading = true;
        if (mPhotos.isEmpty()) {
            mProgressView.setVisibility(View.VISIBLE);
        }
        mCompositeDisposable.add(mGalleryApi.children(mGalleryId, page, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((PageResponse<Gallery> response) -> {
                    mLoading = false;
                    mProgressView.setVisibility(View.GONE);
                    if (response.data != null) {
                        for (Gallery gallery : response.data) {
                            mPhotos.add(Photo.from(gallery));
                        }
                    }
                    // An empty or missing page also ends paging, so an odd server reply cannot
                    // loop requests.
                    mLastPage = response.last || response.data == null || response.data.isEmpty();
                    mNextPage = page + 1;
                    // Overwritten by every page, so the latest count wins.
                    mTotal = response.totalElements;
                    // Notified before setCurrentItem so the pager knows the new count.
                    mAdapter.notifyDataSetChanged();

                    // After rotation the pager goes back to the photo that was showing, as far as
                    // it is loaded again.
                    if (page == 0 && mRestorePosition > 0) {
                        // Clamped, e.g. restore 30 with 20 loaded gives 19; the flag is cleared so
                        // later pages do not jump. Position 0 is skipped because the pager is
                        // already there.
                        mPager.setCurrentItem(Math.min(mRestorePosition, mPhotos.size() - 1), false);
                        mRestorePosition = -1;
                    }
                    updateTitle(mPager.getCurrentItem());
                    // Continues paging when the current photo is already near the end, which a
                    // page change alone would not trigger.
                    loadMoreIfNeeded(mPager.getCurrentItem());
                }, throwable -> {
                    // mNextPage and mLastPage stay as they were, so the next page change near the
                    // end retries the same page.
                    mLoading = false;
                    mProgressView.setVisibility(View.GONE);
                    Toast.makeText(PhotoViewActivity.this, throwable.getLocalizedMessage(),
                            Toast.LENGTH_LONG).show();
                }));
    }

    private void startTransition() {
        if (mTransitionPostponed) {
            mTransitionPostponed = false;
            // Called from the timer, the ready callback and the error paths; the flag makes only
            // the first call count.
            supportStartPostponedEnterTransition();
        }
    }

    /**
     * One pager item: picture url, optional video, title, and the id for the transition name.
     */
    static class Photo {
        /**
         * Also builds the transition name "trans_" + id.
         */
        long id;
        String url;
        String video;
        String title;

        static Photo from(Category category) {
            Photo photo = new Photo();
            photo.id = category.getId();
            // List mode takes the picture from the category's icon.
            photo.url = category.getIcon();
            photo.title = category.getName();
            return photo;
        }

        static Photo from(Gallery gallery) {
            Photo photo = new Photo();
            photo.id = gallery.getId();
            // A video item may only have its thumbnail as picture.
            photo.url = !TextUtils.isEmpty(gallery.getPhotoFile()) ? gallery.getPhotoFile() : gallery.getThumbnail();
            photo.video = gallery.getVideoFile();
            photo.title = gallery.getName();
            return photo;
        }
    }

    /**
     * Each page downloads its picture to Glide's disk cache and shows the file in a zoomable view.
     */
    private class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mPhotos.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key object.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            final Photo photo = mPhotos.get(position);

            FrameLayout page = new FrameLayout(container.getContext());

            final SubsamplingScaleImageView imageView = new SubsamplingScaleImageView(container.getContext());
            imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_INSIDE);
            imageView.setOrientation(SubsamplingScaleImageView.ORIENTATION_USE_EXIF);
            // Same name pattern as the caller's thumbnail, so the shared element can match.
            ViewCompat.setTransitionName(imageView, "trans_" + photo.id);
            imageView.setOnClickListener(v -> toggleActionBar());
            page.addView(imageView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            final ProgressBar progress = new ProgressBar(container.getContext());
            page.addView(progress, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

            if (!TextUtils.isEmpty(photo.video)) {
                ImageButton play = new ImageButton(container.getContext());
                play.setImageResource(android.R.drawable.ic_media_play);
                play.setBackgroundColor(0x66000000);
                // The video url travels in the "videoUrl" extra.
                play.setOnClickListener(v -> startActivity(
                        new Intent(PhotoViewActivity.this, VideoViewActivity.class)
                                .putExtra("videoUrl", photo.video)));
                page.addView(play, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }

            imageView.setOnImageEventListener(new SubsamplingScaleImageView.DefaultOnImageEventListener() {
                @Override
                public void onReady() {
                    progress.setVisibility(View.GONE);
                    // Only the page that is showing starts the transition, so a neighbour that
                    // loads first does not.
                    if (position == mPager.getCurrentItem()) {
                        startTransition();
                    }
                }

                @Override
                public void onImageLoadError(Exception e) {
                    progress.setVisibility(View.GONE);
                    // Any failure starts the transition, so the screen is not held for the timer.
                    startTransition();
                }
            });

            // Glide downloads to a file; the zoomable view then decodes from that file uri.
            CustomTarget<File> target = new CustomTarget<File>() {
                @Override
                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                    imageView.setImage(ImageSource.uri(Uri.fromFile(resource)));
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    progress.setVisibility(View.GONE);
                    startTransition();
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            };
            // Kept on the page so destroyItem can clear this request.
            page.setTag(target);

            if (TextUtils.isEmpty(photo.url)) {
                // Without a url the page stays empty and the transition waits for the timer.
                progress.setVisibility(View.GONE);
            } else {
                GlideApp.with(PhotoViewActivity.this).download(photo.url).into(target);
            }

            container.addView(page);
            return page;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            View page = (View) object;
            container.removeView(page);
            if (page.getTag() instanceof CustomTarget) {
                // Clearing cancels the download of a page that scrolled away.
                GlideApp.with(PhotoViewActivity.this).clear((CustomTarget<File>) page.getTag());
            }
            // The image view is child 0 because it was added first; recycle frees its decoded
            // tiles.
            if (page instanceof ViewGroup && ((ViewGroup) page).getChildAt(0) instanceof SubsamplingScaleImageView) {
                ((SubsamplingScaleImageView) ((ViewGroup) page).getChildAt(0)).recycle();
            }
        }
    }
}
