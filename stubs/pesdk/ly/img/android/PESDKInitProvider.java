// Stand-in for the editor SDK's self-initialisation: a ContentProvider (declared in the app manifest) that
// hands the application context to PESDK when the process starts, before any activity or fragment runs.
package ly.img.android;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

public final class PESDKInitProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        PESDK.init(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) { return null; }

    @Override
    public String getType(Uri uri) { return null; }

    @Override
    public Uri insert(Uri uri, ContentValues values) { return null; }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
}
