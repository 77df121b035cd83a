/*
 * Rx mapping step that resizes and center-crops a bitmap to targetSize, and returns the bitmap
 * unchanged when targetSize is null, the same rule ImageLoader applies inline to downloaded
 * images.
 */
package london.secondscreen.imageloader;

import android.graphics.Bitmap;

import io.reactivex.functions.Function;

import london.secondscreen.utils.BitmapUtils;

class ResizeToTargetSize implements Function<Bitmap, Bitmap> {

    final Integer targetSize;
    final ImageLoader imageLoader;

    ResizeToTargetSize(ImageLoader loader, Integer targetSize) {
        this.imageLoader = loader;
        this.targetSize = targetSize;
    }

    @Override
    public Bitmap apply(Bitmap bitmap) throws Exception {
        if (targetSize != null) {
            return BitmapUtils.resizeAndCropCenter(bitmap, targetSize, true);
        } else {
            return bitmap;
        }
    }
}
