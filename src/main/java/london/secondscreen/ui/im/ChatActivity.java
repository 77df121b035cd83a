/*
 * Builds a chat-list screen: a toolbar with an optional back arrow and the signed-in user's
 * "@name" as subtitle, then a ChatFragment placed in the content frame. The user comes from
 * UserPreferences, which the app component supplies before anything reads it.
 */
package london.secondscreen.ui.im;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import javax.inject.Inject;

import london.secondscreen.MyApplication;
import london.secondscreen.R;
import london.secondscreen.model.User;
import london.secondscreen.preferences.UserPreferences;
import london.secondscreen.ui.BaseActivity;

/**
 * Hosts the chat list (ChatFragment) on its own screen. "title" is the screen title; the signed-in
 * user's "@name" is shown below it.
 */
public class ChatActivity extends BaseActivity {

    /**
     * Package-visible so the injector in this package can assign it directly.
     */
    @Inject
    UserPreferences mUserPreferences;

    /**
     * Injection runs before super.onCreate so the field is set before a restored fragment is
     * recreated.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((MyApplication) getApplication()).getAppComponent().inject(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The back arrow shows unless the caller passes "showBackButton" as false.
            actionBar.setDisplayHomeAsUpEnabled(getIntent().getBooleanExtra("showBackButton", true));
            User user = mUserPreferences.getUser();
            // With no stored user or no name, no subtitle is set and only the title shows.
            if (user != null && user.getUserName() != null) {
                actionBar.setSubtitle("@" + user.getUserName());
            }
        }

        // Without a "title" extra, the activity keeps its existing title.
        if (getIntent().hasExtra("title")) {
            setTitle(getIntent().getStringExtra("title"));
        }

        // After a restore, the fragment manager recreates ChatFragment itself, so adding one here
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, new ChatFragment())
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The back arrow closes this screen rather than going to a parent screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
