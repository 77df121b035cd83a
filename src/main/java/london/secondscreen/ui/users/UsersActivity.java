package london.secondscreen.ui.users;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import london.secondscreen.R;
import london.secondscreen.model.User;
import london.secondscreen.ui.BaseActivity;
import london.secondscreen.ui.im.MessageActivity;

/**
 * Hosts one UsersFragment. The extras become the fragment's arguments: "postId" (long, who liked a
 * post), "followingId" (long, that user's followers), "followerId" (long, whom that user follows),
 * or "chat" (boolean, pick somebody to chat with; with none of the ids the fragment searches).
 * "title" is the screen title.
 */
public class UsersActivity extends BaseActivity implements UsersFragment.OnFragmentListener {

    private boolean mChat;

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
        mChat = getIntent().getBooleanExtra("chat", false);

        // UsersFragment reads its arguments without a null check, so it always gets a Bundle.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            UsersFragment fragment = new UsersFragment();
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
     * In chat mode the picked user's conversation opens in place of this list; otherwise the
     * user's profile opens on top of it.
     */
    @Override
    public void onUserClick(User item) {
        if (item == null || item.getUserName() == null) return;

        if (mChat) {
            Intent intent = new Intent(this, MessageActivity.class);
            intent.putExtra("userName", item.getUserName());
            intent.putExtra("title", "@" + item.getUserName());
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(this, UserProfileActivity.class);
            intent.putExtra("title", "@" + item.getUserName());
            intent.putExtra("userName", item.getUserName());
            startActivity(intent);
        }
    }
}
