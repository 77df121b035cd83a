/*
 * Stand-in for Google Analytics for Android (com.google.android.gms:play-services-analytics),
 * which no package registry serves. Only the members this app calls are declared. No analytics
 * service is rebuilt: hits are built as plain maps and only written to the verbose log; nothing
 * is stored or sent anywhere. Firebase Analytics, which the app also calls, is unaffected.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

    private static final String TAG = "Analytics";

    private final int mConfigResId;
    private volatile String mScreenName;

    Tracker(int configResId) {
        mConfigResId = configResId;
    }

    /**
     * The screen that following hits belong to.
     */
    public void setScreenName(String screenName) {
        mScreenName = screenName;
    }

    /**
     * Adds the current screen name to the hit and writes it to the verbose log.
     */
    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(params);
        if (mScreenName != null) {
            hit.put(HitBuilders.SCREEN, mScreenName);
        }
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG, "tracker " + mConfigResId + " hit " + hit);
        }
    }
}
