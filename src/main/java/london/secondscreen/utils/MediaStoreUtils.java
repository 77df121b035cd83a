/*
 * Classifies content Uris as media store entries and makes upright thumbnails for external image
 * or video rows. getThumbnail first checks the Uri, then reads its MIME type through the resolver
 * to choose the image or video thumbnail call. Its result goes to ImageUtils.rotateBitmap, which
 * applies the source file's EXIF orientation.
 */
package london.secondscreen.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

public class MediaStoreUtils {
    public static final String TAG = "MediaStoreUtils";

    /**
     * Private constructor; the class offers only static helpers.
     */
    private MediaStoreUtils() {
    }

    public static boolean isMediaStoreUri(Uri uri) {
        // Requires the content scheme and the media store authority; a null Uri gives false.
        return uri != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())
                && MediaStore.AUTHORITY.equals(uri.getAuthority());
    }

    public static boolean isExternalMediaStoreUri(Uri uri) {
        boolean external = false;
        if (isMediaStoreUri(uri)) {
            String path = uri.getPath();
            String imagePath = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.getPath();
            String videoPath = MediaStore.Video.Media.EXTERNAL_CONTENT_URI.getPath();
            // A plain prefix test on the path. An image row such as /external/images/media/42
            // passes because it starts with the external images path.
            external = path.startsWith(imagePath) || path.startsWith(videoPath);
        }
        return external;
    }

    public static boolean isImageMimeType(String mimeType) {
        return mimeType != null && mimeType.startsWith("image/");
    }

    public static boolean isVideoMimeType(String mimeType) {
        return mimeType != null && mimeType.startsWith("video/");
    }

    public static Bitmap getThumbnail(Context context, Uri uri) {
        // MINI_KIND asks for the mini thumbnail size rather than the micro one.
        return getThumbnailHelper(context, uri, MediaStore.Images.Thumbnails.MINI_KIND);
    }

    public static String safeGetMimeType(ContentResolver resolver, Uri uri) {
        String mimeType = null;
        try {
            // Any exception from getType, such as a SecurityException, is swallowed and null is
            // returned. It is logged only when WARN logging is enabled for the tag.
            mimeType = resolver.getType(uri);
        } catch (Exception e) {
            // Ignore the error, just return null.
            if (Log.isLoggable(TAG, Log.WARN)) {
                Log.w(TAG, "safeGetMimeType failed for uri=" + uri, e);
            }
        }
        return mimeType;
    }

    private static Bitmap getThumbnailHelper(Context context, Uri uri, int kind) {
        if(uri == null) {
            return null;
        }
        if (!isExternalMediaStoreUri(uri)) {
            // We can only extract a thumbnail if it's an external media store uri.
            return null;
        }

        Bitmap b = null;
        final ContentResolver cr = context.getContentResolver();
        // parseId takes the numeric last path segment as the row id, for example 42.
        long id = ContentUris.parseId(uri);
        String mimeType = safeGetMimeType(cr, uri);
        // A null MIME type from safeGetMimeType fails both tests and ends in the warning branch,
        // returning null.
        if (isImageMimeType(mimeType)) {
            b = MediaStore.Images.Thumbnails.getThumbnail(cr, id, kind, null);
        } else if (isVideoMimeType(mimeType)) {
            b = MediaStore.Video.Thumbnails.getThumbnail(cr, id, kind, null);
        } else {
            if (Log.isLoggable(TAG, Log.WARN)) {
                Log.w(TAG, "getThumbnail: unrecognized mimeType=" + mimeType + ", uri=" + uri);
            }
            return null;
        }

        // Rotation looks up the file path of the original Uri, so the thumbnail follows the
        // source's EXIF orientation.
        return b != null ? ImageUtils.rotateBitmap(cr, uri, b) : null;
    }
}
