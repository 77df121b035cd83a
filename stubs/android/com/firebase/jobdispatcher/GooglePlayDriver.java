/*
 * Stand-in for Firebase JobDispatcher (com.firebase.jobdispatcher), which no package registry
 * serves. Only the members this app calls are declared. The Google Play services driver is
 * replaced: GooglePlayDriver here starts the JobService directly as a started service through
 * the app's Context, and retries through a main-thread Handler, so nothing needs Play services.
 */
package com.firebase.jobdispatcher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Starts jobs as started services. The service must be declared in the app's manifest.
 */
public final class GooglePlayDriver {

    private static final String TAG = "JobDispatcher";

    /**
     * 30 s before the first retry, doubling each time, never more than an hour.
     */
    private static final long INITIAL_BACKOFF_MILLIS = 30 * 1000L;
    private static final long MAX_BACKOFF_MILLIS = 60 * 60 * 1000L;

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final Context mContext;

    public GooglePlayDriver(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Starts the job's service after delayMillis on the main thread. If Android refuses the start
     * (e.g. from the background on Android 8 and later) the job is tried again later.
     */
    void schedule(Job job, long delayMillis) {
        HANDLER.postDelayed(() -> {
            try {
                if (mContext.startService(job.toIntent(mContext)) == null) {
                    Log.e(TAG, "Service not found, is it in the manifest? " + job.getService().getName());
                }
            } catch (IllegalStateException | SecurityException e) {
                Log.w(TAG, "Cannot start " + job.getService().getName() + " now, retrying later", e);
                retry(job);
            }
        }, delayMillis);
    }

    /**
     * Schedules the next attempt of job with exponential backoff.
     */
    void retry(Job job) {
        Job next = job.nextAttempt();
        long delay = INITIAL_BACKOFF_MILLIS << Math.min(next.getRetryCount() - 1, 20);
        schedule(next, Math.min(delay, MAX_BACKOFF_MILLIS));
    }
}
