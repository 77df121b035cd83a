// Stand-in for the editor SDK's save operation: the last operation of the export chain. Each export
// render runs one batch of the saver chosen by SaveSettings (JPEG, PNG or video) and ends the export
// when the saver is finished.
package ly.img.android.pesdk.backend.operator.rox

import java.util.concurrent.atomic.AtomicInteger
import ly.img.android.pesdk.backend.model.state.SaveSettings
import ly.img.android.pesdk.backend.operator.rox.models.Requested
import ly.img.android.pesdk.backend.operator.rox.models.ResultI
import ly.img.android.pesdk.backend.operator.rox.saver.AbstractRoxSaver
import ly.img.android.pesdk.backend.operator.rox.saver.RoxSaverJPEG
import ly.img.android.pesdk.backend.operator.rox.saver.RoxSaverPNG
import ly.img.android.pesdk.backend.operator.rox.saver.RoxSaverVideo

open class RoxSaveOperation : RoxOperation() {

    private val saveSettings: SaveSettings by lazy { stateHandler.getStateModel(SaveSettings::class.java) }
    private var saver: AbstractRoxSaver? = null

    override fun setup() {}

    override val estimatedMemoryConsumptionFactor = 1f

    override fun doOperation(requested: Requested, result: ResultI) {
        if (requested.isPreviewMode || !saveSettings.isInExportMode) return
        val saver = saver ?: createSaver().also { saver = it }
        // A headless export yields after every chunk while an editor UI is in the foreground.
        saver.lowPriority = isHeadlessRendered && lowPriorityEncodings.get() > 0
        saver.doAChunkOfWork()?.let { result.setResult(it) }
        if (saver.isFinished) {
            this.saver = null
            saveSettings.notifyExportDone()
        }
    }

    private fun createSaver(): AbstractRoxSaver = when (saveSettings.determinedExportFormat()) {
        SaveSettings.FORMAT.PNG -> RoxSaverPNG(this)
        SaveSettings.FORMAT.VIDEO -> RoxSaverVideo(this)
        else -> RoxSaverJPEG(this)
    }

    companion object {
        private val backgroundEncodings = AtomicInteger()
        private val lowPriorityEncodings = AtomicInteger()

        @JvmStatic
        fun acquireBackgroundEncoding() {
            backgroundEncodings.incrementAndGet()
        }

        @JvmStatic
        fun releaseBackgroundEncoding() {
            backgroundEncodings.decrementAndGet()
        }

        @JvmStatic
        fun acquireLowPriorityBackgroundEncoding() {
            lowPriorityEncodings.incrementAndGet()
        }

        @JvmStatic
        fun releaseLowPriorityBackgroundEncoding() {
            lowPriorityEncodings.decrementAndGet()
        }
    }
}
