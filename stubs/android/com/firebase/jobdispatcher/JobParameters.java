/*
 * Stand-in for Firebase JobDispatcher (com.firebase.jobdispatcher), which no package registry
 * serves. Only the members this app calls are declared. The Google Play services driver is
 * replaced: GooglePlayDriver here starts the JobService directly as a started service through
 * the app's Context, and retries through a main-thread Handler, so nothing needs Play services.
 */
package com.firebase.jobdispatcher;

import android.os.Bundle;

/**
 * What a running job is told about itself.
 */
public interface JobParameters {

    /**
     * The extras given to Job.Builder.setExtras; an empty Bundle when none were set.
     */
    Bundle getExtras();
}
