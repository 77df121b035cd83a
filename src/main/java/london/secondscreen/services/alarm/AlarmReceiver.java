/*
 * Shows the app's notifications and schedules them as reminders. addReminder builds an Intent with
 * getIntent and hands it to AlarmManager; when the alarm fires, onReceive reads the extras back
 * and calls notifyUser, which passes them to showNotification. showNotification picks the screen
 * to open from whichever of shareable type and id, user name or chat id are present, then builds
 * and posts the notification under the given id. Dismissing a notification sends a
 * notification_cancelled broadcast back to this receiver, and onReceive drops it.
 */
package london.secondscreen.services.alarm;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import java.util.Calendar;

import london.secondscreen.R;
import london.secondscreen.ui.im.MessageActivity;
import london.secondscreen.ui.lineup.ArtistsActivity;
import london.secondscreen.ui.lineup.FavoritesModel;
import london.secondscreen.ui.posts.PostDetailActivity;
import london.secondscreen.ui.users.UserProfileActivity;

public class AlarmReceiver extends BroadcastReceiver {

    /**
     * These are the extra keys that getIntent writes and onReceive reads; the id is an int extra
     * and all the others are strings.
     */
    public static final String EXTRA_PARAM_ID = "london.secondscreen.services.alarm.ID";
    public static final String EXTRA_PARAM_MESSAGE = "london.secondscreen.services.alarm.MESSAGE";
    public static final String EXTRA_PARAM_USER_NAME = "london.secondscreen.services.alarm.USER_NAME";
    public static final String EXTRA_PARAM_SHAREABLE_ID = "london.secondscreen.services.alarm.SHAREABLE_ID";
    public static final String EXTRA_PARAM_SHAREABLE_TYPE = "london.secondscreen.services.alarm.SHAREABLE_TYPE";
    public static final String EXTRA_PARAM_CHAT_ID = "london.secondscreen.services.alarm.CHAT_ID";
    public static final String EXTRA_MESSAGE_ID = "london.secondscreen.services.alarm.MESSAGE_ID";

    public AlarmReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // ignore dismissed notifications
        if (intent.getAction() != null &&
                intent.getAction().equals("notification_cancelled"))
            return;

        String message = intent.getStringExtra(EXTRA_PARAM_MESSAGE);
        String userName = intent.getStringExtra(EXTRA_PARAM_USER_NAME);
        String shareableId = intent.getStringExtra(EXTRA_PARAM_SHAREABLE_ID);
        String shareableType = intent.getStringExtra(EXTRA_PARAM_SHAREABLE_TYPE);
        String chatId = intent.getStringExtra(EXTRA_PARAM_CHAT_ID);
        String message_id = intent.getStringExtra(EXTRA_MESSAGE_ID);

