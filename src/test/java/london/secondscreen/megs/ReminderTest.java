/*
 * Opens the tracker settings screen, checks that the daily reminder starts on, and types a new
 * time into the picker dialog. It reads the scheduled alarm's time, then hands the alarm's intent
 * to TrackerAlarmReceiver and follows the notification it posts to SymptomsTrackerActivity.
 * Turning the switch off must clear both the setting and the alarm.
 */
package london.secondscreen.megs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

import london.secondscreen.AppRun;
import london.secondscreen.R;
import london.secondscreen.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    /** The reminder is on at start, moves to the time typed in the picker, goes off with the switch; its notification opens the tracker. */
    @Test
    public void setsTheDailyReminder() throws Exception {
        MainActivity main = Tracker.open("anna", "Tracker settings");
        // The reminder setting is read before the settings screen exists, so it is on from the
        // start.
        assertTrue(SymptomsTrackerActivity.isTrackerReminder(main));
        // Picking the entry started MegsSettingsActivity.
        MegsSettingsActivity settings = (MegsSettingsActivity) AppRun.next();
        TextView time = settings.findViewById(R.id.time);
        time.performClick();
        // The picker dialog fragment is added a few frames after the click, and only then can it
        // be found by its "dialog" tag.
        Tracker.frames();
        Dialog picker = ((DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog();
        ((EditText) picker.findViewById(R.id.hour)).setText("78");
        assertEquals("", ((EditText) picker.findViewById(R.id.hour)).getText().toString());
        ((EditText) picker.findViewById(R.id.hour)).setText("9");
        ((EditText) picker.findViewById(R.id.hour)).getText().replace(0, 1, "7");
        ((EditText) picker.findViewById(R.id.minute)).setText("30");
        ((androidx.appcompat.app.AlertDialog) picker).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // The frames let the confirm click reach the alarm manager.
        Tracker.frames();
        AlarmManager alarms = (AlarmManager) settings.getSystemService(Context.ALARM_SERVICE);
        Calendar at = Calendar.getInstance();
        // The trigger time is read in the device's zone. Unpadded integers make 07:30 read as
        // "7:30".
        at.setTimeInMillis(shadowOf(alarms).peekNextScheduledAlarm().triggerAtTime);
        assertEquals("7:30", at.get(Calendar.HOUR_OF_DAY) + ":" + at.get(Calendar.MINUTE));

        // The intent saved in the alarm's PendingIntent goes straight to the receiver, just as the
        // firing alarm would deliver it.
        Intent alarm = shadowOf(shadowOf(alarms).peekNextScheduledAlarm().operation).getSavedIntent();
        new TrackerAlarmReceiver().onReceive(settings, alarm);
        NotificationManager notifications = (NotificationManager) settings.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        // Sending the notification's contentIntent records the activity it starts, and the next
        // line reads that activity.
        shown.contentIntent.send();
        Intent opened = shadowOf(AppRun.app()).getNextStartedActivity();
        assertEquals(SymptomsTrackerActivity.class.getName(), opened.getComponent().getClassName());

        ((SwitchCompat) settings.findViewById(R.id.switch_notifications)).setChecked(false);
        // Turning the switch off changes the setting and also cancels the alarm, so no alarm is
        // left.
        assertFalse(SymptomsTrackerActivity.isTrackerReminder(settings));
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());
    }
}
