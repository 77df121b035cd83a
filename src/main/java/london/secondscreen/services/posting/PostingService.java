/*
 * Queues user posts in a private SharedPreferences store and uploads them from a foreground
 * service. createPost and updatePost write a PendingPost as JSON keyed by its creation time, and
 * sendPosts starts the service only when the store has entries. Each start command shows the
 * ongoing notification and starts a PostingTask if none is running. The task uploads every queued
 * post on a pool thread and removes the entries that were sent or rejected. It then broadcasts a
 * feed refresh, tells bound listeners and stops the service, and clients bind through LocalBinder
 * to add listeners or check isSending.
 */
package london.secondscreen.services.posting;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

import london.secondscreen.MyApplication;
import london.secondscreen.R;
import london.secondscreen.api.IPostApi;
import london.secondscreen.api.ServerException;
import london.secondscreen.api.response.ErrorResponse;
import london.secondscreen.services.alarm.AlarmReceiver;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

public class PostingService extends Service {

    /**
     * Name of the preferences file for queued posts. Each entry is a PendingPost in JSON, keyed by
     * its timestamp as text.
     */
    private static final String STORE_NAME = "pending_posts2";

    /**
     * Local broadcast action sent when at least one post went through in a run.
     */
    public static final String REFRESH_NEWS_FEEDS = "refresh_news_feeds";

    @Inject
    IPostApi mPostService;

    /**
     * The task calls these listeners from onPreExecute and onPostExecute, which run on the main
     * thread.
     */
    private List<Listener> mListeners;

    /**
     * Non-null while an upload run is under way. It keeps a second task from starting and is what
     * isSending reports.
     */
    private PostingTask mTask;

    private final IBinder mBinder = new LocalBinder();

