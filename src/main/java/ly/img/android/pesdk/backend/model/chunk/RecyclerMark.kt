/*
 * Heads a singly linked chain joined through alsoRecyclable, with last tracking the tail; Rect and
 * Bitmap objects join inside a fresh wrapper mark from the companion pool. Recycling the head lets
 * the companion recycle each following link in turn.
 */
package ly.img.android.pesdk.backend.model.chunk

import android.graphics.Bitmap
import android.graphics.Rect

/**
 * Head of a chain of recyclables that are recycled together.
 *
 */
class RecyclerMark : Recyclable {

    var wrappedObj: Any? = null
    override var alsoRecyclable : Recyclable? = null
    var last: Recyclable = this

    override fun onRecycle() {
        wrappedObj = null
        last = this
    }

    /**
     * Releases the wrapped object; the companion Recycler then detaches and recycles the next link
     * before pooling this mark.
     */
    override fun recycle() {
        when (val obj = wrappedObj) {
            null -> {
            }
            is Rect -> RectRecycler.recycle(obj)
            is Bitmap -> obj.recycle()
        }
        this.wrappedObj = null
        RecyclerMark.recycle(this)
    }

    fun <T : Recyclable> add(obj: T): T {
        last.alsoRecyclable = obj
        last = obj
        return obj
    }

    fun add(obj: Rect): Rect {
        val mark = RecyclerMark.obtain()
        mark.wrappedObj = obj
        last.alsoRecyclable = mark
        last = mark
        return obj
    }

    fun add(obj: Bitmap): Bitmap {
        val mark = RecyclerMark.obtain()
        mark.wrappedObj = obj
        last.alsoRecyclable = mark
        last = mark
        return obj
    }

    /**
     * Pool of up to 10000 reusable marks, reached through RecyclerMark.obtain().
     */
    companion object : Recycler<RecyclerMark>(10000, { RecyclerMark() })
}
