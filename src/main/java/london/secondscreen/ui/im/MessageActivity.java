package london.secondscreen.ui.im;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import london.secondscreen.MyApplication;
import london.secondscreen.R;
import london.secondscreen.ui.BaseActivity;

/**
 * One conversation (MessageFragment) with the user named in "userName". "title" is the screen
 * title, "@" + name when missing. Started from the chat list, a profile's chat button, the chat
 * user picker and chat pushes ("pushLabel"/"pushValue" are analytics only).
 */
public class MessageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The component has an entry for this activity, even though nothing is injected yet.
        ((MyApplication) getApplication()).getAppComponent().inject(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template);
        // The message box stays above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(getIntent().getBooleanExtra("showBackButton", true));
        }

        String userName = getIntent().getStringExtra("userName");
        if (TextUtils.isEmpty(userName)) {
            finish();
            return;
        }

        String title = getIntent().getStringExtra("title");
        setTitle(title != null ? title : "@" + userName);

        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            arguments.putString(MessageFragment.ARG_USER_NAME, userName);

            MessageFragment fragment = new MessageFragment();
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
}
