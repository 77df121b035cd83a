/*
 * Handles Firebase Cloud Messaging callbacks. For a data message it builds the text with
 * getMessage, shows a notification through AlarmReceiver.notifyUser, and sends a local broadcast
 * so either the chat list or the news feed reloads. Data messages with no usable text are dropped.
 * On a new token it saves the token in the default SharedPreferences before scheduling
 * RegistrationJobService, which removes it after a successful registration;
 * RegistrationUtils.checkRegistration uses this saved token to reschedule until then.
 */
package london.secondscreen.services.gcm;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.Random;

import london.secondscreen.services.alarm.AlarmReceiver;
import london.secondscreen.ui.im.viewmodel.MessagesViewModel;
import london.secondscreen.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;

public class GcmIntentService extends FirebaseMessagingService {

    public static final int NOTIFICATION_ID = 100;
    private static final String TAG = "FirebaseMsgService";

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Map<String, String> data = remoteMessage.getData();

            if(data != null){
                String message = getMessage(data);
                // With no localised or plain text, no notification or broadcast is produced.
                if(message == null) return;

                String shareableId = data.get("shareableId");
                String shareableType = data.get("shareableType");
                String news_feed_user_name = data.get("userName");
                String user_name = data.get("chatUserName");
                String messageId = data.get("messageId");

                // A numeric notifyId from the payload is used as given (a non-numeric value throws
                // NumberFormatException); otherwise a random id from 0 to 9999 is drawn.
                int notifyId = data.containsKey("notifyId") ? Integer.parseInt(data.get("notifyId")) : new Random().nextInt(10000);

                AlarmReceiver.notifyUser(this, notifyId, message, shareableId, shareableType, news_feed_user_name, user_name, messageId);
                // The presence of chatUserName decides the target: chat messages refresh chats,
                // all others refresh the news feed.
                if(user_name != null) {
                    LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(MessagesViewModel.REFRESH_CHATS));
                } else {
                    LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("refresh_news_feeds"));
                }
            }
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    /**
     * Returns, in order of preference, the formatted string resource named by loc_message, then
     * the "message" value, then "default", or null. E.g. loc_params '["5","news"]' gives args
     * {"5","news"} for the resource's format string.
     */
    private String getMessage(Map<String, String> data){

        String locKey = data.get("loc_message");
        String locArgs = data.get("loc_params");

        if(locKey != null) {
            Integer resId = Utils.getResourceId(this, locKey, "string");
            // A null or 0 resource id, or missing params, skips the resource and falls back to the
            // plain text.
            if (resId != null && resId != 0 && locArgs != null) {
                Object[] args = null;
                try {
                    JSONArray localArgs = new JSONArray(locArgs);
                    args = new Object[localArgs.length()];
                    for (int i = 0; i < localArgs.length(); i++) {
                        // getString turns each array element into a String, so numeric arguments
                        // are passed as text.
                        args[i] = localArgs.getString(i);
                    }
                } catch (JSONException e) {
                }

                if (args != null) {
                    return String.format(getString(resId), args);
                }
            }
        }

        String message = data.get("message");
        if(message == null){
            message = data.get("default");
        }
        return message;
    }

    /**
     * Called when the push token is refreshed; stores it and schedules its registration.
     */
    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: " + token);
        // The token is stored before scheduling so checkRegistration can reschedule if the job
        // never succeeds.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString(RegistrationJobService.PUSH_TOKEN, token).apply();

        RegistrationUtils.scheduleRegistration(this, token);
    }
}
