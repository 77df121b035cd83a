// Stand-in for the editor SDK's base of every GL-bound object (textures, programs, shapes, operations).
// There is no GL context in the stand-in: objects only get the release/rebound hooks, and work meant for the
// GL thread runs on a plain worker thread (GLThread) without any EGL context.
package ly.img.android.opengl.canvas

import kotlin.reflect.KProperty
import ly.img.android.opengl.egl.GLThread

abstract class GlObject {

    /** Called when the object's GL resources are released (context lost or explicit release). */
    open fun onRelease() {}

    /** Called when a new GL context is bound again after a release. */
    open fun onRebound() {}

    /** Releases this object's GL resources. */
    fun releaseGlContext() {
        onRelease()
    }

    /** A value that belongs to the GL context; there is only one (virtual) context, so it is a plain holder. */
    class GlContextBound<T>(private val init: () -> T) {
        private var initialized = false
        private var value: T? = null

        @Suppress("UNCHECKED_CAST")
        operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
            if (!initialized) {
                value = init()
                initialized = true
            }
            return value as T
        }

        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            this.value = value
            initialized = true
        }
    }

    companion object {
        private var glThread: GLThread? = null

        /** Queues [runnable] on the shared GL thread (started on first use). */
        @JvmStatic
        fun runWithGlContext(runnable: Runnable) {
            val thread = synchronized(this) {
                glThread ?: GLThread().also {
                    it.start()
                    glThread = it
                }
            }
            thread.queueEvent(runnable)
        }
    }
}
