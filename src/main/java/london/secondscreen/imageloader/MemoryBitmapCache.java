/*
 * In-memory BitmapCache backed by an LruCache that drops the least recently used bitmap when full.
 */
package london.secondscreen.imageloader;

import android.graphics.Bitmap;
import android.util.LruCache;

public class MemoryBitmapCache implements BitmapCache {

    /**
     * sizeOf is not overridden, so LruCache counts each entry as one and this caps the bitmap
     * count: with a 256 MiB heap, 268435456 / 1024 / 2000 gives 131 entries.
     */
    public static final int CACHE_SIZE_BYTES = (int) ((Runtime.getRuntime().maxMemory() / 1024) / 2000);
    private final LruCache<String, Bitmap> mCache = new LruCache<>(CACHE_SIZE_BYTES);

    public MemoryBitmapCache() {
    }

    @Override
    public boolean containsKey(String s) {
        synchronized (mCache) {
            return get(s) != null;
        }
    }

    @Override
    public Bitmap get(String key) {
        return mCache.get(key);
    }

    @Override
    public void save(String key, Bitmap object) {
        mCache.put(key, object);
    }

    @Override
    public void clear() {
        mCache.evictAll();
    }

    @Override
    public String getName() {
        return "Memory Cache";
    }
}
