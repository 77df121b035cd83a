/*
 * Holds a version string and a private step that starts the orientation sensor.
 */
package ly.img.android;

import ly.img.android.pesdk.utils.OrientationSensor;

class PESDKInit {
    public static final String VERSION_NAME = "7.2.2";

    private static void init() {
        OrientationSensor.initSensor(PESDK.getAppContext());
    }
}
