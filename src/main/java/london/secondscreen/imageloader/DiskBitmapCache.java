package london.secondscreen.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Keeps bitmaps as files in the app's cache directory, one file per key. The file name is the
 * SHA-1 of the key, so getCacheFile, get and save always agree on the file for a url, whatever
 * characters the url holds. The system may delete these files when storage runs low; a deleted
 * file is simply a miss.
 */
public class DiskBitmapCache implements BitmapCache {

    private static final String TAG = "DiskBitmapCache";
    private static final String CACHE_DIR = "images";
    private static final String TEMP_SUFFIX = ".tmp";

    private final File mCacheDir;

    /**
     * Guards writes and clear(). Reads take no lock: save() writes to a temporary file and renames
     * it over the cache file, so a reader sees either the old file, the new one or none.
     */
    private final Object mWriteLock = new Object();

    public DiskBitmapCache(Context context) {
        mCacheDir = new File(context.getCacheDir(), CACHE_DIR);
    }

    /**
     * The file that holds the image for url. Its directory is created here, so the caller can open
     * a FileOutputStream on it at once. Any format BitmapFactory decodes may be written there.
     */
    public File getCacheFile(String url) {
        ensureDir();
        return new File(mCacheDir, fileName(url));
    }

    @Override
    public boolean containsKey(String key) {
        return new File(mCacheDir, fileName(key)).isFile();
    }

    /**
     * Returns null when there is no file or it cannot be decoded, e.g. while another thread is
     * still writing raw bytes into it through getCacheFile.
     */
    @Override
    public Bitmap get(String key) {
        File file = new File(mCacheDir, fileName(key));
        if (!file.isFile()) {
            return null;
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /**
     * Bitmaps with alpha are stored as PNG so transparency survives; others as JPEG. A failed
     * write is logged and leaves any earlier file in place.
     */
    @Override
    public void save(String key, Bitmap bitmap) {
        if (key == null || bitmap == null) {
            return;
        }
        synchronized (mWriteLock) {
            ensureDir();
            File file = new File(mCacheDir, fileName(key));
            File temp = new File(mCacheDir, file.getName() + TEMP_SUFFIX);
            boolean written = false;
            try (OutputStream output = new FileOutputStream(temp)) {
                if (bitmap.hasAlpha()) {
                    written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
                } else {
                    written = bitmap.compress(Bitmap.CompressFormat.JPEG, 95, output);
                }
            } catch (IOException e) {
                Log.e(TAG, "Cannot write " + temp, e);
            }
            if (!written || !temp.renameTo(file)) {
                temp.delete();
            }
        }
    }

    @Override
    public void clear() {
        synchronized (mWriteLock) {
            File[] files = mCacheDir.listFiles();
            if (files == null) {
                return;
            }
            for (File file : files) {
                file.delete();
            }
        }
    }

    @Override
    public String getName() {
        return "Disk Cache";
    }

    private void ensureDir() {
        if (!mCacheDir.isDirectory() && !mCacheDir.mkdirs() && !mCacheDir.isDirectory()) {
            Log.e(TAG, "Cannot create " + mCacheDir);
        }
    }

    /**
     * e.g. "https://host/a.png" always maps to the same 40 hex characters.
     */
    private static String fileName(String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] hash = digest.digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder name = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                name.append(Character.forDigit((b >> 4) & 0xf, 16));
                name.append(Character.forDigit(b & 0xf, 16));
            }
            return name.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Android runtime has SHA-1; this keeps the mapping stable if one did not.
            return Integer.toHexString(key.hashCode()) + "_" + key.length();
        }
    }
}
