/*
 * Builds the report screen from the launching intent: it applies the optional "title", sets up the
 * toolbar, and hands FlagPostFragment a Bundle it builds itself rather than the intent's extras.
 * After that the fragment does the work and calls back through onReported, which, like Up, just
 * finishes the activity.
 */
package london.secondscreen.ui.posts;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import london.secondscreen.R;
import london.secondscreen.ui.BaseActivity;

/**
 * Hosts FlagPostFragment to report the post given as "postId" (long). Closes once the report was
 * accepted.
 */
public class FlagPostActivity extends BaseActivity implements FlagPostFragment.OnListener {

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

        // On recreation the fragment manager restores the fragment, so adding it again would put a
        // second one on top.
        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            // A missing "postId" arrives as 0. Only this long is passed on; other extras stay with
            // the activity.
            arguments.putLong("postId", getIntent().getLongExtra("postId", 0));

            FlagPostFragment fragment = new FlagPostFragment();
            fragment.setArguments(arguments);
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
            // The up arrow is shown unless the caller passes "showBackButton" as false.
            actionBar.setDisplayHomeAsUpEnabled(getIntent().getBooleanExtra("showBackButton", true));
        }
    }

    @Override
    public void onReported() {
        finish();
    }
}
