/*
 * Hosts the artist list for one lineup inside content_frame, built either from a Stage and Lineup
 * passed in the launching intent or from a stage fetched by lineup id through ILineupApi. onCreate
 * injects dependencies, sets up the toolbar with an up arrow, then takes one of these two paths.
 * The fetch path swaps content_frame for a progress bar until the request ends, then hands the
 * result to createFragment. Subscriptions are held in a CompositeDisposable that onDestroy clears.
 * As an IComingSoon host it lets a child replace the list with a ComingSoonFragment.
 */
package london.secondscreen.ui.lineup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import london.secondscreen.MyApplication;
import london.secondscreen.R;
import london.secondscreen.api.ILineupApi;
import london.secondscreen.model.Lineup;
import london.secondscreen.model.Stage;
import london.secondscreen.ui.BaseActivity;
import london.secondscreen.ui.ComingSoonFragment;
import london.secondscreen.viewmodel.IComingSoon;

public class ArtistsActivity extends BaseActivity implements IComingSoon {

    /**
     * Set by the injection call at the start of onCreate; loadFragment is the only reader here.
     */
    @Inject
    ILineupApi mLineupApi;

    private FrameLayout mFragmentView;
    private ProgressBar mProgressView;
    private CompositeDisposable mCompositeDisposable;

    /**
     * Injection runs before super.onCreate so mLineupApi is assigned before super.onCreate
     * restores any fragments.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        ((MyApplication) getApplication()).getAppComponent().inject(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artists);
        // Created before either path below runs, because loadFragment adds its subscription to it.
        mCompositeDisposable = new CompositeDisposable();

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setupActionBar();

        mFragmentView = findViewById(R.id.content_frame);
        mProgressView = findViewById(R.id.progressBar);

        if (getIntent().hasExtra("title"))
            setTitle(getIntent().getStringExtra("title"));

        // Only while content_frame is empty. After a configuration change the fragment manager
        // restores the fragment already in content_frame, and adding another would stack a second
        // one on top.
        if (getSupportFragmentManager().findFragmentById(R.id.content_frame) == null) {
            // A lineup extra takes precedence over lineupId; the stage extra is read alongside it,
            // and if it is absent the fragment gets a null stage.
            if (getIntent().hasExtra("lineup"))
                createFragment(getIntent().<Stage>getParcelableExtra("stage"),
                    getIntent().<Lineup>getParcelableExtra("lineup"));
            else if (getIntent().hasExtra("lineupId")) {
                // Only reached after hasExtra confirms the key, so the 0 default is not expected
                // to apply.
                final long lineupId = getIntent().getLongExtra("lineupId", 0);
                loadFragment(lineupId);
            }
        }
    }

    public void createFragment(final Stage stage, final Lineup lineup) {
        final Bundle bundle = new Bundle();
        bundle.putParcelable("lineup", lineup);
        bundle.putParcelable("stage", stage);

        final ArtistsFragment fragment = new ArtistsFragment();
        fragment.setArguments(bundle);

        // commitAllowingStateLoss lets this run from the network callback even after the activity
        // has saved its state, at the cost that such a transaction can be lost if the activity is
        // later restored.
        getSupportFragmentManager().beginTransaction().add(R.id.content_frame, fragment)
            .commitAllowingStateLoss();
    }

    public void loadFragment(final long lineupId) {
        // Progress is shown when the request is subscribed and hidden when it terminates, which
        // covers both success and error.
        mCompositeDisposable.add(mLineupApi.lineup(lineupId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(disposable -> showProgress(true))
            .doOnTerminate(() -> showProgress(false))
            .subscribe(new Consumer<Stage>() {
                @Override
                public void accept(Stage stage) throws Exception {
                    // Only the first lineup of the returned stage is shown; e.g. a stage with
                    // lineups [A, B] produces a fragment for A.
                    createFragment(stage, stage.getLineups().get(0));
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // A failure only shows a long toast with the throwable's message, and
                    // content_frame stays empty.
                    Toast.makeText(ArtistsActivity.this, throwable.getLocalizedMessage(),
                        Toast.LENGTH_LONG).show();
                }
            }));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in setupActionBar closes this screen instead of navigating to a
        // parent activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupActionBar() {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing disposes any pending lineup request so its callbacks no longer run against a
        // destroyed activity.
        mCompositeDisposable.clear();
    }

    @Override
    public void showComingSoon() {
        // replace removes whatever fragment is in content_frame, including an ArtistsFragment,
        // before adding the placeholder.
        getSupportFragmentManager().beginTransaction()
            .replace(R.id.content_frame, new ComingSoonFragment()).commit();
    }

    /**
     * Cross-fades content_frame and the progress bar over the platform's short animation time;
     * e.g. show=true hides content and fades its alpha to 0 while the bar becomes visible and
     * fades to 1. Visibility is set at once and again in each onAnimationEnd so each view ends in
     * the state for show.
     */
    public void showProgress(final boolean show) {
        final int duration = getResources().getInteger(android.R.integer.config_shortAnimTime);

        mFragmentView.setVisibility(show ? View.GONE : View.VISIBLE);
        mFragmentView.animate().setDuration(duration).alpha(show ? 0 : 1)
            .setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(final Animator animation) {
                    mFragmentView.setVisibility(show ? View.GONE : View.VISIBLE);
                }
            });

        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
        mProgressView.animate().setDuration(duration).alpha(show ? 1 : 0)
            .setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(final Animator animation) {
                    mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });
    }
}
