package london.secondscreen.ui.posts;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import london.secondscreen.R;
import london.secondscreen.ui.BaseActivity;

/**
 * Hosts CreatePostFragment, for a new post ("eventId" optional, from an event's feed) or for
 * editing one ("post", with "title" = title_edit_post). The extras become the fragment's
 * arguments; the fragment needs a Bundle even when there are none. Photo, video and permission
 * results go straight to the fragment, which starts those requests itself.
 */
public class CreatePostActivity extends BaseActivity implements CreatePostFragment.OnListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setupActionBar();

        if (getIntent().hasExtra("title")) {
            setTitle(getIntent().getStringExtra("title"));
        }

        // On recreation the fragment manager restores the fragment, with its unsaved text and
        // media.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            CreatePostFragment fragment = new CreatePostFragment();
            fragment.setArguments(extras != null ? new Bundle(extras) : new Bundle());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, fragment)
                    .commit();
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

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(getIntent().getBooleanExtra("showBackButton", true));
        }
    }

    /**
     * The post is queued in PostingService, which sends it and tells the feeds; the screen is done.
     */
    @Override
    public void onCreatePost() {
        finish();
    }
}
