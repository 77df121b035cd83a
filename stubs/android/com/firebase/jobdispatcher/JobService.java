/*
 * Stand-in for Firebase JobDispatcher (com.firebase.jobdispatcher), which no package registry
 * serves. Only the members this app calls are declared. The Google Play services driver is
 * replaced: GooglePlayDriver here starts the JobService directly as a started service through
 * the app's Context, and retries through a main-thread Handler, so nothing needs Play services.
 */
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class of a job. onStartJob runs on the main thread; return true when the work goes on
 * elsewhere and call jobFinished from the main thread when it ends. The service stops itself when
 * no job is running.
 */
public abstract class JobService extends Service {

    static final String ACTION_EXECUTE = "com.firebase.jobdispatcher.ACTION_EXECUTE";

    private final List<Job> mRunningJobs = new ArrayList<>();
    private int mLastStartId;

    /**
     * @return true if the work continues after this returns, false if it is already done
     */
    public abstract boolean onStartJob(JobParameters job);

    /**
     * Called for a job still running when the service is destroyed.
     *
     * @return true to run the job again later
     */
    public abstract boolean onStopJob(JobParameters job);

    /**
     * Ends a job started by onStartJob. With needsReschedule the job runs again after a backoff.
     * A job that is not running (already finished or stopped) is ignored.
     */
    public final void jobFinished(JobParameters job, boolean needsReschedule) {
        if (!mRunningJobs.remove(job)) {
            return;
        }
        if (needsReschedule) {
            new GooglePlayDriver(this).retry((Job) job);
        }
        stopIfIdle();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        mLastStartId = startId;
        Job job = Job.fromIntent(intent, getClass());
        if (job == null) {
            stopIfIdle();
            return START_NOT_STICKY;
        }
        if (job.needsNetwork() && !isConnected()) {
            // Not an attempt of the job itself, but the same backoff keeps it from spinning.
            new GooglePlayDriver(this).retry(job);
            stopIfIdle();
            return START_NOT_STICKY;
        }
        mRunningJobs.add(job);
        if (!onStartJob(job)) {
            jobFinished(job, false);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        List<Job> stopped = new ArrayList<>(mRunningJobs);
        mRunningJobs.clear();
        for (Job job : stopped) {
            if (onStopJob(job)) {
                new GooglePlayDriver(this).retry(job);
            }
        }
        super.onDestroy();
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    private void stopIfIdle() {
        if (mRunningJobs.isEmpty()) {
            // Stops only if no start arrived after mLastStartId.
            stopSelf(mLastStartId);
        }
    }

    private boolean isConnected() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
