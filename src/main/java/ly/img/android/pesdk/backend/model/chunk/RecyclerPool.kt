/*
 * Top-level helpers over RectRecycler and RecyclerMark: RectObtain forwards to RectRecycler,
 * recyclePool ties a mark to a block, andRecycle and recycleAfter pass a value through while
 * releasing an object, and setRecycler appends an object to a mark's chain so it is released
 * together with the mark.
 */
package ly.img.android.pesdk.backend.model.chunk

import android.graphics.Bitmap
import android.graphics.Rect

private const val DEBUG_DOUBLE_RECYCLING = false
private const val DEBUG_DOUBLE_RECYCLING_ORIGIN = false
private const val DEBUG_RECYCLER_WASTED_OBJECTS = false

private val recycleHashMap = HashMap<Int, String>()
private val recycleTwiceHashMap = HashMap<Int, String>()

fun RectObtain(): Rect = RectRecycler.obtain()
fun RectObtain(r: Rect) = RectRecycler.obtain(r)
fun RectObtain(left: Int, top: Int, right: Int, bottom: Int) = RectRecycler.obtain(left, top, right, bottom)


/**
 * Runs the block with a new RecyclerMark and recycles the mark, together with
 * everything added to it, after the block.
 */
inline fun <R> recyclePool(block: (RecyclerMark) -> R): R {
    // If block throws, also never runs, so this mark and its chain are not recycled.
    val recyclerClass = RecyclerMark.obtain()
    return block(recyclerClass).also {
        recyclerClass.recycle()
    }
}

@Suppress("NOTHING_TO_INLINE")
inline fun Rect.recycle() = RectRecycler.recycle(this)

/**
 * Returns the receiver after recycling b, so rect.width() andRecycle rect yields the width and
 * releases rect in one expression.
 */
@Suppress("NOTHING_TO_INLINE")
inline infix fun <A> A.andRecycle(b: Rect) : A =
    this.also {
        RectRecycler.recycle(b)
    }

@Suppress("NOTHING_TO_INLINE")
inline infix fun <A> A.andRecycle(b: Recyclable) : A =
    this.also {
        b.recycle()
    }

@Suppress("NOTHING_TO_INLINE")
inline infix fun <A> A.andRecycle(b: Bitmap) : A =
    this.also {
        b.recycle()
    }


/**
 * The block's result is kept and returned after the receiver is recycled.
 */
inline fun <T: Recyclable, R> T.recycleAfter(block: (T) -> R): R {
    return block(this).also {
        recycle()
    }
}

inline fun <R> Bitmap.recycleAfter(block: (Bitmap) -> R): R {
    return block(this).also {
        recycle()
    }
}

inline fun <R> Rect.recycleAfter(block: (Rect) -> R): R {
    return block(this).also {
        recycle()
    }
}



/**
 * A Recyclable joins the chain directly, while the Bitmap and Rect variants below need a wrapper
 * mark.
 */
inline infix fun <A : Recyclable> A.setRecycler(b: RecyclerMark): A = this.also {
    b.last.alsoRecyclable = this
    b.last = this
}

inline infix fun Bitmap.setRecycler(b: RecyclerMark): Bitmap =
    RecyclerMark.obtain().let { mark ->
        mark.wrappedObj = this
        b.last.alsoRecyclable = mark
        b.last = mark
        this
    }

inline infix fun Rect.setRecycler(b: RecyclerMark): Rect =
    RecyclerMark.obtain().let { mark ->
        mark.wrappedObj = this
        b.last.alsoRecyclable = mark
        b.last = mark
        this
    }
