package ly.img.android.opengl.textures

import android.graphics.Canvas
import android.util.Log
import java.util.concurrent.locks.ReentrantLock

/**
 * Texture with Canvas
 * You can draw On it.
 *
 * @param width Initial width
 * @param height Initial height
 */
open class GlCanvasTexture(
        width: Int = 1,
        height: Int = 1
) : GlSurfaceTexture(width, height) {

    /**
     * @param width Size in px will be set
     * @param height Size in px will be set
     * @param drawInstructions instructions to draw on the texture, will handle by canvas
     */
    fun drawOnIt(
            width: Int = 0,
            height: Int = width,
            drawInstructions: (Canvas) -> Unit
    ): GlCanvasTexture {

        setSize(width, height)
        lockCanvas()?.run {
            drawInstructions(this)
            // Posts the drawing and releases the lock taken by lockCanvas().
            unlock()
        } ?: run {
            Log.i("PESDK",
                    "Draw on GlCanvasTexture ignored, because it is not ready. Please setBehave()" +
                            " from openGL context before draw to it")
        }
        return this
    }

    private var canvas: Canvas? = null
    private val lock = ReentrantLock()
    fun lockCanvas(): Canvas? {
        // Held from here until unlock(), so a second draw on another thread waits until the first
        // canvas is posted.
        lock.lock()
        return surface?.lockCanvas(null).also {
            canvas = it
            // No canvas means unlock() will never release the lock, so release it here
            if (it == null) lock.unlock()
        }
    }

    /**
     * Call this to finish all edits and unlock the buffer by closing the canvas.
     */
    fun unlock() {
        // Does nothing when no canvas is held, so a repeated unlock() never releases the lock
        // twice.
        canvas?.apply {
            surface?.unlockCanvasAndPost(this)
            canvas = null
            lock.unlock()
            invalidateSurface()
        }

    }
}
