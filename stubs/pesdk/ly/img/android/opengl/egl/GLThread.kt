// Stand-in for the editor SDK's GL render thread. The real one owns an EGL context and a draw loop; this one
// is a plain thread that runs the queued events in order, without any EGL context, until its loop is stopped.
package ly.img.android.opengl.egl

import java.util.concurrent.LinkedBlockingQueue

class GLThread : Thread("GLThread") {
    private val events = LinkedBlockingQueue<Runnable>()

    @Volatile
    private var running = true

    /** The renderer to draw with; kept only, nothing is drawn. */
    @Volatile
    private var renderer: android.opengl.GLSurfaceView.Renderer? = null

    init {
        isDaemon = true
    }

    fun setRenderer(renderer: android.opengl.GLSurfaceView.Renderer?) {
        this.renderer = renderer
    }

    /** Queues [event] to run on this thread. */
    fun queueEvent(event: Runnable) {
        events.put(event)
    }

    /** Ends the loop once the event being run (if any) is done; queued events are dropped. */
    fun stopGlDrawLoop() {
        running = false
        interrupt()
    }

    override fun run() {
        while (running) {
            val event = try {
                events.take()
            } catch (e: InterruptedException) {
                continue
            }
            try {
                event.run()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        events.clear()
    }
}
