package london.secondscreen.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Bitmap helpers for the image loader and the map markers.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * Scales the bitmap so its shorter side equals size and crops the centre to a size x size
     * square. A 400x200 source and size 100 give a 200x100 scaled image cut to its middle 100x100.
     * A source already size x size is returned as it is and never recycled; otherwise the source
     * is recycled when recycle is true, so the caller must not use it afterwards.
     */
    public static Bitmap resizeAndCropCenter(Bitmap bitmap, int size, boolean recycle) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width == size && height == size) {
            return bitmap;
        }

        float scale = (float) size / Math.min(width, height);

        // ARGB_8888 also covers sources whose config is null or hardware, which a Canvas cannot
        // take as they are.
        Bitmap target = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        int scaledWidth = Math.round(scale * width);
        int scaledHeight = Math.round(scale * height);
        Canvas canvas = new Canvas(target);
        canvas.translate((size - scaledWidth) / 2f, (size - scaledHeight) / 2f);
        canvas.scale(scale, scale);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        // The scaled source covers the whole square, so an opaque source gives an opaque result.
        target.setHasAlpha(bitmap.hasAlpha());

        if (recycle) {
            bitmap.recycle();
        }
        return target;
    }

    /**
     * A fully transparent size x size bitmap, e.g. a marker icon that reserves space until the
     * real image arrives.
     */
    public static Bitmap transparentBitmap(int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.TRANSPARENT);
        return bitmap;
    }
}
