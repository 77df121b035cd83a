/*
 * Settings screen for the daily tracker reminder: a switch turns it on or off, and a time label
 * opens a TimePickerFragment. It shares the "trackerNotifications" and "trackerNotificationsTime"
 * preference keys with MegsApplication. Each change is saved to preferences first, and
 * configTrackerNotifications() then reschedules the reminder from the saved values, whether it
 * came from the switch or from onTimeSet() when the picker returns.
 */
package london.secondscreen.megs;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.Calendar;
import java.util.Date;

import london.secondscreen.R;
import london.secondscreen.databinding.ActivitySettingsBinding;
import london.secondscreen.megs.timepicker.TimePickerFragment;
import london.secondscreen.ui.BaseActivity;

public class MegsSettingsActivity extends BaseActivity implements TimePickerFragment.OnListener {

    private SharedPreferences mPreferences;
    private ActivitySettingsBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_settings);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setupActionBar();

        if (getIntent().hasExtra("title")) {
            setTitle(getIntent().getStringExtra("title"));
        }

        mPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to true when unset, as MegsApplication does, so the reminder starts enabled.
        boolean trackerNotification = mPreferences.getBoolean("trackerNotifications", true);
        mBinding.switchNotifications.setChecked(trackerNotification);
        mBinding.switchNotifications.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // apply() updates the in-memory preferences at once, so
                // configTrackerNotifications() below already reads the new value.
                mPreferences.edit().putBoolean("trackerNotifications", isChecked).apply();
                mBinding.time.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                configTrackerNotifications();
            }
        });

        // Shows the stored time, or 11:00 if none is stored, in the device's 12- or 24-hour
        // format.
        mBinding.time.setText(getString(R.string.tracker_reminder_time, DateFormat.getTimeFormat(this).format(new Date(mPreferences.getLong("trackerNotificationsTime", getDefaultTime())))));
        mBinding.time.setVisibility(trackerNotification ? View.VISIBLE : View.GONE);

        mBinding.time.setOnClickListener(v -> {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // Removes any earlier picker with the same tag so two dialogs are not stacked.
            Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
            if (prev != null) {
                ft.remove(prev);
            }

            ft.addToBackStack(null);

            TimePickerFragment timePickerDialog = new TimePickerFragment();
            Bundle args = new Bundle();

            // The picker receives the stored timestamp under "time" to start from.
            long time = mPreferences.getLong("trackerNotificationsTime", getDefaultTime());

            args.putLong("time", time);
            timePickerDialog.setArguments(args);
            timePickerDialog.show(ft, "dialog");
        });
    }

    /**
     * Cancelling first means a changed time replaces the old reminder and a disabled switch leaves
     * none.
     */
    public void configTrackerNotifications() {
        SymptomsTrackerActivity.cancelTrackerReminder(MegsSettingsActivity.this);
        if (mPreferences.getBoolean("trackerNotifications", true)) {
            Calendar c = Calendar.getInstance();
            c.setTime(new Date(mPreferences.getLong("trackerNotificationsTime", getDefaultTime())));
            SymptomsTrackerActivity.addTrackerReminder(MegsSettingsActivity.this, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void setupActionBar() {
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(getIntent().getBooleanExtra("showBackButton", true));
        }
    }

    /**
     * Returns today's date at 11:00:00 as epoch milliseconds.
     */
    public static long getDefaultTime() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 11);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        return c.getTime().getTime();
    }

    @Override
    public void onTimeSet(String tag, int hour, int minute, int seconds) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, seconds);
        mPreferences.edit().putLong("trackerNotificationsTime", c.getTime().getTime()).apply();
        mBinding.time.setText(getString(R.string.tracker_reminder_time, DateFormat.getTimeFormat(this).format(c.getTime())));
        configTrackerNotifications();
    }
}
