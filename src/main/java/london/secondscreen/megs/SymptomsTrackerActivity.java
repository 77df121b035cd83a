package london.secondscreen.megs;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import java.util.Calendar;

import london.secondscreen.R;
import london.secondscreen.databinding.ActivitySymptomsBinding;
import london.secondscreen.ui.BaseActivity;

/**
 * The symptom tracker screen: hosts SymptomsTrackerFragment under a toolbar whose app bar
 * (R.id.app_bar) takes the fragment's day strip. Reads the "title" and "showBackButton" extras like
 * the app's other screens.
 * <p>
 * Also owns the daily reminder: one repeating AlarmManager broadcast to TrackerAlarmReceiver, whose
 * notification opens this screen.
 */
public class SymptomsTrackerActivity extends BaseActivity {

    static final String ACTION_TRACKER_REMINDER = "london.secondscreen.megs.TRACKER_REMINDER";
    private static final int REMINDER_REQUEST_CODE = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySymptomsBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_symptoms);
        setSupportActionBar(binding.toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(getIntent().getBooleanExtra("showBackButton", true));
        }
        if (getIntent().hasExtra("title")) {
            setTitle(getIntent().getStringExtra("title"));
        }
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, new SymptomsTrackerFragment())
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
     * True while the daily reminder alarm is set.
     */
    public static boolean isTrackerReminder(Context context) {
        return reminderIntent(context, PendingIntent.FLAG_NO_CREATE) != null;
    }

    /**
     * Sets (or moves) the daily reminder to hourOfDay:minute, first at the next such time from now.
     */
    public static void addTrackerReminder(Context context, int hourOfDay, int minute) {
        Calendar next = Calendar.getInstance();
        next.set(Calendar.HOUR_OF_DAY, hourOfDay);
        next.set(Calendar.MINUTE, minute);
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        if (!next.after(Calendar.getInstance())) {
            next.add(Calendar.DAY_OF_MONTH, 1);
        }
        PendingIntent pendingIntent = reminderIntent(context, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, next.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    /**
     * Removes the daily reminder, if set.
     */
    public static void cancelTrackerReminder(Context context) {
        PendingIntent pendingIntent = reminderIntent(context, PendingIntent.FLAG_NO_CREATE);
        if (pendingIntent != null) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);
            // Cancelled too, so that isTrackerReminder no longer finds it.
            pendingIntent.cancel();
        }
    }

    private static PendingIntent reminderIntent(Context context, int flags) {
        Intent intent = new Intent(context, TrackerAlarmReceiver.class);
        intent.setAction(ACTION_TRACKER_REMINDER);
        intent.putExtra(TrackerAlarmReceiver.EXTRA_PARAM_MESSAGE, context.getString(R.string.symptom_title));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getBroadcast(context, REMINDER_REQUEST_CODE, intent, flags);
    }
}
