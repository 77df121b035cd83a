package london.secondscreen.ui.audio.service.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.media.session.MediaButtonReceiver;

import java.util.ArrayList;
import java.util.List;

import london.secondscreen.R;
import london.secondscreen.ui.audio.service.MusicService;

/**
 * Builds the media-style notification MusicService shows while a track plays (as the foreground
 * notification, id 412) or is paused (as a plain one). Its buttons send media button events
 * (previous, play/pause, next; swipe-away and the cancel button send stop), which
 * androidx.media.session.MediaButtonReceiver delivers to the MusicService session; that receiver
 * has to be declared in the manifest for ACTION_MEDIA_BUTTON, otherwise the buttons do nothing.
 * Tapping the notification brings the app's task to the front.
 */
public class MediaNotificationManager {

    private static final String CHANNEL_ID = "london.secondscreen.music";

    private static final int NOTIFICATION_ID = 412;
    private static final int REQUEST_CODE = 501;

    private final MusicService mService;
    private final NotificationManager mNotificationManager;

    private final NotificationCompat.Action mPlayAction;
    private final NotificationCompat.Action mPauseAction;
    private final NotificationCompat.Action mNextAction;
    private final NotificationCompat.Action mPrevAction;
    private final PendingIntent mStopIntent;

    public MediaNotificationManager(MusicService service) {
        mService = service;

        mNotificationManager = (NotificationManager) mService.getSystemService(Context.NOTIFICATION_SERVICE);

        mPlayAction = new NotificationCompat.Action(
                android.R.drawable.ic_media_play,
                "Play",
                MediaButtonReceiver.buildMediaButtonPendingIntent(mService, PlaybackStateCompat.ACTION_PLAY));
        mPauseAction = new NotificationCompat.Action(
                android.R.drawable.ic_media_pause,
                "Pause",
                MediaButtonReceiver.buildMediaButtonPendingIntent(mService, PlaybackStateCompat.ACTION_PAUSE));
        mNextAction = new NotificationCompat.Action(
                android.R.drawable.ic_media_next,
                "Next",
                MediaButtonReceiver.buildMediaButtonPendingIntent(mService, PlaybackStateCompat.ACTION_SKIP_TO_NEXT));
        mPrevAction = new NotificationCompat.Action(
                android.R.drawable.ic_media_previous,
                "Previous",
                MediaButtonReceiver.buildMediaButtonPendingIntent(mService, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS));
        mStopIntent = MediaButtonReceiver.buildMediaButtonPendingIntent(mService, PlaybackStateCompat.ACTION_STOP);

        // A notification left over from a killed service would otherwise stay without a player.
        mNotificationManager.cancel(NOTIFICATION_ID);
    }

    public void onDestroy() {
        mNotificationManager.cancel(NOTIFICATION_ID);
    }

    public NotificationManager getNotificationManager() {
        return mNotificationManager;
    }

    /**
     * @param metadata the media being played (title, artist, album)
     * @param state    its state; STATE_PLAYING shows "pause", anything else "play"
     * @param token    the session the media style is attached to (lock screen, Wear, Auto)
     * @param image    the album art, or null
     */
    public Notification getNotification(MediaMetadataCompat metadata,
                                        PlaybackStateCompat state,
                                        MediaSessionCompat.Token token,
                                        Bitmap image) {
        boolean isPlaying = state.getState() == PlaybackStateCompat.STATE_PLAYING
                || state.getState() == PlaybackStateCompat.STATE_BUFFERING;
        MediaDescriptionCompat description = metadata.getDescription();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel();
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(mService, CHANNEL_ID);

        List<NotificationCompat.Action> actions = new ArrayList<>();
        if ((state.getActions() & PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS) != 0) {
            actions.add(mPrevAction);
        }
        actions.add(isPlaying ? mPauseAction : mPlayAction);
        if ((state.getActions() & PlaybackStateCompat.ACTION_SKIP_TO_NEXT) != 0) {
            actions.add(mNextAction);
        }

        // The compact view (collapsed notification, lock screen) shows at most three actions.
        int[] compact = new int[Math.min(actions.size(), 3)];
        for (int i = 0; i < compact.length; i++) {
            compact[i] = i;
        }

        for (NotificationCompat.Action action : actions) {
            builder.addAction(action);
        }

        builder.setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                        .setMediaSession(token)
                        .setShowActionsInCompactView(compact)
                        // For pre-Lollipop ongoing notifications; harmless above.
                        .setShowCancelButton(true)
                        .setCancelButtonIntent(mStopIntent))
                .setColor(ContextCompat.getColor(mService, R.color.notification_icon_color))
                .setSmallIcon(R.drawable.ic_notification)
                .setContentIntent(createContentIntent())
                .setContentTitle(description.getTitle())
                .setContentText(description.getSubtitle())
                .setSubText(description.getDescription())
                .setLargeIcon(image)
                .setOnlyAlertOnce(true)
                .setShowWhen(false)
                .setOngoing(isPlaying)
                // Swiping a paused notification away stops the service.
                .setDeleteIntent(mStopIntent)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

        return builder.build();
    }

    private void createChannel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                || mNotificationManager.getNotificationChannel(CHANNEL_ID) != null) {
            return;
        }

        // Low importance: no sound or vibration each time the track or state changes.
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                mService.getString(R.string.app_name) + " player",
                NotificationManager.IMPORTANCE_LOW);
        channel.setDescription("Playback controls");
        channel.enableLights(false);
        channel.enableVibration(false);
        channel.setShowBadge(false);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

        mNotificationManager.createNotificationChannel(channel);
    }

    /**
     * Re-opens the app where the user left it: the launcher intent with NEW_TASK brings an
     * existing task to the front instead of starting the splash screen again. Null when the
     * package has no launcher activity.
     */
    private PendingIntent createContentIntent() {
        Intent intent = mService.getPackageManager().getLaunchIntentForPackage(mService.getPackageName());
        if (intent == null) {
            // No launcher activity: the notification simply does nothing when tapped.
            return null;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getActivity(mService, REQUEST_CODE, intent, flags);
    }
}
