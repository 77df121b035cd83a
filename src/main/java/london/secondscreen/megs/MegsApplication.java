/*
 * At application start it sets up the StorageAccess singleton with an unencrypted provider and a
 * SQLite helper, which ChartsActivity later reads results through. It then brings the tracker
 * reminder in line with the "trackerNotifications" preference: when on, it schedules a reminder
 * only if none exists yet, and when off, it cancels it.
 */
package london.secondscreen.megs;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Calendar;
import java.util.Date;

import london.secondscreen.MyApplication;

import org.talberia.backbone.StorageAccess;
import org.talberia.backbone.storage.database.sqlite.DatabaseHelper;
import org.talberia.backbone.storage.file.PinCodeConfig;
import org.talberia.backbone.storage.file.SimpleFileAccess;
import org.talberia.backbone.storage.file.UnencryptedProvider;

public class MegsApplication extends MyApplication {
    @Override
    public void onCreate() {
        super.onCreate();

        PinCodeConfig pinCodeConfig = new PinCodeConfig();
        UnencryptedProvider unencryptedProvider = new UnencryptedProvider();
        SimpleFileAccess simpleFileAccess = new SimpleFileAccess();
        DatabaseHelper databaseHelper = new DatabaseHelper(this, "appdb", null, 1);

        // Runs before any activity is created, so database reads in activities find storage
        // already set up.
        StorageAccess.getInstance().init(pinCodeConfig, unencryptedProvider, simpleFileAccess, databaseHelper);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        if (prefs.getBoolean("trackerNotifications", true)) {
            // Checking first avoids scheduling a second reminder on each start.
            if (!SymptomsTrackerActivity.isTrackerReminder(this)) {
                Calendar c = Calendar.getInstance();
                // The preference holds a full timestamp, and only its hour and minute are used.
                c.setTime(new Date(prefs.getLong("trackerNotificationsTime", MegsSettingsActivity.getDefaultTime())));
                SymptomsTrackerActivity.addTrackerReminder(this, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
            }
        } else {
            SymptomsTrackerActivity.cancelTrackerReminder(this);
        }
    }
}
