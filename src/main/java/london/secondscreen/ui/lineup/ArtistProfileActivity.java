/*
 * Shows one artist's profile. The artist comes from a parcelable intent extra or, failing that, is
 * fetched by id through the lineup API. Either way setArtist fills in the bio with touchable
 * links, sizes and loads the photo, and hides the social buttons when there are no links. When a
 * stage id is passed and a stored menu points to maps, a map action appears. Choosing it filters
 * the stored maps down to points on that stage and opens one map directly or offers a choice.
 */
package london.secondscreen.ui.lineup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import london.secondscreen.MyApplication;
import london.secondscreen.R;
import london.secondscreen.api.ILineupApi;
import london.secondscreen.databinding.ActivityArtistProfileBinding;
import london.secondscreen.model.AppMenu;
import london.secondscreen.model.Artist;
import london.secondscreen.model.MapItem;
import london.secondscreen.model.MapPoint;
import london.secondscreen.preferences.AppPreferences;
import london.secondscreen.ui.BaseActivity;
import london.secondscreen.ui.GlideApp;
import london.secondscreen.ui.sitemap.MapActivity;
import london.secondscreen.utils.ImageUrlUtils;
import london.secondscreen.utils.LinkTouchMovementMethod;
import london.secondscreen.utils.UrlTouchableSpan;
import london.secondscreen.widgets.SquareRelativeLayout;

public class ArtistProfileActivity extends BaseActivity {

    /**
     * A fallback of 1 makes the image container square when no ratio can be derived from the photo
     * URL.
     */
    private static final float DEFAULT_IMAGE_SIZE_RATIO = 1;

    private CompositeDisposable mCompositeDisposable;

    private LinearLayout mFragmentView;

    private TextView mBioView;

    private SquareRelativeLayout mImageRelativeLayout;

    private ImageView mImageView;

    private Artist mArtist;

    private ProgressBar mProgressView;

    @Inject
    ILineupApi mLineupApi;

    /**
     * A value of 0 means no stage was passed, which turns off both the map menu and the map
     * search.
     */
    private long mStageId;

    /**
     * Filled lazily on the first map selection and then reused.
     */
    private List<MapItem> mRelatedMapItems;

    @Override
    protected void onCreate(Bundle saveInstanceState) {


        ((MyApplication)getApplication()).getAppComponent().inject(this);

        super.onCreate(saveInstanceState);

        ActivityArtistProfileBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_artist_profile);

        // Created before load, which adds its subscription here.
        mCompositeDisposable = new CompositeDisposable();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setupActionBar();

        mFragmentView = binding.contentFrame;
        mProgressView = findViewById(R.id.progressBar);

        setTitle(getIntent().getStringExtra("title"));

        mImageRelativeLayout = binding.imageContainer;
        mImageView = binding.image;

        mBioView = binding.bio;
        mBioView.setMovementMethod(new LinkTouchMovementMethod());

        mStageId = getIntent().getLongExtra("stageId", 0);

