/*
 * Stand-in for Firebase JobDispatcher (com.firebase.jobdispatcher), which no package registry
 * serves. Only the members this app calls are declared. The Google Play services driver is
 * replaced: GooglePlayDriver here starts the JobService directly as a started service through
 * the app's Context, and retries through a main-thread Handler, so nothing needs Play services.
 */
package com.firebase.jobdispatcher;

/**
 * Conditions a job waits for before it runs.
 */
public final class Constraint {

    /**
     * The job runs only while some network is connected.
     */
    public static final int ON_ANY_NETWORK = 2;

    private Constraint() {
    }
}
