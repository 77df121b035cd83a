// Stand-in for the editor SDK's painting model: the lockable list of paint chunks and its change callbacks.
package ly.img.android.pesdk.backend.brush.models

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class Painting {
    val paintChunks = PaintChunkList()
    private val callbacks = CopyOnWriteArrayList<Callback>()
    private var currentChunk: PaintChunk? = null

    fun addCallback(callback: Callback) {
        if (!callbacks.contains(callback)) callbacks.add(callback)
    }

    fun removeCallback(callback: Callback) {
        callbacks.remove(callback)
    }

    /** Starts a new chunk (the stand-in draws nothing, so [brush] is not kept). */
    fun startPaintChunk(brush: Brush) {
        val chunk = PaintChunk()
        currentChunk = chunk
        paintChunks.add(chunk)
        callbacks.forEach { it.paintingChunkCreate(this, chunk) }
        callbacks.forEach { it.paintingChunkListChanged(this) }
    }

    /** Adds a relative point to the unfinished chunk; ignored when there is none. */
    fun addPoint(point: FloatArray) {
        val chunk = currentChunk ?: return
        chunk.addPoint(point)
        callbacks.forEach { it.paintingHasChanged(this) }
    }

    /** Finishes the current chunk. @return true if there was one. */
    fun finalizePaintChunk(): Boolean {
        val chunk = currentChunk ?: return false
        chunk.isFinalized = true
        currentChunk = null
        callbacks.forEach { it.paintingHasChanged(this) }
        return true
    }

    /** Drops the unfinished chunk, if any. @return true if one was removed. */
    fun removeUnfinishedChunk(): Boolean {
        val chunk = currentChunk ?: return false
        currentChunk = null
        paintChunks.remove(chunk)
        callbacks.forEach { it.paintingChunkDestroy(this, chunk) }
        return true
    }

    /** The chunks; read them between [lock] and [unlock]. */
    class PaintChunkList {
        private val lock = ReentrantLock()
        private val chunks = ArrayList<PaintChunk>()

        fun lock(): PaintChunkList {
            lock.lock()
            return this
        }

        fun unlock() = lock.unlock()

        fun size(): Int = lock.withLock { chunks.size }

        operator fun get(index: Int): PaintChunk = lock.withLock { chunks[index] }

        internal fun add(chunk: PaintChunk) = lock.withLock { chunks.add(chunk) }

        internal fun remove(chunk: PaintChunk) = lock.withLock { chunks.remove(chunk) }
    }

    interface Callback {
        fun paintingHasChanged(painting: Painting)
        fun paintingChunkCreate(painting: Painting, newChunk: PaintChunk)
        fun paintingChunkDestroy(painting: Painting, removedChunk: PaintChunk)
        fun paintingChunkListChanged(painting: Painting)
    }
}
