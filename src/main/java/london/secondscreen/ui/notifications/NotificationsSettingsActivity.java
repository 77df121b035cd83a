package london.secondscreen.ui.notifications;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import london.secondscreen.R;
import london.secondscreen.ui.BaseActivity;

/**
 * Hosts NotificationsSettingsFragment (which notification types to receive). Started from the
 * notifications list's "settings" menu (NotificationsFragment) without extras; an optional
 * "title" extra replaces the default title.
 */
public class NotificationsSettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_template);
        setupActionBar();

        String title = getIntent().getStringExtra("title");
        setTitle(title != null ? title : getString(R.string.menu_settings));

        // On recreation the fragment manager restores the existing fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, new NotificationsSettingsFragment())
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

    /**
     * Uses the template's toolbar as the action bar, unless the theme already supplies one (then
     * the toolbar is hidden).
     */
    private void setupActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (getSupportActionBar() == null) {
            setSupportActionBar(toolbar);
        } else {
            View appBar = findViewById(R.id.app_bar);
            (appBar != null ? appBar : toolbar).setVisibility(View.GONE);
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(getIntent().getBooleanExtra("showBackButton", true));
        }
    }
}
