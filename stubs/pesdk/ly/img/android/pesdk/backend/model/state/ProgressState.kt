// Stand-in for the editor SDK's export progress state: holds the progress (0..1) and reports start, progress and end.
package ly.img.android.pesdk.backend.model.state

import ly.img.android.pesdk.backend.model.state.manager.ImglyState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

open class ProgressState : ImglyState() {
    @Volatile
    private var progress = 0f
    private var onResultSaveProgress: OnResultSaveProgress? = null

    /** The export progress from 0 to 1. */
    val exportProgress: Float get() = progress

    fun setOnResultSaveProgressCallback(callback: OnResultSaveProgress?) {
        onResultSaveProgress = callback
    }

    fun notifyExportStart() {
        progress = 0f
        dispatchEvent(Event.EXPORT_START)
    }

    fun notifyExportFinish() {
        progress = 1f
        dispatchEvent(Event.EXPORT_FINISH)
    }

    /** Sets the progress as the position of [value] between [start] and [end]. */
    fun setExportProgress(start: Number, end: Number, value: Number) {
        val range = end.toDouble() - start.toDouble()
        progress = if (range <= 0.0) 0f else ((value.toDouble() - start.toDouble()) / range).toFloat()
        dispatchEvent(Event.EXPORT_PROGRESS)
        onResultSaveProgress?.onResultSaveProgress(settingsHandler, progress)
    }

    fun interface OnImageSaveProgress {
        fun onImageSaveProgress(stateHandler: StateHandler?, progress: Float)
    }

    fun interface OnResultSaveProgress {
        fun onResultSaveProgress(stateHandler: StateHandler?, progress: Float)
    }

    object Event {
        const val EXPORT_START = "ProgressState.EXPORT_START"
        const val EXPORT_PROGRESS = "ProgressState.EXPORT_PROGRESS"
        const val EXPORT_FINISH = "ProgressState.EXPORT_FINISH"
    }
}
