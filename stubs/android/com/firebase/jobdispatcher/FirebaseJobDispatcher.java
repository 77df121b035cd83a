/*
 * Stand-in for Firebase JobDispatcher (com.firebase.jobdispatcher), which no package registry
 * serves. Only the members this app calls are declared. The Google Play services driver is
 * replaced: GooglePlayDriver here starts the JobService directly as a started service through
 * the app's Context, and retries through a main-thread Handler, so nothing needs Play services.
 */
package com.firebase.jobdispatcher;

/**
 * Builds jobs and hands them to the driver.
 */
public final class FirebaseJobDispatcher {

    private final GooglePlayDriver mDriver;

    public FirebaseJobDispatcher(GooglePlayDriver driver) {
        mDriver = driver;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    /**
     * Starts the job's service as soon as the main thread is free. The job's onStartJob runs once
     * its constraints are met, and again after each jobFinished(job, true). Pending starts live
     * in this process only: they are lost if the process dies.
     */
    public void schedule(Job job) {
        mDriver.schedule(job, 0);
    }
}
