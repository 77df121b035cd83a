package london.secondscreen.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.util.Locale;

public class FindDirectionUtils {

    private static final String TAG = "FindDirectionUtils";
    private static final String GOOGLE_MAPS_PACKAGE = "com.google.android.apps.maps";

    private FindDirectionUtils() {
    }

    /**
     * Opens Google Maps directions from the current location to the point. Without the Maps app
     * the same directions url opens in any app that takes it, usually the browser. A null context
     * does nothing.
     */
    public static void findDirectionByGoogle(Context context, double latitude, double longitude) {
        if (context == null) {
            return;
        }
        // Locale.US keeps the decimal point a dot, e.g. "51.5033,-0.1196", whatever the device
        // language.
        Uri uri = Uri.parse(String.format(Locale.US,
                "https://www.google.com/maps/dir/?api=1&destination=%f,%f", latitude, longitude));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(GOOGLE_MAPS_PACKAGE);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setPackage(null);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e2) {
                Log.w(TAG, "No app can show directions", e2);
            }
        }
    }
}
