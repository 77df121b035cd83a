package london.secondscreen.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import london.secondscreen.analytics.Analytics;

/**
 * Base of the app's activities. It reports screens to analytics and, when the activity was opened
 * from a push notification, reports that push once.
 * <p>
 * A push launch carries "pushLabel" (String) and "pushValue", which is a long for posts and
 * lineups but a String for chats (AlarmReceiver).
 */
public class BaseActivity extends AppCompatActivity {

    public static final String EXTRA_PUSH_LABEL = "pushLabel";
    public static final String EXTRA_PUSH_VALUE = "pushValue";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation: a recreated activity carries the same intent again. The extras
        // stay in the intent for subclasses that read them.
        if (savedInstanceState == null) {
            reportPush(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        reportPush(intent);
    }

    /**
     * Reports the page to both analytics back ends under this activity's class name.
     */
    public void reportScreen(String page) {
        Analytics.reportScreen(this, page);
    }

    private void reportPush(@Nullable Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_PUSH_LABEL)) {
            return;
        }
        String label = intent.getStringExtra(EXTRA_PUSH_LABEL);
        Object value = intent.getExtras() != null ? intent.getExtras().get(EXTRA_PUSH_VALUE) : null;

        long numericValue = 0;
        String item = label;
        if (value instanceof Number) {
            numericValue = ((Number) value).longValue();
            item = label + "-" + numericValue;
        } else if (value != null) {
            item = label + "-" + value;
        }

        Analytics.reportEvent(this, item, "push", "open", label, numericValue);
    }
}