        // An artist passed in the intent is shown at once with no network call; otherwise it is
        // fetched by id, with 0 used when no id extra is present.
        if (getIntent().hasExtra("artist")) {
            mArtist = getIntent().getParcelableExtra("artist");
            binding.setArtist(mArtist);
            setArtist(mArtist);
        } else {
            load(getIntent().getLongExtra("artistId", 0), binding);
        }
    }

    /**
     * The request runs on the io scheduler and results arrive on the main thread. doOnSubscribe
     * runs on the thread that subscribes, which is the main thread here, so it may touch views.
     * doOnTerminate hides the progress on both success and error. On success both the binding and
     * the manual setArtist setup are updated; errors only show a toast.
     */
    public void load(long artistId, ActivityArtistProfileBinding binding) {
        mCompositeDisposable.add(mLineupApi.artist(artistId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> ArtistProfileActivity.this.showProgress(true))
                .doOnTerminate(() -> ArtistProfileActivity.this.showProgress(false))
                .subscribe(
                        new Consumer<Artist>() {
                            @Override
                            public void accept(Artist artist) throws Exception {
                                mArtist = artist;
                                binding.setArtist(artist);
                                setArtist(artist);

                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Toast.makeText(ArtistProfileActivity.this, throwable.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                            }
                        }

                )
        );
    }

    /**
     * Swaps content and spinner: show true hides the content and reveals the spinner, false does
     * the reverse. Each view's visibility is set at once and set again when its alpha fade ends.
     */
    public void showProgress(final boolean show) {
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

        mFragmentView.setVisibility(show ? View.GONE : View.VISIBLE);
        mFragmentView.animate().setDuration(shortAnimTime).alpha(
                show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mFragmentView.setVisibility(show ? View.GONE : View.VISIBLE);
            }
        });

        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
        mProgressView.animate().setDuration(shortAnimTime).alpha(
                show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        reportScreen("artistProfile");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        if (mStageId != 0) {
            List<AppMenu> menus = AppPreferences.load(this, "menus", AppMenu.class);
            for (AppMenu item : menus) {

                if (item.content.startsWith("maps://")) {
                    getMenuInflater().inflate(R.menu.artist_profile, menu);
                    break;
                }
            }
        }
        return true;
    }

    /**
     * Keeps each stored map that has at least one point on mStageId, with its points cut down to
     * those. For example, if map A has p1 on stages [3,5] and p2 on [7], then mStageId 5 gives A
     * with points [p1]. A map with no matching point is dropped, and a stage id of 0 returns an
     * empty list.
     */
    public List<MapItem> getMapsByStageId() {

        List<MapItem> mapItemList = new ArrayList<>();

        if (mStageId != 0) {
            List<MapItem> maps = AppPreferences.load(this, "maps", MapItem.class);

            for (MapItem item : maps) {

                if (item.getPoints() == null) {
                    continue;
                }
                ArrayList<MapPoint> points = null;
                for (MapPoint point : item.getPoints()) {
                    if (point.getStages() == null) {
                        continue;
                    }
                    for (Long stageId : point.getStages()) {

                        // equals on the boxed Long compares values. The break adds a point once
                        // even if its stage list repeats the id.
                        if (stageId.equals(mStageId)) {
                            if (points == null) {
                                points = new ArrayList<>();
                            }
                            points.add(point);
                            break;
                        }
                    }
                }
                if (points != null) {

                    // This replaces the points on the MapItem object returned by
                    // AppPreferences.load.
                    item.setPoints(points);
                    mapItemList.add(item);
                }
            }
        }
        return mapItemList;
    }

    public void startMapActivity(MapItem mapItem) {
        Intent intent = new Intent(this, MapActivity.class);
        intent.putExtra("title", mapItem.getTitle());
        intent.putExtra("mapItem", mapItem);
        this.startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.map:

                if (mRelatedMapItems == null) {
                    mRelatedMapItems = getMapsByStageId();
                }
                // One map opens directly and several open a chooser. The dialog index which
                // matches the position in mRelatedMapItems because the titles were copied in the
                // same order.
                if (!mRelatedMapItems.isEmpty()) {

                    if (mRelatedMapItems.size() == 1) {
                        startMapActivity(mRelatedMapItems.get(0));
                    } else {

                        CharSequence[] items = new CharSequence[mRelatedMapItems.size()];

                        for (int i=0; i<mRelatedMapItems.size(); i++) {
                          items[i] = mRelatedMapItems.get(i).getTitle();
                        }

                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("Select map");
                        builder.setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startMapActivity(mRelatedMapItems.get(which));
                            }
                        });
                        builder.setNegativeButton(android.R.string.cancel, null);
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }

                } else {
                    Toast.makeText(this, "No maps available", Toast.LENGTH_LONG).show();
                }
                // Unlike home, this case falls through to the superclass handler and returns its
                // result.
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupActionBar() {
        // Show the Up button in the action bar.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The Up button shows unless the caller passes showBackButton false.
            actionBar.setDisplayHomeAsUpEnabled(getIntent().getBooleanExtra("showBackButton", true));
        }
    }

    /**
     * Called with the tapped button. mArtist must already be set, which happens in onCreate from
     * the extra or when load succeeds. An unknown id or an empty URL does nothing. Errors from
     * parsing or starting the view intent, such as no app handling it, are shown as a toast.
     */
    public void socialButtonPressed(View view) {
        String url = null;

        switch (view.getId()) {
            case R.id.facebook:
                url = mArtist.getFacebookURL();
                break;
            case R.id.instagram:
                url = mArtist.getInstagramURL();
                break;
            case R.id.youtube:
                url = mArtist.getYoutubeURL();
                break;
            case R.id.twitter:
                url = mArtist.getTwitterURL();
                break;
            case R.id.book:
                url = mArtist.getBookURL();
                break;
        }
        if (!TextUtils.isEmpty(url)) {
            try {
                Uri uri = Uri.parse(url);
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(uri);
                startActivity(i);
            } catch (Exception e) {
                Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes a pending load so its callbacks do not touch this activity's views after it is
        // destroyed.
        mCompositeDisposable.clear();
    }

    private void setArtist(Artist artist) {

        // An empty bio leaves mBioView's text unchanged.
        if (!TextUtils.isEmpty(artist.getBio())) {
            Spanned spannedHtml = Html.fromHtml(artist.getBio());

            URLSpan[] spans = spannedHtml.getSpans(0, spannedHtml.length(), URLSpan.class);
            if (spans != null) {

                // Html.fromHtml returns a Spanned, so the text is copied into a SpannableString
                // before its spans can be swapped. Each new span keeps the start, end and URL of
                // the span it replaces.
                SpannableString ss = new SpannableString(spannedHtml);

                // Replace plain URL spans with touchable ones
                for (URLSpan span : spans) {
                    int start = spannedHtml.getSpanStart(span);
                    int end = spannedHtml.getSpanEnd(span);
                    ss.removeSpan(span);
                    ss.setSpan(new UrlTouchableSpan(0xff0000ee, 0xffee0000, 0x99000000, span.getURL()), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                spannedHtml = ss;
            }
            mBioView.setText(spannedHtml);
        }

        mImageRelativeLayout.setSizeRatio(ImageUrlUtils.getSizeRatio(artist.getPhotoFile(), DEFAULT_IMAGE_SIZE_RATIO));

        // The book URL is not checked here, so the container is hidden whenever the four social
        // URLs are all empty.
        if (TextUtils.isEmpty(artist.getFacebookURL())
                && TextUtils.isEmpty(artist.getTwitterURL())
                && TextUtils.isEmpty(artist.getInstagramURL())
                && TextUtils.isEmpty(artist.getYoutubeURL())) {
            findViewById(R.id.buttons_container).setVisibility(View.GONE);
        } else {
            findViewById(R.id.buttons_container).setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(artist.getPhotoFile())) {

            // The display width in pixels is passed to adjustImageUrl, which builds the image URL
            // from it.
            final Display defaultDisplay = getWindowManager().getDefaultDisplay();
            Point window = new Point();
            defaultDisplay.getSize(window);

            GlideApp.with(this)
                    .load(ImageUrlUtils.adjustImageUrl(artist.getPhotoFile(), window.x))
                    .centerCrop()
                    .into(mImageView);
        } else {
            mImageView.setImageResource(R.drawable.placeholder);
        }
    }
}
