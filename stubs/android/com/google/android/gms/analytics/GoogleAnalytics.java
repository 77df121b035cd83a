/*
 * Stand-in for Google Analytics for Android (com.google.android.gms:play-services-analytics),
 * which no package registry serves. Only the members this app calls are declared. No analytics
 * service is rebuilt: hits are built as plain maps and only written to the verbose log; nothing
 * is stored or sent anywhere. Firebase Analytics, which the app also calls, is unaffected.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {

    private static GoogleAnalytics sInstance;

    private GoogleAnalytics() {
    }

    /**
     * One instance per process, whatever context is passed.
     */
    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GoogleAnalytics();
        }
        return sInstance;
    }

    /**
     * configResId names the tracker's XML configuration; it is only kept for the log.
     */
    public Tracker newTracker(int configResId) {
        return new Tracker(configResId);
    }
}
