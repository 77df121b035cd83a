package ly.img.android.pesdk.backend.model.chunk

import android.graphics.Rect

/**
 * Singleton rect recycler to reuse objects and prevent to fill the java heap.
 *
 */
object RectRecycler {

    /**
     * At most 80 idle rects are kept; a rect recycled while all slots are full is not stored.
     */
    private val recycler: Recycler<Rect> = Recycler(80) { Rect() }

    /**
     * A reused rect keeps its old bounds, so it is zeroed before being handed out.
     */
    @JvmStatic
    fun obtain(): Rect = recycler.obtain().apply {
        set(0, 0, 0, 0)
    }

    @JvmStatic
    fun obtain(r: Rect) = recycler.obtain().apply {
        set(r)
    }

    @JvmStatic
    fun obtain(left: Int, top: Int, right: Int, bottom: Int) = recycler.obtain().apply {
        set(left, top, right, bottom)
    }

    /**
     * Use the recycle functions to reuse a rect.
     */
    @JvmStatic
    @Synchronized
    fun recycle(rect: MultiRect) {
        rect.recycle()
    }

    /**
     * Use the recycle functions to reuse a rect.
     */
    @JvmStatic
    @Synchronized
    fun recycle(rect: Rect) {
        recycler.recycle(rect)
    }
}
