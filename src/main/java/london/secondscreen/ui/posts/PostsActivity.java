package london.secondscreen.ui.posts;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import javax.inject.Inject;

import london.secondscreen.MyApplication;
import london.secondscreen.R;
import london.secondscreen.preferences.UserPreferences;
import london.secondscreen.ui.BaseActivity;

/**
 * Hosts one PostsFragment, e.g. the posts of a hashtag opened from a post ("title" = "#tag",
 * "search" = "tag"). All extras are handed to the fragment as its arguments, so any PostsFragment
 * argument ("search", "userId", "event", "subType", ...) can be passed.
 */
public class PostsActivity extends BaseActivity {

    /**
     * Injected because the component provides it (PostsActivity_MembersInjector); the feed itself
     * reads the stored user in PostsFragment.
     */
    @Inject
    UserPreferences mUserPreferences;

    /**
     * Injection runs before super.onCreate so the field is set before restored fragments are
     * recreated.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((MyApplication) getApplication()).getAppComponent().inject(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setupActionBar();

        updateTitle(getIntent());

        // On recreation the fragment manager restores the feed.
        if (savedInstanceState == null) {
            showPosts(getIntent());
        }
    }

    /**
     * Only reached when the activity is declared singleTop; a new tag then replaces the feed.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        updateTitle(intent);
        showPosts(intent);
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

    private void updateTitle(Intent intent) {
        if (intent.hasExtra("title")) {
            setTitle(intent.getStringExtra("title"));
        }
    }

    /**
     * replace, so a second call swaps the feed instead of stacking one.
     */
    private void showPosts(Intent intent) {
        Bundle arguments = intent.getExtras() != null ? new Bundle(intent.getExtras()) : new Bundle();
        PostsFragment fragment = new PostsFragment();
        fragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment)
                .commit();
    }
}
