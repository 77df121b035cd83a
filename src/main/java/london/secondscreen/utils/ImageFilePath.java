package london.secondscreen.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a picked image or video uri into a path of a local file that can be read directly.
 */
public class ImageFilePath {

    private static final String TAG = "ImageFilePath";

    private static final String EXTERNAL_STORAGE_AUTHORITY = "com.android.externalstorage.documents";
    private static final String DOWNLOADS_AUTHORITY = "com.android.providers.downloads.documents";
    private static final String MEDIA_AUTHORITY = "com.android.providers.media.documents";

    private ImageFilePath() {
    }

    /**
     * Handles file uris, media store uris and the storage, downloads and media document
     * providers. When a content uri has no readable file behind it (cloud providers, or a
     * storage the app cannot read by path), its content is copied into the app's cache
     * directory and that copy's path is returned. This reads the whole stream on the calling
     * thread. Returns null when the uri cannot be read at all.
     */
    public static String getPath(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }

        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }

        if (!ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            return null;
        }

        String path = null;
        try {
            if (DocumentsContract.isDocumentUri(context, uri)) {
                path = getDocumentPath(context, uri);
            } else {
                path = getDataColumn(context, uri, null, null);
            }
        } catch (RuntimeException e) {
            // A provider may refuse the _data column (SecurityException, IllegalArgumentException);
            // the copy below still works with plain read access.
            Log.w(TAG, "Cannot resolve " + uri, e);
        }

        if (path != null && new File(path).canRead()) {
            return path;
        }
        return copyToCache(context, uri);
    }

    private static String getDocumentPath(Context context, Uri uri) {
        String documentId = DocumentsContract.getDocumentId(uri);
        String authority = uri.getAuthority();

        if (EXTERNAL_STORAGE_AUTHORITY.equals(authority)) {
            // "primary:DCIM/a.jpg" is on the shared storage; other volumes are mounted by their id,
            // e.g. "1A2B-3C4D:DCIM/a.jpg" at /storage/1A2B-3C4D/DCIM/a.jpg.
            String[] split = documentId.split(":", 2);
            String relative = split.length > 1 ? split[1] : "";
            if ("primary".equalsIgnoreCase(split[0])) {
                return Environment.getExternalStorageDirectory() + "/" + relative;
            }
            return "/storage/" + split[0] + "/" + relative;
        }

        if (DOWNLOADS_AUTHORITY.equals(authority)) {
            if (documentId.startsWith("raw:")) {
                return documentId.substring("raw:".length());
            }
            if (TextUtils.isDigitsOnly(documentId)) {
                Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.parseLong(documentId));
                return getDataColumn(context, contentUri, null, null);
            }
            // Newer ids such as "msf:42" have no public path; the caller copies the content.
            return null;
        }

        if (MEDIA_AUTHORITY.equals(authority)) {
            // e.g. "image:42" is row 42 of the external images table.
            String[] split = documentId.split(":", 2);
            if (split.length < 2) {
                return null;
            }
            Uri contentUri;
            switch (split[0]) {
                case "image":
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    break;
                case "video":
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    break;
                case "audio":
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    break;
                default:
                    return null;
            }
            return getDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
        }

        return getDataColumn(context, uri, null, null);
    }

    /**
     * The _data column of the first row, or null when there is no row or no value.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = MediaStore.MediaColumns.DATA;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                if (index >= 0) {
                    String path = cursor.getString(index);
                    return TextUtils.isEmpty(path) ? null : path;
                }
            }
        }
        return null;
    }

    /**
     * Copies the content into cacheDir/picked/, keeping the display name when the provider gives
     * one (so the extension, and with it the media type, survives). Null on any read or write
     * error.
     */
    private static String copyToCache(Context context, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        File dir = new File(context.getCacheDir(), "picked");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, System.currentTimeMillis() + "_" + getFileName(resolver, uri));
        try (InputStream input = resolver.openInputStream(uri);
             OutputStream output = new FileOutputStream(file)) {
            if (input == null) {
                file.delete();
                return null;
            }
            byte[] buffer = new byte[16 * 1024];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            return file.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "Cannot copy " + uri, e);
            file.delete();
            return null;
        }
    }

    private static String getFileName(ContentResolver resolver, Uri uri) {
        String name = null;
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0) {
                    name = cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "No display name for " + uri, e);
        }
        if (!TextUtils.isEmpty(name)) {
            // A name must not lead out of the cache directory.
            return new File(name).getName();
        }
        String extension = null;
        try {
            extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        } catch (RuntimeException e) {
            Log.w(TAG, "No type for " + uri, e);
        }
        return extension != null ? "file." + extension : "file";
    }
}
