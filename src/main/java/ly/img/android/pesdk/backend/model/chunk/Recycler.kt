package ly.img.android.pesdk.backend.model.chunk

import android.graphics.Bitmap
import android.graphics.Rect

import java.util.concurrent.atomic.AtomicReferenceArray

/**
 * Multi thread recycler class that will take care for a maximum amount of reusable objects.
 * In opposite to object pool, this class has no object counter. The amount of objects that
 * are currently in use is not supervised by this class.
 */
open class Recycler<T> @JvmOverloads constructor(maxReuseCount: Int = 80, private val creator: () -> T) : StaticRecycleMethods<T>{

    /**
     * Each slot holds one idle object or null; atomic slot updates let threads take and return
     * objects without a lock.
     */
    private val reusePool = AtomicReferenceArray<T>(maxReuseCount)

    fun wastedObjectDetected(obj: T) {

    }

    @Suppress("UNCHECKED_CAST")
    fun obtainIn(pool: RecyclerMark): T {
        // The obtained object is appended to the pool's chain, so recycling the pool also recycles
        // it.
        val obtain = this.obtain()
        when (obtain) {
            is Recyclable -> {
                pool.last.alsoRecyclable = obtain
                pool.last = obtain
            }
            is Bitmap -> {
                val mark = RecyclerMark.obtain()
                mark.wrappedObj = obtain
                pool.last.alsoRecyclable = mark
                pool.last = mark
            }
            is Rect -> {
                val mark = RecyclerMark.obtain()
                mark.wrappedObj = obtain
                pool.last.alsoRecyclable = mark
                pool.last = mark
            }
            else -> throw NotImplementedError("Obtain with pool not supported for class:${(obtain ?: Unit)::class.java }")
        }

        return obtain
    }

    override fun obtain(): T {
        val length = reusePool.length()
        for (i in 0 until length) {
            // Taking an object also clears its slot, so two threads never receive the same
            // instance.
            val andSet = reusePool.getAndSet(i, null)
            if (andSet != null) {
                if (andSet is Resettable) {
                    andSet.reset()
                }
                return andSet
            }
        }
        // With no idle object left, a new one is created.
        return creator()
    }

    /**
     * Use the recycle functions to reuse an object.
     */
    override fun recycle(obj: T) {
        if (obj is Recyclable) {
            // The link is cleared before the rest of the chain is recycled, so a pooled object
            // never keeps its old chain.
            val alsoRecyclable = obj.alsoRecyclable
            obj.alsoRecyclable = null
            alsoRecyclable?.recycle()
            obj.onRecycle()
        }

        val length = reusePool.length()
        for (i in 0 until length) {
            // The object goes into the first empty slot; with every slot full it is not kept.
            if (reusePool.compareAndSet(i, null, obj)) {
                return
            }
        }
    }
}
