package london.secondscreen.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import london.secondscreen.R;

/**
 * Shows one web page or HTML text under a toolbar, in a {@link WebFragment}.
 * <p>
 * Extras: "title" (String), "url" (String) or "html" (String), "showBackGround" (boolean, passed to
 * the fragment), "showBackButton" (boolean, default true). Back first steps back through the pages
 * opened inside the view.
 */
public class WebActivity extends BaseActivity {

    private static final String FRAGMENT_TAG = "web";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(getIntent().getBooleanExtra("showBackButton", true));
        }

        if (getIntent().hasExtra("title")) {
            setTitle(getIntent().getStringExtra("title"));
        }

        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putString(WebFragment.ARG_URL, getIntent().getStringExtra(WebFragment.ARG_URL));
            args.putString(WebFragment.ARG_HTML, getIntent().getStringExtra(WebFragment.ARG_HTML));
            args.putBoolean(WebFragment.ARG_SHOW_BACKGROUND,
                    getIntent().getBooleanExtra(WebFragment.ARG_SHOW_BACKGROUND, true));

            WebFragment fragment = new WebFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, fragment, FRAGMENT_TAG).commit();
        }

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
                if (fragment instanceof WebFragment && ((WebFragment) fragment).goBack()) {
                    return;
                }
                // Nothing left inside the page: let the default handling close the screen.
                setEnabled(false);
                getOnBackPressedDispatcher().onBackPressed();
                setEnabled(true);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up closes the page at once, unlike Back.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
