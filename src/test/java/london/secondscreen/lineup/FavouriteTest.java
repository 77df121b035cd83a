/*
 * Robolectric tests of starring lineup slots. A star sets an alarm 15 minutes before the slot and
 * records a like for the slot on the backend; unstarring undoes both. Firing the alarms posts
 * notifications whose tap opens the slot's artists, and clearReminders cancels every reminder
 * alarm. Each test reaches the lineup through LineupRun.lineup, which runs the sync job before any
 * stage page is read.
 */
package london.secondscreen.lineup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import london.secondscreen.AppRun;
import london.secondscreen.R;
import london.secondscreen.services.alarm.AlarmReceiver;
import london.secondscreen.ui.lineup.ArtistsActivity;
import london.secondscreen.ui.lineup.LineupFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Jobs.class, qualifiers = "h1000dp")
public class FavouriteTest {

    @Test
    public void aStarSetsAReminderThatOpensTheSlotsArtistsAndSendsALike() throws Exception {
        // The lineup must have synced before LineupRun.stage can find a stage page, so this call
        // comes first.
        LineupFragment lineup = LineupRun.lineup(LineupRun.open("ben", "Line-up"));
        LineupRun.star(LineupRun.stage(lineup, "The Tent"), 1);
        RecyclerView forest = LineupRun.stage(lineup, "Forest Stage");
        // star returns the tapped star view, and its selected state shows whether the slot is now
        // a favourite.
        assertTrue(LineupRun.star(forest, 1).isSelected());
        // 01:30 in Friday's lineup is the night after: its reminder is on Saturday.
        assertEquals(List.of("2027-07-09T22:45:00Z", "2027-07-10T01:15:00Z"), LineupRun.reminders());
        // The like reaches the backend asynchronously, so this polls until slot 305's likers are
        // exactly this user.
        AppRun.waitUntil(() -> LineupRun.likers(305).equals(List.of("ben")));
        // Undone: no reminder and no like; then starred again.
        assertFalse(LineupRun.star(forest, 1).isSelected());
        // Unstarring cancels only the Forest Stage alarm; The Tent's 22:45 reminder, 15 minutes
        // before its 23:00 start, stays.
        assertEquals(List.of("2027-07-09T22:45:00Z"), LineupRun.reminders());
        // Removing the like is also asynchronous, so this waits until no one likes slot 305.
        AppRun.waitUntil(() -> LineupRun.likers(305).isEmpty());
        // Starred again so that both alarms exist before they are fired.
        LineupRun.star(forest, 1);

        // Both go off; the first one tapped opens its own slot.
        AlarmManager alarms = (AlarmManager) AppRun.app().getSystemService(Context.ALARM_SERVICE);
        // Only alarms aimed at AlarmReceiver are fired, since reminderAlarms filters on that
        // component.
        for (ScheduledAlarm alarm : LineupRun.reminderAlarms()) shadowOf(alarms).fireAlarm(alarm);
        NotificationManager notifications = (NotificationManager) AppRun.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications use the slot id: 305 is Violet Static and 304 is Halcyon b2b Lumen.
        AppRun.waitUntil(() -> shadowOf(notifications).getNotification(305) != null);
        assertEquals("Violet Static starts in 15 minutes on Forest Stage", shadowOf(shadowOf(notifications).getNotification(305)).getContentText());
        Notification reminder = shadowOf(notifications).getNotification(304);
        assertEquals("Halcyon b2b Lumen starts in 15 minutes on The Tent", shadowOf(reminder).getContentText());
        // Sending the content intent starts the activity that AppRun.next then returns.
        reminder.contentIntent.send();
        Activity artists = AppRun.next();
        assertEquals(ArtistsActivity.class, artists.getClass());
        // The list comes once the slot has loaded.
        AppRun.waitUntil(() -> artists.findViewById(R.id.recycler_view) != null
                && ((RecyclerView) artists.findViewById(R.id.recycler_view)).getChildCount() == 3);
        // Three rows: a header with time range, day and stage, then one row per act in the b2b.
        RecyclerView list = artists.findViewById(R.id.recycler_view);
        assertEquals(List.of("[Halcyon b2b Lumen][23:00 - 01:00 // Friday 09 July 2027 // The Tent]",
                "[DJ Halcyon][House and disco all night.]", "[Lumen][Electronic live act.]"), LineupRun.rows(list));
    }

    @Test
    public void clearingTheRemindersCancelsEachStarredSlotsReminder() {
        // Two stars give two reminder alarms, so the assertion on the count is meaningful.
        LineupFragment lineup = LineupRun.lineup(LineupRun.open("ben", "Line-up"));
        LineupRun.star(LineupRun.stage(lineup, "The Tent"), 1);
        LineupRun.star(LineupRun.stage(lineup, "Forest Stage"), 1);
        assertEquals(2, LineupRun.reminders().size());
        // clearReminders takes only a context, so it cancels from stored favourites and not from
        // anything on screen.
        AlarmReceiver.clearReminders(AppRun.app());
        // reminders() counts only AlarmReceiver alarms, so other alarms would not make this list
        // non-empty.
        assertEquals(List.of(), LineupRun.reminders());
    }
}
