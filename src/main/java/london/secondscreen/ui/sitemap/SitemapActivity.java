/*
 * Hosts a single SitemapFragment in the content_frame container.
 */
package london.secondscreen.ui.sitemap;

import android.content.res.Configuration;
import android.os.Bundle;

import london.secondscreen.R;
import london.secondscreen.ui.BaseActivity;

public class SitemapActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sitemap);

        // After recreation the fragment manager restores the existing fragment, so adding one only
        // when there is no saved state avoids a second copy.
        if (savedInstanceState == null) {
            SitemapFragment fragment = new SitemapFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.content_frame, fragment).commit();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

}
