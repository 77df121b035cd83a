/*
 * STAND-IN for Android's media store: the system MediaProvider behind the "media" authority
 * (android.provider.MediaStore), the phone's index of its pictures and videos that galleries and
 * the create screen's camera roll read. It holds only the files a run or a test adds with add(),
 * in an in-memory SQLite table, and answers what the app asks of it: queries of the Files, Images
 * and Video tables of the "external" volume and of single items (any projection, selection and
 * order over _id, _data, title, mime_type, media_type and date_added), an item's MIME type, and
 * its file for reading (which is how thumbnails are loaded). Nothing can be inserted, changed or
 * deleted through it. The test host registers it in place of Robolectric's own FakeMediaProvider.
 */
package media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.MediaStore.Files.FileColumns;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MediaProvider extends ContentProvider {

    private static final int FILES = 1, FILE = 2, IMAGES = 3, IMAGE = 4, VIDEOS = 5, VIDEO = 6;
    private static final UriMatcher URIS = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        URIS.addURI(MediaStore.AUTHORITY, "external/file", FILES);
        URIS.addURI(MediaStore.AUTHORITY, "external/file/#", FILE);
        URIS.addURI(MediaStore.AUTHORITY, "external/images/media", IMAGES);
        URIS.addURI(MediaStore.AUTHORITY, "external/images/media/#", IMAGE);
        URIS.addURI(MediaStore.AUTHORITY, "external/video/media", VIDEOS);
        URIS.addURI(MediaStore.AUTHORITY, "external/video/media/#", VIDEO);
    }

    private SQLiteDatabase db;
    private long lastAdded;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, title TEXT,"
                + " mime_type TEXT, media_type INTEGER, date_added INTEGER)");
        return true;
    }

    /**
     * Indexes a file as the media scanner does once it is on the phone; each file added counts as
     * newer than the one before (date_added in seconds). Returns its content URI in the Images or
     * Video table, or in Files for other types.
     */
    public synchronized Uri add(File file, String mimeType) {
        lastAdded = Math.max(System.currentTimeMillis() / 1000, lastAdded + 1);
        int type = mimeType.startsWith("image/") ? FileColumns.MEDIA_TYPE_IMAGE
                : mimeType.startsWith("video/") ? FileColumns.MEDIA_TYPE_VIDEO
                : mimeType.startsWith("audio/") ? FileColumns.MEDIA_TYPE_AUDIO : FileColumns.MEDIA_TYPE_NONE;
        String name = file.getName();
        ContentValues values = new ContentValues();
        values.put(FileColumns.DATA, file.getAbsolutePath());
        values.put(FileColumns.TITLE, name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
        values.put(FileColumns.MIME_TYPE, mimeType);
        values.put(FileColumns.MEDIA_TYPE, type);
        values.put(FileColumns.DATE_ADDED, lastAdded);
        long id = db.insert("files", null, values);
        Uri table = type == FileColumns.MEDIA_TYPE_IMAGE ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                : type == FileColumns.MEDIA_TYPE_VIDEO ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Files.getContentUri("external");
        return ContentUris.withAppendedId(table, id);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = URIS.match(uri);
        if (match == UriMatcher.NO_MATCH) throw new IllegalArgumentException("Unknown URI " + uri);
        // The table's and the item's values go first: their clause comes before the caller's.
        List<String> args = new ArrayList<>();
        String where = "1";
        if (match == IMAGES || match == IMAGE || match == VIDEOS || match == VIDEO) {
            where = "media_type=?";
            args.add(String.valueOf(match == IMAGES || match == IMAGE ? FileColumns.MEDIA_TYPE_IMAGE : FileColumns.MEDIA_TYPE_VIDEO));
        }
        if (single(match)) {
            where += " AND _id=?";
            args.add(String.valueOf(ContentUris.parseId(uri)));
        }
        if (selectionArgs != null) args.addAll(Arrays.asList(selectionArgs));
        SQLiteQueryBuilder query = new SQLiteQueryBuilder();
        query.setTables("files");
        query.appendWhere(where);
        return query.query(db, projection, selection, args.toArray(new String[0]), null, null, sortOrder);
    }

    /** An item's MIME type; null for a table or a missing item. */
    @Override
    public String getType(Uri uri) {
        if (!single(URIS.match(uri))) return null;
        try (Cursor item = query(uri, new String[] {FileColumns.MIME_TYPE}, null, null, null)) {
            return item.moveToFirst() ? item.getString(0) : null;
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        if (!single(URIS.match(uri))) throw new FileNotFoundException("Not a media item: " + uri);
        try (Cursor item = query(uri, new String[] {FileColumns.DATA}, null, null, null)) {
            if (!item.moveToFirst()) throw new FileNotFoundException("No media item " + uri);
            return ParcelFileDescriptor.open(new File(item.getString(0)), ParcelFileDescriptor.parseMode(mode));
        }
    }

    private static boolean single(int match) {
        return match == FILE || match == IMAGE || match == VIDEO;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("The media store stand-in takes files through add()");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The media store stand-in takes files through add()");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The media store stand-in takes files through add()");
    }
}
