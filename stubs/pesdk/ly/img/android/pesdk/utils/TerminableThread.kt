// Stand-in for the editor SDK's terminable worker thread: runs its loop body with a TerminableLoop whose isAlive
// turns false when the thread is asked to terminate.
package ly.img.android.pesdk.utils

class TerminableThread(name: String, private val runnable: (TerminableLoop) -> Unit) : Thread(name) {

    constructor(runnable: (TerminableLoop) -> Unit) : this("TerminableThread", runnable)

    private val loop = TerminableLoop()

    override fun run() {
        runnable(loop)
    }

    /** True while the loop has not been asked to stop. */
    fun willStayRunning(): Boolean = loop.isAlive

    fun terminateAsync() {
        loop.isAlive = false
    }

    /** Asks the loop to stop and waits for the thread to end. The loop body decides what stopping flushes. */
    @Suppress("UNUSED_PARAMETER")
    fun terminateSync(flush: Boolean = true) {
        loop.isAlive = false
        if (currentThread() === this) return
        try {
            join()
        } catch (e: InterruptedException) {
            currentThread().interrupt()
        }
    }
}
