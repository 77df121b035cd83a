/*
 * Hosts one category screen. It reads display options from the launching Intent and passes them as
 * arguments to a CategoryFragment placed in the content frame. When asked through IComingSoon, it
 * swaps that fragment for a coming-soon one. The Up button closes the screen and returns to
 * whichever screen started it.
 */
package london.secondscreen.ui.categories;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import london.secondscreen.R;
import london.secondscreen.ui.BaseActivity;
import london.secondscreen.ui.ComingSoonFragment;
import london.secondscreen.viewmodel.IComingSoon;

public class CategoryActivity extends BaseActivity implements IComingSoon {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scroll_template);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setupActionBar();

        // The title is overridden only when the extra is present; otherwise the activity's default
        // title stays.
        if (getIntent().hasExtra("title")) {
            setTitle(getIntent().getStringExtra("title"));
        }

        // On recreation the fragment manager restores the existing fragment, so adding only on
        // first creation avoids stacking a second copy in the frame.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            // parentId is copied only when present, so the fragment leaves its boxed parent id
            // null rather than reading 0.
            if (getIntent().hasExtra("parentId")) {
                args.putLong("parentId", getIntent().getLongExtra("parentId", 0));
            }
            args.putString("subType", getIntent().getStringExtra("subType"));
            // Missing extras fall back to resource defaults. The size-ratio default is stored as a
            // string resource and parsed, so a non-numeric value there would throw
            // NumberFormatException.
            args.putInt("columns", getIntent().getIntExtra("columns", getResources().getInteger(R.integer.category_columns)));
            args.putFloat("sizeRatio", getIntent().getFloatExtra("sizeRatio", Float.parseFloat(getString(R.string.category_size_ratio))));
            args.putString("titleColor", getIntent().getStringExtra("titleColor"));
            args.putString("titleBoxColor", getIntent().getStringExtra("titleBoxColor"));

            CategoryFragment frag = new CategoryFragment();
            frag.setArguments(args);

            getSupportFragmentManager().beginTransaction().add(R.id.content_frame, frag).commit();
        }
    }

    /**
     * Set up the {@link ActionBar}, if the API is available.
     */
    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Show the Up button in the action bar.
            actionBar.setDisplayHomeAsUpEnabled(true);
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
    public void showComingSoon() {
        // Uses replace rather than add, so the category fragment is removed from the frame instead
        // of sitting underneath.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new ComingSoonFragment()).commit();
    }
}
