// Stand-in for the editor SDK's brush history cache: snapshots of the painted frame buffer, keyed by the
// paint chunk after which they were taken (weakly, so removed chunks drop their snapshot).
package ly.img.android.pesdk.backend.brush

import android.graphics.Bitmap
import java.util.Collections
import java.util.WeakHashMap
import ly.img.android.opengl.GlRawBitmap
import ly.img.android.pesdk.backend.brush.models.PaintChunk

object BrushHistoryCache {
    private val cache: MutableMap<PaintChunk, Bitmap> = Collections.synchronizedMap(WeakHashMap())

    @JvmStatic
    fun hasCache(chunk: PaintChunk): Boolean = cache.containsKey(chunk)

    @JvmStatic
    fun getCache(chunk: PaintChunk): Bitmap? = cache[chunk]

    /** Converts the raw snapshot to a bitmap off the calling (GL) thread and stores it for chunk. */
    @JvmStatic
    fun saveCacheAsync(chunk: PaintChunk, raw: GlRawBitmap) {
        Thread({
            if (raw.width > 0 && raw.height > 0) {
                cache[chunk] = Bitmap.createBitmap(raw.data, raw.width, raw.height, Bitmap.Config.ARGB_8888)
            }
        }, "BrushHistoryCache").start()
    }
}
