/*
 * Stand-in for Firebase JobDispatcher (com.firebase.jobdispatcher), which no package registry
 * serves. Only the members this app calls are declared. The Google Play services driver is
 * replaced: GooglePlayDriver here starts the JobService directly as a started service through
 * the app's Context, and retries through a main-thread Handler, so nothing needs Play services.
 */
package com.firebase.jobdispatcher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * An immutable description of one job. It is also what the JobService receives as its
 * JobParameters.
 */
public final class Job implements JobParameters {

    private static final String KEY_TAG = "com.firebase.jobdispatcher.tag";
    private static final String KEY_EXTRAS = "com.firebase.jobdispatcher.extras";
    private static final String KEY_CONSTRAINTS = "com.firebase.jobdispatcher.constraints";
    private static final String KEY_RETRY = "com.firebase.jobdispatcher.retry";

    private final Class<? extends JobService> mService;
    private final String mTag;
    private final Bundle mExtras;
    private final int[] mConstraints;
    private final int mRetryCount;

    private Job(Class<? extends JobService> service, String tag, Bundle extras, int[] constraints, int retryCount) {
        mService = service;
        mTag = tag;
        mExtras = extras;
        mConstraints = constraints;
        mRetryCount = retryCount;
    }

    @Override
    public Bundle getExtras() {
        return mExtras;
    }

    Class<? extends JobService> getService() {
        return mService;
    }

    int getRetryCount() {
        return mRetryCount;
    }

    boolean needsNetwork() {
        for (int constraint : mConstraints) {
            if (constraint == Constraint.ON_ANY_NETWORK) {
                return true;
            }
        }
        return false;
    }

    /**
     * The same job, counted as one more attempt.
     */
    Job nextAttempt() {
        return new Job(mService, mTag, mExtras, mConstraints, mRetryCount + 1);
    }

    /**
     * An explicit intent for the job's service that carries everything fromIntent needs.
     */
    Intent toIntent(Context context) {
        Intent intent = new Intent(context, mService);
        intent.setAction(JobService.ACTION_EXECUTE);
        intent.putExtra(KEY_TAG, mTag);
        intent.putExtra(KEY_EXTRAS, mExtras);
        intent.putExtra(KEY_CONSTRAINTS, mConstraints);
        intent.putExtra(KEY_RETRY, mRetryCount);
        return intent;
    }

    /**
     * Null when the intent was not made by toIntent.
     */
    static Job fromIntent(Intent intent, Class<? extends JobService> service) {
        if (intent == null || !JobService.ACTION_EXECUTE.equals(intent.getAction())) {
            return null;
        }
        Bundle extras = intent.getBundleExtra(KEY_EXTRAS);
        int[] constraints = intent.getIntArrayExtra(KEY_CONSTRAINTS);
        return new Job(service,
                intent.getStringExtra(KEY_TAG),
                extras != null ? extras : new Bundle(),
                constraints != null ? constraints : new int[0],
                intent.getIntExtra(KEY_RETRY, 0));
    }

    public static final class Builder {

        private Class<? extends JobService> mService;
        private String mTag;
        private Bundle mExtras;
        private int[] mConstraints = new int[0];

        Builder() {
        }

        public Builder setService(Class<? extends JobService> service) {
            mService = service;
            return this;
        }

        public Builder setTag(String tag) {
            mTag = tag;
            return this;
        }

        public Builder setExtras(Bundle extras) {
            mExtras = extras;
            return this;
        }

        public Builder setConstraints(int... constraints) {
            mConstraints = constraints != null ? constraints.clone() : new int[0];
            return this;
        }

        /**
         * Throws IllegalStateException when no service was set. The extras are copied, so later
         * changes to the caller's Bundle do not reach the job.
         */
        public Job build() {
            if (mService == null) {
                throw new IllegalStateException("A job needs a service");
            }
            Bundle extras = mExtras != null ? new Bundle(mExtras) : new Bundle();
            return new Job(mService, mTag, extras, mConstraints, 0);
        }
    }
}
