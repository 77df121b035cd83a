/*
 * Posts the tracker reminder notification when an alarm broadcast arrives, showing the text passed
 * in EXTRA_PARAM_MESSAGE. Tapping the notification opens SymptomsTrackerActivity with its parent
 * back stack. The delete intent is a broadcast back to this receiver with the action
 * notification_cancelled, which onReceive ignores.
 */
package london.secondscreen.megs;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import london.secondscreen.R;
import london.secondscreen.services.alarm.AlarmReceiver;

public class TrackerAlarmReceiver extends BroadcastReceiver {
    public static final String EXTRA_PARAM_MESSAGE = "london.secondscreen.services.alarm.MESSAGE";


    @Override
    public void onReceive(Context context, Intent intent) {
        // Dismissal broadcasts sent by the delete intent below end here without posting anything.
        if (intent.getAction() != null && intent.getAction().equals("notification_cancelled")) {
            return;
        }
        String message = intent.getStringExtra(EXTRA_PARAM_MESSAGE);
        Intent resultIntent = new Intent(context, SymptomsTrackerActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntentWithParentStack(resultIntent);
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        // The notification removes itself after 24*60*60*1000 = 86,400,000 ms, one day, and its
        // light blinks 1000 ms on and 100 ms off.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, context.getString(R.string.default_notification_channel_id))
                .setSmallIcon(R.drawable.ic_notification)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setAutoCancel(true)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setColor(ContextCompat.getColor(context, R.color.notification_icon_color))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setLights(ContextCompat.getColor(context, R.color.colorPrimary), 1000, 100)
                .setTimeoutAfter(24*60*60*1000);
        mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        mBuilder.setContentIntent(resultPendingIntent);
        Intent dismissIntent = new Intent(context, TrackerAlarmReceiver.class);
        dismissIntent.setAction("notification_cancelled");
        // Request code 10 with FLAG_CANCEL_CURRENT makes each post replace any earlier dismiss
        // intent.
        PendingIntent piDismiss = PendingIntent.getBroadcast(context, 10, dismissIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        mBuilder.setDeleteIntent(piDismiss);
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Sets an ID for the notification, so it can be updated
        int notifyID = -2000;

        // Create the notification channel if it does not exist yet
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android 8.0 and later a notification posted to a missing channel is not shown, so
            // the channel is created first if absent.
            String channelId = context.getString(R.string.default_notification_channel_id);
            if (mNotificationManager.getNotificationChannel(channelId) == null) {
                mNotificationManager.createNotificationChannel(AlarmReceiver.createNotificationChannel(context, channelId));
            }
        }
        // The fixed id -2000 makes each new reminder replace the previous one rather than stack
        // beside it.
        mNotificationManager.notify(notifyID, mBuilder.build());
    }


}
