// Stand-in for the editor SDK's colour matrix helpers. Values are adjustment amounts with 0 meaning "unchanged"
// (opacity: 1 = opaque).
package ly.img.android.pesdk.utils;

import android.graphics.ColorMatrix;

public final class ColorMatrixUtils {
    private ColorMatrixUtils() {
    }

    public static ColorMatrix generateExposureMatrix(float exposure) {
        float s = (float) Math.pow(2, exposure);
        ColorMatrix m = new ColorMatrix();
        m.setScale(s, s, s, 1f);
        return m;
    }

    public static ColorMatrix generateSaturationMatrix(float saturation) {
        ColorMatrix m = new ColorMatrix();
        m.setSaturation(Math.max(0f, 1f + saturation));
        return m;
    }

    public static ColorMatrix generateContrastMatrix(float contrast) {
        float f = 1f + contrast;
        float t = 127.5f * (1f - f);
        return new ColorMatrix(new float[]{
                f, 0, 0, 0, t,
                0, f, 0, 0, t,
                0, 0, f, 0, t,
                0, 0, 0, 1, 0});
    }

    public static ColorMatrix generateBrightnessMatrix(float brightness) {
        float t = 255f * brightness;
        return new ColorMatrix(new float[]{
                1, 0, 0, 0, t,
                0, 1, 0, 0, t,
                0, 0, 1, 0, t,
                0, 0, 0, 1, 0});
    }

    public static ColorMatrix generateOpacityMatrix(float opacity) {
        ColorMatrix m = new ColorMatrix();
        m.setScale(1f, 1f, 1f, opacity);
        return m;
    }
}
