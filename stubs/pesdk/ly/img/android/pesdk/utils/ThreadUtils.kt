// Stand-in for the editor SDK's thread helpers: main-thread posting, one background worker that runs tasks in
// order (a ReplaceThreadRunnable replaces a still-waiting task with the same id), and a GL-render hold counter.
package ly.img.android.pesdk.utils

import android.os.Handler
import android.os.Looper
import android.util.Log
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.atomic.AtomicInteger

class ThreadUtils {

    /** A task for the main thread; invoking it runs it there (at once when already on the main thread). */
    abstract class MainThreadRunnable : Runnable {
        abstract override fun run()

        operator fun invoke() {
            runOnMainThread(this)
        }
    }

    /** A task for the worker, identified by [id]; invoking it queues it on the worker. */
    abstract class ThreadRunnable(val id: String) : Runnable {
        abstract override fun run()

        operator fun invoke() {
            worker.addTask(this)
        }

        fun runOnUi(runnable: MainThreadRunnable) {
            runOnMainThread(runnable)
        }
    }

    /** A queued task of this kind is replaced (not repeated) when a task with the same id is added. */
    abstract class ReplaceThreadRunnable(id: String) : ThreadRunnable(id)

    /** Tasks of this kind all run, one after the other. */
    abstract class SequencedThreadRunnable(id: String) : ThreadRunnable(id)

    class Worker internal constructor() {
        private val queue = LinkedBlockingDeque<ThreadRunnable>()
        private var thread: Thread? = null

        fun addTask(task: ThreadRunnable) {
            synchronized(this) {
                if (task is ReplaceThreadRunnable) {
                    val waiting = queue.iterator()
                    while (waiting.hasNext()) {
                        val queued = waiting.next()
                        if (queued is ReplaceThreadRunnable && queued.id == task.id) waiting.remove()
                    }
                }
                queue.addLast(task)
                if (thread == null) {
                    thread = Thread({ loop() }, "PESDK worker").apply {
                        isDaemon = true
                        start()
                    }
                }
            }
        }

        private fun loop() {
            while (true) {
                val task = try {
                    queue.takeFirst()
                } catch (e: InterruptedException) {
                    continue
                }
                try {
                    task.run()
                } catch (e: Exception) {
                    Log.e("PESDK", "Worker task \"${task.id}\" failed", e)
                }
            }
        }
    }

    companion object {
        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
        private val glRenderHolds = AtomicInteger()

        @JvmStatic
        val worker: Worker = Worker()

        @JvmStatic
        fun thisIsUiThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

        @JvmStatic
        fun runOnMainThread(runnable: MainThreadRunnable) {
            runOnMainThread(runnable as Runnable)
        }

        @JvmStatic
        fun runOnMainThread(runnable: Runnable) {
            if (thisIsUiThread()) runnable.run() else mainHandler.post(runnable)
        }

        @JvmStatic
        fun postToMainThread(runnable: MainThreadRunnable) {
            mainHandler.post(runnable)
        }

        /** Holds GL rendering (paired with [saveReleaseGlRender]). */
        @JvmStatic
        fun acquireGlRender() {
            glRenderHolds.incrementAndGet()
        }

        /** Releases one hold; extra releases are ignored. */
        @JvmStatic
        fun saveReleaseGlRender() {
            while (true) {
                val holds = glRenderHolds.get()
                if (holds <= 0 || glRenderHolds.compareAndSet(holds, holds - 1)) return
            }
        }
    }
}
