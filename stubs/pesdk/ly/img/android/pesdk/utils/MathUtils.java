// Stand-in for the editor SDK's math helpers: clamping of numbers into a range.
package ly.img.android.pesdk.utils;

public final class MathUtils {
    private MathUtils() {
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /** For calls with integer bounds on a float value, e.g. {@code clamp(intensity, 0, 1)}. */
    public static float clamp(float value, int min, int max) {
        return clamp(value, (float) min, (float) max);
    }

    public static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }

    public static long clamp(long value, long min, long max) {
        return Math.max(min, Math.min(max, value));
    }

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
