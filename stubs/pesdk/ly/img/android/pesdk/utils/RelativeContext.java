// Stand-in for the editor SDK's relative coordinate context: maps absolute points inside a rect to values
// relative to that rect (0..1 on each axis).
package ly.img.android.pesdk.utils;

import android.graphics.Rect;

public class RelativeContext {
    private final float left, top, width, height;

    public RelativeContext(Rect rect) {
        left = rect.left;
        top = rect.top;
        width = Math.max(1, rect.width());
        height = Math.max(1, rect.height());
    }

    /** Returns a new array with the x/y pairs of {@code points} made relative. */
    public float[] toRelative(float[] points) {
        float[] result = new float[points.length];
        for (int i = 0; i + 1 < points.length; i += 2) {
            result[i] = (points[i] - left) / width;
            result[i + 1] = (points[i + 1] - top) / height;
        }
        return result;
    }
}
