package london.secondscreen.ui.sitemap;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import london.secondscreen.R;
import london.secondscreen.model.MapItem;
import london.secondscreen.ui.BaseActivity;

/**
 * Hosts one interactive MapFragment. Started by MapsFragment, ArtistsFragment and
 * ArtistProfileActivity with the extras "title" (the screen title) and "mapItem" (the Parcelable
 * MapItem to show), which becomes the fragment's "mapItem" argument. Back first closes an open
 * point card.
 */
public class MapActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_template);
        setupActionBar();

        if (getIntent().hasExtra("title")) {
            setTitle(getIntent().getStringExtra("title"));
        }

        // Only on first creation: MapFragment is retained, and the fragment manager restores it
        // after a configuration change.
        if (savedInstanceState == null) {
            MapItem mapItem = getIntent().getParcelableExtra("mapItem");

            // MapFragment reads its arguments without a null check, so it always gets a Bundle.
            Bundle arguments = new Bundle();
            arguments.putParcelable("mapItem", mapItem);

            MapFragment fragment = new MapFragment();
            fragment.setArguments(arguments);

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, fragment, MapFragment.TAG)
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

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(MapFragment.TAG);
        if (fragment instanceof MapFragment && ((MapFragment) fragment).hideAnnotationsView()) {
            // The open point card was closed instead.
            return;
        }
        super.onBackPressed();
    }

    /**
     * Uses the template's toolbar as the action bar, unless the theme already supplies one (then
     * the toolbar is hidden); MapFragment's search action needs an action bar either way.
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
