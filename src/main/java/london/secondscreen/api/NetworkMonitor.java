package london.secondscreen.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a network that can reach the internet. It keeps no state of its
 * own, so it is safe to call from any thread, OkHttp's included.
 */
public class NetworkMonitor {

    private final Context mContext;

    public NetworkMonitor(Context context) {
        // The application context is kept, so a monitor held by a singleton leaks no activity.
        mContext = context.getApplicationContext();
    }

    public boolean isConnected() {
        return isConnected(mContext);
    }

    /**
     * A null context, a missing ConnectivityManager or no active network all give false.
     */
    public static boolean isConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
