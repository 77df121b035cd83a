/*
 * String-keyed bitmap store; ImageLoader reads, fills and clears it, logging getName.
 */
package london.secondscreen.imageloader;

import android.graphics.Bitmap;

public interface BitmapCache {
    boolean containsKey(String key);

    Bitmap get(String key);

    void save(String key, Bitmap bitmap);

    void clear();

    String getName();
}
