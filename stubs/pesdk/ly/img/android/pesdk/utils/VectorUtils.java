// Stand-in for the editor SDK's vector helpers: distance and angle (degrees) between two points.
package ly.img.android.pesdk.utils;

public final class VectorUtils {
    private VectorUtils() {
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    public static float getAngle(float x1, float y1, float x2, float y2) {
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }
}
