/*
 * Rights a bitmap loaded from a content Uri. The Uri's file path is looked up through the content
 * resolver, the EXIF orientation tag is read from that file, and the bitmap is rotated by the
 * matching angle. Each step gives up quietly: a missing path, unreadable EXIF data or lack of
 * memory leaves the bitmap as it was.
 */
package london.secondscreen.utils;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;

public class ImageUtils {
    private static final String TAG = "ImageUtils";

    /**
     * Given a Uri returns the value of {@link MediaStore.MediaColumns#DATA}
     * column for that image. This function is for internal use by the other
     * utility methods and can only handle images in external storage.
     */
    private static String getFilePath(final ContentResolver cr, final Uri uri) {
        String pathName = null;
        // Both _ID and DATA are requested, but only DATA is read.
        final Cursor c = cr.query(uri, new String[] {
                MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.DATA,
        }, null, null, null);

        if (c == null) {
            Log.w(TAG, "getFilePath: query returned null cursor for uri=" + uri);
            return null;
        }

        try {
            if (!c.moveToFirst()) {
                Log.w(TAG, "getFilePath: query returned empty cursor for uri=" + uri);
                return null;
            }
            // Throws IllegalArgumentException if the provider has no DATA column. The finally
            // block still closes the cursor in that case.
            final int dataIn = c.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
            pathName = c.getString(dataIn);
        } finally {
            // Ensure we close the cursor to avoid leaking resources.
            c.close();
        }
        if (TextUtils.isEmpty(pathName)) {
            Log.w(TAG, "getFilePath: MediaColumns.DATA was empty for uri=" + uri);
            return null;
        }
        return pathName;
    }

    /**
     * The resolver argument is not used here; the angle comes from the file alone, and a null path
     * means no rotation.
     */
    private static int getExifRotation(final ContentResolver cr, final String imagePath) {
        if (imagePath == null) {
            return 0;
        }
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(imagePath);
        } catch (final IOException e) {
            Log.w(TAG, "failed to create ExifInterface for " + imagePath);
        }

        if (exif == null) {
            return 0;
        }

        // A file without the tag reads as normal, giving 0 degrees.
        final int exifOrientation = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL);
        final int degree;
        switch (exifOrientation) {
            case ExifInterface.ORIENTATION_NORMAL:
            // Flipped and transposed orientations land here as well and give 0, so mirrored images
            // are returned without any change.
            default:
                degree = 0;
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                degree = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degree = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degree = 270;
                break;
        }
        return degree;
    }

    /**
     * Returns b itself when no rotation is needed or rotation fails. Otherwise it returns a new
     * bitmap and recycles b, so callers must not use b after this call.
     */
    public static Bitmap rotateBitmap(final ContentResolver cr, final Uri uri, final Bitmap b) {
        Bitmap newBm = b;
        if (b != null) {
            // getFilePath returns null for Uris it cannot resolve, and getExifRotation turns that
            // into 0, so no rotation happens.
            final int rotate = getExifRotation(cr, getFilePath(cr, uri));
            if (rotate != 0) {
                newBm = rotateBitmap(b, rotate);
            }
        }
        return newBm;
    }

    private static Bitmap rotateBitmap(final Bitmap b, final int rotateRotation) {
        Bitmap result = b;
        if (rotateRotation != 0 && b != null) {
            final Matrix m = new Matrix();
            final int w = b.getWidth();
            final int h = b.getHeight();
            // Rotates about the centre, and createBitmap sizes the result to the rotated bounds: a
            // 400x300 bitmap turned 90 degrees becomes 300x400.
            m.setRotate(rotateRotation, (float) w / 2, (float) h / 2);
            try {
                final Bitmap b2 = Bitmap.createBitmap(
                        b,
                        0,
                        0,
                        w,
                        h,
                        m,
                        true
                );
                // createBitmap may hand back the source itself. Recycling only when a distinct
                // bitmap came back keeps the returned bitmap usable.
                if (b != b2) {
                    result = b2;
                    b.recycle();
                }
            } catch (final OutOfMemoryError ex) {
                // We have no memory to rotate. Return the original bitmap.
            }
        }
        return result;
    }
}
