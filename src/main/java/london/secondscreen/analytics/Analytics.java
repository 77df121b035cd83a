/*
 * Reports screen views and user events to Google Analytics and Firebase Analytics together. Each
 * method resolves the shared tracker through MyApplication and skips Google Analytics when that
 * tracker is null. The Firebase side always runs once the context is non-null. Screen views are
 * also logged as a Firebase VIEW_ITEM event, and generic events as SELECT_CONTENT.
 */
package london.secondscreen.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import london.secondscreen.MyApplication;

public class Analytics {

    public static void reportScreen(Activity activity, String page) {
        reportScreen(activity, page, activity.getClass().getSimpleName());
    }

    /**
     * getActivity() is null when the fragment is detached; the private overload then returns
     * without reporting.
     */
    public static void reportScreen(Fragment fragment, String page) {
        reportScreen(fragment.getActivity(), page, fragment.getClass().getSimpleName());
    }

    /**
     * contentType is the caller's simple class name, for example "MainActivity", and is sent both
     * as the Firebase screen class and as the item's content type.
     */
    private static void reportScreen(Activity activity, String page, String contentType) {
        if (activity == null) return;

        MyApplication sApp = MyApplication.getApplication(activity);
        Tracker mTracker = sApp.getDefaultTracker();
        if (mTracker != null) {
            mTracker.setScreenName(page);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        mFirebaseAnalytics.setCurrentScreen(activity, page, contentType);

        Bundle bundle = new Bundle();
        // The item id is the page name prefixed with "id-", so page "Lineup" becomes "id-Lineup".
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "id-" + page);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, page);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
    }

    public static void reportEvent(Context context, String item, String category, String action, String label, long newValue) {
        if (context == null) return;

        MyApplication sApp = MyApplication.getApplication(context);
        Tracker mTracker = sApp.getDefaultTracker();

        if (mTracker != null) {
            HitBuilders.EventBuilder builder = (new HitBuilders.EventBuilder()).setCategory(category).setAction(action)
                    .setLabel(label).setValue(newValue);
            mTracker.send(builder.build());
        }

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "id-" + item);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, item);
        // The four values are joined with dashes, so category "menu", action "tap", label "share"
        // and value 3 give "menu-tap-share-3"; a null label appears as "null".
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, category + "-" + action + "-" + label + "-" + String.valueOf(newValue));
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }
}