    /**
     * Does not start the service when nothing is queued, so an empty store never brings up the
     * foreground notification.
     */
    public static void sendPosts(final Context context) {
        SharedPreferences settings = context.getSharedPreferences(STORE_NAME, MODE_PRIVATE);

        Map<String, ?> pendingPosts = settings.getAll();

        if (pendingPosts.isEmpty()) {
            return;
        }

        Intent intent = new Intent(context, PostingService.class);
        ContextCompat.startForegroundService(context, intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        ((MyApplication) getApplication()).getAppComponent().inject(this);

        mListeners = new ArrayList<>();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // On Android O and later a notification needs an existing channel, so the channel is
        // created here, if missing, before startForeground.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            String channelId = getString(R.string.default_notification_channel_id);

            NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
            if (channel == null) {
                notificationManager.createNotificationChannel(AlarmReceiver.createNotificationChannel(this, channelId));
            }
        }

        Notification notification = buildNotification();
        // startForeground has to follow startForegroundService promptly, so it runs on every start
        // command, even while a task is already running.
        startForeground(100, notification);

        // A repeated start while a task runs does not start another. Posts queued after that task
        // read the store wait for a later run.
        if (mTask == null) {
            mTask = new PostingTask(this);
            mTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling with interruption makes the task's loop stop at its next check, and
        // onCancelled then runs instead of onPostExecute.
        stopForeground(true);

        if (mTask != null) {
            mTask.cancel(true);
            mTask = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Queues an edit of an existing post and returns its store key. Setting postId makes the
     * upload call update instead of create. eventId stays null, so no event_id part is sent. Two
     * calls in the same millisecond get the same key, and the later entry replaces the earlier
     * one.
     */
    public static String updatePost(Context context, long postId, String photoFile, String videoPath, String videoThumbnail, String text) {
        PendingPost post = new PendingPost();

        post.timeStamp = new Date().getTime();
        post.photoFile = photoFile;
        post.videoPath = videoPath;
        post.videoThumbnailPath = videoThumbnail;
        post.text = text;
        post.postId = postId;

        Gson gson = new GsonBuilder().create();
        String postItem = gson.toJson(post);

        SharedPreferences settings = context.getSharedPreferences(STORE_NAME, MODE_PRIVATE);
        settings.edit().putString(Long.toString(post.timeStamp), postItem).apply();

        return Long.toString(post.timeStamp);

    }

    /**
     * Queues a new post with a random uid and returns its store key, the creation time in
     * milliseconds as text. Nothing is sent until sendPosts is called.
     */
    public static String createPost(Context context, String photoFile, String videoPath, String videoThumbnail, String text, Long eventId) {
        PendingPost post = new PendingPost();

        post.timeStamp = new Date().getTime();
        post.photoFile = photoFile;
        post.videoPath = videoPath;
        post.videoThumbnailPath = videoThumbnail;
        post.text = text;
        post.eventId = eventId;
        post.uid = UUID.randomUUID().toString();

        Gson gson = new GsonBuilder().create();
        String postItem = gson.toJson(post);

        SharedPreferences settings = context.getSharedPreferences(STORE_NAME, MODE_PRIVATE);
        settings.edit().putString(Long.toString(post.timeStamp), postItem).apply();

        return Long.toString(post.timeStamp);
    }

    /**
     * Reads every entry back as a PendingPost. Each value is cast to String, which holds because
     * both writers store JSON strings. Map iteration order is not specified, so posts may not be
     * sent in creation order.
     */
    public List<PendingPost> getPendingPosts(SharedPreferences settings) {
        Gson gson = new GsonBuilder().create();
        List<PendingPost> posts = new ArrayList<>();

        Map<String, ?> pendingPosts = settings.getAll();

        for (Map.Entry<String, ?> entry : pendingPosts.entrySet()) {
            String postJson = (String) entry.getValue();
            PendingPost post = gson.fromJson(postJson, PendingPost.class);
            posts.add(post);
        }

        return posts;
    }

    /**
     * Finds a power-of-two subsample factor that brings both sides under 2000 pixels; a side of
     * exactly 2000 is still halved. For 4000x3000, the first step gives 2000x1500 and factor 2,
     * the second gives 1000x750 and factor 4.
     */
    private int getScale(BitmapFactory.Options options) {
        int maxLength = 2000;
        int scale = 1;
        int width = options.outWidth;
        int height = options.outHeight;

        while (width >= maxLength || height >= maxLength) {
            width /= 2;
            height /= 2;
            scale *= 2;
        }

        return scale;
    }

    /**
     * Only http and https URLs count; anything else is treated as a local file path.
     */
    private boolean isUrl(String path) {
        return URLUtil.isNetworkUrl(path);
    }

    /**
     * Builds a multipart form from one pending post and sends it. It throws on any failure so the
     * task can decide whether to keep the entry. When photoFile is set the video fields are
     * ignored. Media given as a URL goes up as a text field. Local files are attached only if they
     * still exist, so a missing file just leaves its part out.
     */
    private void createPost(PendingPost pendingPost) throws IOException {
        File tmpFile = null;
        try {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

            if (TextUtils.isEmpty(pendingPost.photoFile)) {
                if (!TextUtils.isEmpty(pendingPost.videoPath)) {

                    if (isUrl(pendingPost.videoPath)) {
                        builder.addFormDataPart("video_url", pendingPost.videoPath);

                    } else {
                        File videoFile = new File(pendingPost.videoPath);
                        if (videoFile.exists()) {
                            builder.addFormDataPart("video_file",
                                    videoFile.getName(),
                                    RequestBody.create(MediaType.parse("video/mp4"), videoFile));
                        }
                    }

                    // A video may go without thumbnail (none could be made, or it was not ready).
                    if (isUrl(pendingPost.videoThumbnailPath)) {
                        builder.addFormDataPart("thumbnail_url", pendingPost.videoThumbnailPath);
                    } else if (!TextUtils.isEmpty(pendingPost.videoThumbnailPath)) {
                        File thumbnailFile = new File(pendingPost.videoThumbnailPath);
                        if (thumbnailFile.exists()) {
                            builder.addFormDataPart("thumbnail",
                                    "thumbnail.jpg",
                                    RequestBody.create(MediaType.parse("image/jpeg"), thumbnailFile));
                        }
                    }
                }
            } else {
                if (isUrl(pendingPost.photoFile)) {
                    builder.addFormDataPart("photo_url", pendingPost.photoFile);
                } else {
                    File photoFile = new File(pendingPost.photoFile);
                    if (photoFile.exists()) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(photoFile.getAbsolutePath(), options);

                        int size = getScale(options);
                        // A photo already under 2000 pixels on both sides is sent as the original
                        // file, with no re-encoding.
                        if (size == 1) {
                            builder.addFormDataPart("photo_file",
                                    "photo.jpg",
                                    RequestBody.create(MediaType.parse("image/jpeg"), photoFile));
                        } else {
                            // Re-encoding drops the EXIF data, so the orientation is applied to
                            // the pixels instead. Flipped or transposed orientations leave rotate
                            // at 0.
                            int rotate = 0;
                            ExifInterface exif = new ExifInterface(photoFile.getAbsolutePath());
                            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                            switch (orientation) {
                                case ExifInterface.ORIENTATION_ROTATE_90:
                                    rotate = 90;
                                    break;
                                case ExifInterface.ORIENTATION_ROTATE_180:
                                    rotate = 180;
                                    break;
                                case ExifInterface.ORIENTATION_ROTATE_270:
                                    rotate = 270;
                                    break;
                            }

                            BitmapFactory.Options o = new BitmapFactory.Options();
                            o.inSampleSize = size;

                            Bitmap bitmap = BitmapFactory.decodeFile(photoFile.getAbsolutePath(), o);
                            if (rotate != 0) {
                                Matrix matrix = new Matrix();
                                matrix.postRotate(rotate);
                                Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                                // createBitmap can return the source bitmap itself, so the source
                                // is recycled only when a new bitmap has replaced it.
                                if (rotatedBitmap != bitmap) {
                                    bitmap.recycle();
                                    bitmap = rotatedBitmap;
                                }
                            }

                            // The scaled copy lives in the cache directory only for this call; the
                            // outer finally deletes it whether or not the upload succeeds.
                            tmpFile = new File(getCacheDir(), "file_" + new Date().getTime() + ".png");
                            try (FileOutputStream out = new FileOutputStream(tmpFile)) {
                                // The bitmap is recycled even if writing the file fails.
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);

                            } finally {
                                bitmap.recycle();
                            }

                            builder.addFormDataPart("photo_file",
                                    "photo.jpg",
                                    RequestBody.create(MediaType.parse("image/jpeg"), tmpFile));
                        }
                    }
                }
            }

            if (!TextUtils.isEmpty(pendingPost.text)) {
                builder.addFormDataPart("text", pendingPost.text);
            }

            if (pendingPost.eventId != null) {
                builder.addFormDataPart("event_id", Long.toString(pendingPost.eventId));
            }

            MultipartBody body = builder.build();

            // A post with no media, text or event builds an empty form and sends no request. The
            // method still returns normally, so the task counts the post as sent and removes it.
            if (body.size() > 0) {
                Response<?> response;
                // A null postId marks a new post from createPost; otherwise the existing post with
                // that id is updated.
                if (pendingPost.postId == null) {
                    response = mPostService.create(builder.build()).execute();
                } else {
                    response = mPostService.update(pendingPost.postId, body).execute();
                }

                // A non-2xx response becomes a ServerException carrying the status from the error
                // body. The task uses that status to tell authorization failures from other
                // errors.
                if (!response.isSuccessful()) {
                    Gson gson = new GsonBuilder().create();
                    ErrorResponse error = gson.fromJson(response.errorBody().string(), ErrorResponse.class);
                    throw new ServerException(error.status, error.error, error.message);
                }
            }
        } finally {
            if (tmpFile != null) {
                //noinspection ResultOfMethodCallIgnored
                tmpFile.delete();
            }
        }
    }

    /**
     * True from the first start command until the task finishes or the service is destroyed.
     */
    public boolean isSending() {
        return mTask != null;
    }

    /**
     * Callbacks run on the main thread. errorMessage is null when no post failed, after a cancel,
     * and after an authorization stop.
     */
    public interface Listener {
        void onStartSending();

        void onFinishSending(String errorMessage);
    }

    public void addListener(Listener listener) {
        mListeners.add(listener);
    }

    public void removeListener(Listener listener) {
        mListeners.remove(listener);
    }

    private void handleStartSending() {
        for (Listener listener : mListeners) {
            listener.onStartSending();
        }
    }

    private void handleFinishSending(String error) {
        for (Listener listener : mListeners) {
            listener.onFinishSending(error);
        }
    }

    /**
     * Ongoing notification with an indeterminate progress bar, shown while uploading; tapping it
     * opens the app's launch activity.
     */
    private Notification buildNotification() {
        PackageManager manager = getPackageManager();
        Intent intent = manager.getLaunchIntentForPackage(getPackageName());

        return new NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id))
                .setWhen(System.currentTimeMillis())
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.sending_posts))
                .setContentIntent(PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                .setSmallIcon(R.drawable.ic_notification)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setColor(ContextCompat.getColor(this, R.color.notification_icon_color))
                .setGroup("posting")
                .setProgress(100, 0, true)
                .setOngoing(true)
                .build();
    }

    /**
     * Returned from onBind, so clients in the same process get the service itself to add listeners
     * or check isSending.
     */
    public class LocalBinder extends Binder {
        public PostingService getService() {
            return PostingService.this;
        }
    }

    /**
     * Uploads the queue in one pass. It holds the service weakly, and each callback does nothing
     * once the service has been collected.
     */
    private static class PostingTask extends AsyncTask<Void, Void, String> {
        private WeakReference<PostingService> mPostingService;
        /**
         * Counts posts for which createPost returned without throwing; onPostExecute uses it to
         * decide on the refresh broadcast.
         */
        private int mSendPosts;

        PostingTask(PostingService context) {
            mPostingService = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            PostingService service = mPostingService.get();
            if (service == null) {
                return;
            }

            service.handleStartSending();
        }

        @Override
        protected String doInBackground(Void... voids) {
            PostingService service = mPostingService.get();
            if (service == null) {
                return null;
            }

            String error = null;
            SharedPreferences settings = service.getSharedPreferences(STORE_NAME, MODE_PRIVATE);

            List<PendingPost> posts = service.getPendingPosts(settings);

            mSendPosts = 0;

            for (PendingPost post : posts) {
                // cancel(true) from onDestroy sets this flag. The loop then stops before the next
                // post, and the remaining posts stay queued.
                if (Thread.interrupted()) {
                    break;
                }

                String key = Long.toString(post.timeStamp);

                try {
                    service.createPost(post);
                    mSendPosts ++;
                } catch (ServerException e) {
                    // Returning here ends the whole run: later posts are not tried, and listeners
                    // get a null error.
                    if (e.status == 401 || e.status == 403) {
                        // do not remove the post, we need the user be re-authorized
                        return null;
                    }
                    // Other server errors fall through to removal, so a post the server rejected
                    // is dropped rather than retried.
                    error = e.getLocalizedMessage();
                } catch (IOException e) {
                    error = e.getLocalizedMessage();
                    // Network and file errors skip removal, so the post stays queued for the next
                    // run.
                    continue;
                } catch (Exception e) {
                    error = e.getLocalizedMessage();

                }

                // Reached after success, after a ServerException other than 401 or 403, and after
                // any other exception. Only the last error message survives. With three posts
                // where the second throws an IOException and the third succeeds, the second's
                // message is returned and only the second stays queued.
                settings.edit().remove(key).apply();
            }

            return error;
        }

        @Override
        protected void onPostExecute(String error) {
            PostingService service = mPostingService.get();
            if (service == null) {
                return;
            }

            // Clearing mTask first makes isSending false before listeners hear the result, and
            // lets the next start command begin a new run.
            service.mTask = null;

            if (mSendPosts > 0) {
                LocalBroadcastManager.getInstance(service).sendBroadcast(new Intent(REFRESH_NEWS_FEEDS));
            }

            service.handleFinishSending(error);
            // Stopping the service ends the run; posts kept after errors wait for another
            // sendPosts.
            service.stopForeground(true);
            service.stopSelf();
        }

        @Override
        protected void onCancelled() {
            // A cancelled run does not stop the service here; it only drops the notification and
            // reports a null error to listeners.
            PostingService service = mPostingService.get();
            if (service == null) {
                return;
            }

            service.stopForeground(true);
            service.handleFinishSending(null);
        }
    }
}
