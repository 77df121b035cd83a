/*
 * Shows one event's posts, either from an Event passed in the intent or by fetching the event by
 * id first. onCreate adds a PostsFragment only when the content frame is empty. If the intent has
 * a non-zero "eventId", loadFragment fetches the event through the injected API, cross-fading to a
 * progress bar meanwhile, and then calls createFragment. Otherwise it uses the parcelled "event"
 * extra directly. Subscriptions are collected in one CompositeDisposable that is cleared in
 * onDestroy, and showComingSoon lets child fragments swap the content for a placeholder.
 */
package london.secondscreen.ui.events;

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
import androidx.fragment.app.Fragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import london.secondscreen.MyApplication;
import london.secondscreen.R;
import london.secondscreen.api.IEventsApi;
import london.secondscreen.model.Event;
import london.secondscreen.ui.BaseActivity;
import london.secondscreen.ui.ComingSoonFragment;
import london.secondscreen.ui.posts.PostsFragment;
import london.secondscreen.viewmodel.IComingSoon;

public class EventDetailActivity extends BaseActivity implements IComingSoon {

    @Inject
    IEventsApi mEventsApi;
    private ProgressBar mProgressView;
    private FrameLayout mFragmentView;

    private CompositeDisposable mCompositeDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((MyApplication) getApplication()).getAppComponent().inject(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_detail);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        setupActionBar();

        // Must exist before loadFragment, which adds its subscription here.
        mCompositeDisposable = new CompositeDisposable();

        mProgressView = findViewById(R.id.progressBar);
        mFragmentView = findViewById(R.id.content_frame);
        // On recreation the fragment manager restores the posts fragment, so a new one is only
        // added when the content frame holds no fragment yet.
        if (getSupportFragmentManager().findFragmentById(R.id.content_frame) == null) {
            // new fragment
            final long eventId = getIntent().getLongExtra("eventId", 0);
            // getLongExtra returns 0 when "eventId" is absent, so 0 means "no id given". For
            // example, EventsFragment.onEventClick sends only "event", so this takes the
            // createFragment branch without a network call.
            if (eventId != 0)
                loadFragment(eventId);
            else
                createFragment((Event) getIntent().getParcelableExtra("event"));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        reportScreen("eventDetails");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clearing disposes any pending event fetch, so its callbacks never touch views or the
        // fragment manager of a destroyed activity.
        mCompositeDisposable.clear();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Up is handled by finishing, which returns to whatever screen launched this one.
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void setupActionBar() {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The up arrow is shown unless the caller passes "showBackButton" as false.
            actionBar.setDisplayHomeAsUpEnabled(getIntent().getBooleanExtra("showBackButton", true));
        }
    }

    /**
     * The event's votes (VotesFragment, opened from the event card) need an IComingSoon host.
     */
    @Override
    public void showComingSoon() {
        // Replaces whatever the content frame holds, including the posts fragment, with the
        // placeholder.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, new ComingSoonFragment()).commit();
    }

    /**
     * Builds a PostsFragment with the event under the "event" argument. It replaces any fragment
     * already in the frame.
     */
    public void createFragment(Event event) {

        final Bundle arguments = new Bundle();
        arguments.putParcelable("event", event);

        final Fragment fragment = new PostsFragment();
        fragment.setArguments(arguments);
        // commitAllowingStateLoss is used because this can run from the async fetch callback after
        // the activity state is saved, where a plain commit would throw IllegalStateException.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment)
                .commitAllowingStateLoss();
    }

    public void loadFragment(long eventId) {

        showProgress(true);

        // The fetch runs on the io scheduler and its result is delivered on the main thread, where
        // the views and fragment manager may be touched.
        mCompositeDisposable.add(mEventsApi.event(eventId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((event) -> {
                    showProgress(false);
                    createFragment(event);
                }, (error) -> {
                    // On failure the progress bar is hidden and the error message is toasted. No
                    // fragment is added, so the content frame stays empty.
                    showProgress(false);
                    Toast.makeText(EventDetailActivity.this, error.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                }));
    }

    /**
     * Cross-fades between the progress bar and the content frame over the platform's short
     * animation time. show=true hides the frame (alpha 0) and shows the bar (alpha 1). show=false
     * does the reverse.
     */
    public void showProgress(final boolean show) {
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

        mFragmentView.setVisibility(show ? View.GONE : View.VISIBLE);
        mFragmentView.animate().setDuration(shortAnimTime).alpha(
                show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The same visibility is applied again once the fade ends, so the final state
                // matches this call.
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
}
