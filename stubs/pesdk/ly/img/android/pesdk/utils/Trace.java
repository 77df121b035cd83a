// Stand-in for the editor SDK's debug trace: writes the message with its timestamp to the verbose log.
package ly.img.android.pesdk.utils;

import android.util.Log;

public final class Trace {
    private Trace() {
    }

    public static void out(String tag, String message, long time) {
        if (Log.isLoggable("PESDK", Log.VERBOSE)) Log.v("PESDK", tag + ": " + message + " @" + time);
    }
}
