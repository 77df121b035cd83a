/*
 * Stand-in for Google Analytics for Android (com.google.android.gms:play-services-analytics),
 * which no package registry serves. Only the members this app calls are declared. No analytics
 * service is rebuilt: hits are built as plain maps and only written to the verbose log; nothing
 * is stored or sent anywhere. Firebase Analytics, which the app also calls, is unaffected.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    static final String TYPE = "type";
    static final String SCREEN = "screen";
    static final String CATEGORY = "category";
    static final String ACTION = "action";
    static final String LABEL = "label";
    static final String VALUE = "value";

    /**
     * A screen view hit; the screen is the one set on the tracker.
     */
    public static class ScreenViewBuilder {

        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<>();
            hit.put(TYPE, "screenview");
            return hit;
        }
    }

    /**
     * An event hit. Parts left unset, or set to null, are left out.
     */
    public static class EventBuilder {

        private final Map<String, String> mHit = new HashMap<>();

        public EventBuilder() {
            mHit.put(TYPE, "event");
        }

        public EventBuilder setCategory(String category) {
            put(CATEGORY, category);
            return this;
        }

        public EventBuilder setAction(String action) {
            put(ACTION, action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            put(LABEL, label);
            return this;
        }

        public EventBuilder setValue(long value) {
            mHit.put(VALUE, Long.toString(value));
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(mHit);
        }

        private void put(String key, String value) {
            if (value != null) {
                mHit.put(key, value);
            } else {
                mHit.remove(key);
            }
        }
    }
}