        // An intent without an id extra posts under id 100, so two such intents replace each
        // other's notification.
        int id = intent.getIntExtra(EXTRA_PARAM_ID, 100);
        // The argument order here is shareableId then shareableType, the reverse of getIntent and
        // showNotification.
        notifyUser(context, id, message, shareableId, shareableType, userName, chatId, message_id);
    }

    /**
     * Builds the Intent that onReceive expects. Optional values are added only when non-null, and
     * onReceive reads a missing extra as null, so both cases give the same result. receiver is the
     * class the Intent targets, and the reminder code passes AlarmReceiver itself.
     */
    public static Intent getIntent(Context context, int id, String message, String shareableType,
                                   String shareableId, String userName, @Nullable String chatId, @Nullable String message_id,
                                   Class<?> receiver) {
        Intent intent = new Intent(context, receiver);
        intent.putExtra(EXTRA_PARAM_ID, id);
        intent.putExtra(EXTRA_PARAM_MESSAGE, message);
        intent.putExtra(EXTRA_PARAM_USER_NAME, userName);
        if (shareableType != null)
            intent.putExtra(EXTRA_PARAM_SHAREABLE_TYPE, shareableType);
        if (shareableId != null)
            intent.putExtra(EXTRA_PARAM_SHAREABLE_ID, shareableId);
        if(chatId != null)
            intent.putExtra(EXTRA_PARAM_CHAT_ID, chatId);
        if(message_id != null)
            intent.putExtra(EXTRA_MESSAGE_ID, message_id);
        return intent;
    }

    public static void notifyUser(Context context, int id, String message, String shareableId, String shareableType, String userName, @Nullable String chatId, @Nullable String message_id) {

        showNotification(context, id, message, shareableType, shareableId, userName, chatId, message_id);

    }

    public static void addReminder(Context context, int id, String message, String shareableId, String shareableType,
                                   String userName, Calendar calendar) {
        Intent intent = AlarmReceiver.getIntent(
                context,
                id,
                message,
                shareableType,
                shareableId,
                userName,
                null,
                null,
                AlarmReceiver.class
        );
        // PendingIntents match on action and target but not on extras, and every reminder uses
        // request code 11, so the id used as the action is what keeps reminders apart; for
        // example, ids 5 and 7 give actions "5" and "7" and two alarms, while a second call with
        // id 5 updates that same PendingIntent's extras.
        intent.setAction(String.valueOf(id));
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 11, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Cancelling first drops any earlier alarm for this id, and set then schedules a single
        // wake-up broadcast at the calendar's time.
        alarmManager.cancel(pendingIntent);
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
    }

    /**
     * Rebuilds an Intent with the same target, action and request code as addReminder, which is
     * enough to find that PendingIntent and cancel its alarm because extras are not compared.
     */
    public static void clearReminder(Context context, int id) {
        Intent intent = AlarmReceiver.getIntent(
                context,
                id,
                null,
                null,
                null,
                null, null, null,
                AlarmReceiver.class);
        intent.setAction(String.valueOf(id));
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 11, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }

    public static void clearReminders(Context context) {
        // Each reminder has its own PendingIntent (its lineup id as the action), and reminders are
        // only set for favourite lineups, so each favourite's reminder is cleared by its id.
        for (String id : FavoritesModel.loadAllIds(context)) {
            // The cast to int gives the id form that addReminder turned into the action string.
            clearReminder(context, (int) Long.parseLong(id));
        }
    }

    /**
     * The parameter order is (type, shareableId), as in getIntent. The branches are tried in
     * order: a type and shareable id together win over a user name, a user name wins over a chat
     * id, and with none of them the app's launch screen is opened.
     */
    public static void showNotification(Context context, int id, String message, String type,
                                        String shareableId, String userName, @Nullable String chatId, @Nullable String message_id) {
        PendingIntent pendingIntent;
        if (type != null && shareableId != null) {
            if (type.equalsIgnoreCase("post")) {
                Intent notificationIntent = new Intent(context, PostDetailActivity.class);
                // For post and lineup, shareableId must parse as a long, or Long.parseLong throws
                // before any notification is shown.
                notificationIntent.putExtra("postId", Long.parseLong(shareableId));
                notificationIntent.putExtra("title", context.getString(R.string.title_post));
                notificationIntent.putExtra("pushLabel", "postId");
                notificationIntent.putExtra("pushValue", Long.parseLong(shareableId));
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
                // Adds the Intent that starts the Activity to the top of the stack
                stackBuilder.addNextIntentWithParentStack(notificationIntent);
                // The notification id is the request code, so notifications that open the same
                // activity keep their own extras.
                pendingIntent = stackBuilder.getPendingIntent(id, PendingIntent.FLAG_UPDATE_CURRENT);
            } else if (type.equalsIgnoreCase("lineup")) {
                Intent notificationIntent = new Intent(context, ArtistsActivity.class);
                notificationIntent.putExtra("lineupId", Long.parseLong(shareableId));
                notificationIntent.putExtra("pushLabel", "artist: " + shareableId);
                notificationIntent.putExtra("pushValue", Long.parseLong(shareableId));
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
                // Adds the Intent that starts the Activity to the top of the stack
                stackBuilder.addNextIntentWithParentStack(notificationIntent);
                pendingIntent = stackBuilder.getPendingIntent(id, PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                // A type other than post or lineup opens the launch activity with the same extras
                // as the fallback below; request code 0 makes all such notifications share one
                // PendingIntent, and FLAG_UPDATE_CURRENT rewrites its extras.
                Intent launchIntent = context.getPackageManager()
                        .getLaunchIntentForPackage(context.getPackageName());
                launchIntent.putExtra("pushLabel", "DIRECT");
                launchIntent.putExtra("content", "notifications://");
                pendingIntent = PendingIntent.getActivity(context, 0, launchIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
            }
        } else if (userName != null) {
            // This branch is reached only when type or shareableId is null, and it opens that
            // user's profile.
            Intent notificationIntent = new Intent(context, UserProfileActivity.class);
            notificationIntent.putExtra("title", "@" + userName);
            notificationIntent.putExtra("userName", userName);
            notificationIntent.putExtra("pushLabel", "userName: " + userName);
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            // Adds the Intent that starts the Activity to the top of the stack
            stackBuilder.addNextIntentWithParentStack(notificationIntent);
            pendingIntent = stackBuilder.getPendingIntent(id, PendingIntent.FLAG_UPDATE_CURRENT);
        } else if (chatId != null) {
            Intent notificationIntent = new Intent(context, MessageActivity.class);
            // The chat id is passed under the userName extra, so MessageActivity receives it with
            // that key.
            notificationIntent.putExtra("userName", chatId);
            notificationIntent.putExtra("title", "@"+chatId);
            notificationIntent.putExtra("pushLabel", "chatId");
            notificationIntent.putExtra("pushValue", chatId);

            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            // Adds the Intent that starts the Activity to the top of the stack

            stackBuilder.addNextIntentWithParentStack(notificationIntent);
            pendingIntent = stackBuilder.getPendingIntent(id, PendingIntent.FLAG_UPDATE_CURRENT);

        } else {
            Intent launchIntent = context.getPackageManager()
                    .getLaunchIntentForPackage(context.getPackageName());
            launchIntent.putExtra("pushLabel", "DIRECT");
            launchIntent.putExtra("content", "notifications://");
            pendingIntent = PendingIntent.getActivity(context, 0, launchIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }


        // The channel id is given here, and on Android O and later the channel itself is created
        // below, before notify is called.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context,
                context.getString(R.string.default_notification_channel_id))
                .setSmallIcon(R.drawable.ic_notification)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                        R.mipmap.ic_launcher))
                .setAutoCancel(true)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setColor(ContextCompat.getColor(context, R.color.notification_icon_color))
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(message))
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setLights(ContextCompat.getColor(context, R.color.colorPrimary), 1000, 100)
                .setTimeoutAfter(24*3600*1000);

        notificationBuilder.setSound(RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        notificationBuilder.setContentIntent(pendingIntent);

        // The delete intent targets this receiver with the action notification_cancelled, on which
        // onReceive returns; FLAG_CANCEL_CURRENT with request code 10 makes a fresh PendingIntent
        // each time.
        Intent cancelledIntent = new Intent(context, AlarmReceiver.class);
        cancelledIntent.setAction("notification_cancelled");
        notificationBuilder.setDeleteIntent(PendingIntent.getBroadcast(context, 10, cancelledIntent,
                PendingIntent.FLAG_CANCEL_CURRENT));

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = context.getString(R.string.default_notification_channel_id);
            // An existing channel is reused as it is, so changes in createNotificationChannel take
            // effect only where the channel does not exist yet.
            NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
            if (channel == null) {
                channel = createNotificationChannel(context, channelId);
                notificationManager.createNotificationChannel(channel);
            }
        }


        // Posting with an id that is already showing replaces that notification, so a reminder and
        // a push with the same id share one slot.
        notificationManager.notify(id, notificationBuilder.build());

    }

    // For api level 26 and above
    @TargetApi(26)
    public static NotificationChannel createNotificationChannel(Context context, String channelID) {
        // showNotification calls this only when the channel is missing; the channel's name is the
        // app name followed by " channel", with default importance.
        String channelName = context.getString(R.string.app_name) + " channel";
        NotificationChannel channel = new NotificationChannel(channelID,
                channelName,
                NotificationManager.IMPORTANCE_DEFAULT);
        channel.enableLights(true);
        channel.enableVibration(true);
        channel.setLightColor(ContextCompat.getColor(context, R.color.colorPrimary));
        channel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PRIVATE);
        return channel;
    }

}
