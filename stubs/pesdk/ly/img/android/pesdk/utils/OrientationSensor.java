// Stand-in for the editor SDK's device orientation sensor. Only the calls made in this tree exist: set up with the
// application context, and stop (the stand-in never starts listening, so stopping just makes sure it is off).
package ly.img.android.pesdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.OrientationEventListener;

import ly.img.android.PESDK;

public class OrientationSensor {
    @SuppressLint("StaticFieldLeak")
    private static OrientationSensor instance;

    private final OrientationEventListener listener;

    private OrientationSensor(Context context) {
        listener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int degrees) {
            }
        };
    }

    public static synchronized void initSensor(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new OrientationSensor(app != null ? app : context);
        }
    }

    public static synchronized OrientationSensor getInstance() {
        if (instance == null) initSensor(PESDK.getAppContext());
        return instance;
    }

    public void stop() {
        listener.disable();
    }
}
