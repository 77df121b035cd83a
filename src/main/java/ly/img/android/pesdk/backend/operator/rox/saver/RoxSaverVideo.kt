/*
 * Exports an edited video by building a native encoder from the editor's state and feeding it
 * frames one chunk at a time. startExport must run first, because it picks the output size, frame
 * rate and bitrate and creates the encoder that every later call uses. Each processChunk call
 * either copies the remaining source frames directly in fast-trim mode, or renders the current
 * crop region, hands it to the encoder and requests the next frame. Outside fast-trim mode the
 * encoder is enabled and disabled around each chunk bench, and finishingExport finalizes the
 * output.
 */
package ly.img.android.pesdk.backend.operator.rox.saver

import kotlin.math.roundToInt

import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.encoder.video.NativeVideoEncoder
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.LoadSettings
import ly.img.android.pesdk.backend.model.state.LoadState
import ly.img.android.pesdk.backend.model.state.ProgressState
import ly.img.android.pesdk.backend.model.state.SaveSettings
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.model.state.TrimSettings
import ly.img.android.pesdk.backend.model.state.VideoEditorSaveSettings
import ly.img.android.pesdk.backend.model.state.VideoState
import ly.img.android.pesdk.backend.operator.rox.RoxSaveOperation
import ly.img.android.pesdk.kotlin_extension.butMin

/**
 * @suppress
 */
class RoxSaverVideo(saveOperation: RoxSaveOperation) : AbstractRoxSaver(saveOperation) {

    private val transformSettings by lazy { stateHandler.getStateModel(TransformSettings::class.java) }
    private val showState by lazy { stateHandler.getStateModel(EditorShowState::class.java) }
    private val videoState by lazy { stateHandler.getStateModel(VideoState::class.java) }
    private val saveSettings by lazy { stateHandler.getStateModel(SaveSettings::class.java) }
    private val videoSaveSettings by lazy { stateHandler.getStateModel(VideoEditorSaveSettings::class.java) }
    private val trimSettings by lazy { stateHandler.getStateModel(TrimSettings::class.java) }
    private val loadState by lazy { stateHandler.getStateModel(LoadState::class.java) }
    private val loadSettings by lazy { stateHandler.getStateModel(LoadSettings::class.java) }
    private val progressState by lazy { stateHandler.getStateModel(ProgressState::class.java) }

    /**
     * Output size and frame rate stay zero until startExport sets them.
     */
    private var exportWidth: Int = 0
    private var exportHeight: Int = 0
    private var exportFPS: Int = 0
    /**
     * Holds the last rendered tile so an interrupted bench can pass it to the preview.
     */
    private var previewTexture: GlTexture? = null
    private val exportPath: String by SetupInit { saveSettings.generateOutputFilePath() }

    /**
     * Assigned only in startExport, so calling any other override first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var videoEncoder: NativeVideoEncoder

    override fun startExport() {
        val transformSettings = transformSettings
        // A fixed crop size takes priority. A zero export size falls back to the rounded crop
        // region, so 1279.6 x 720.2 becomes 1280 x 720. Otherwise the configured export size is
        // used.
        if (transformSettings.aspectConfig.isHasFixedSize) {
            exportWidth = transformSettings.aspectConfig.cropWidth
            exportHeight = transformSettings.aspectConfig.cropHeight
        } else if (videoSaveSettings.exportSize.isZero) {
            val crop = showState.getCropRegion(MultiRect.obtain())
            exportWidth = crop.width.roundToInt()
            exportHeight = crop.height.roundToInt()
            // The pooled rect is recycled once its size has been read.
            crop.recycle()
        } else {
            exportWidth = videoSaveSettings.exportSize.width
            exportHeight = videoSaveSettings.exportSize.height
        }
        // Uses 30 fps when no video source is loaded.
        exportFPS = loadState.videoSource?.frameRate ?: 30

        // A null or non-positive configured bitrate falls back to the source bitrate, which throws
        // if there is no source. A non-positive trim end falls back to the video duration
        // converted to nanoseconds, so 5,000,000 µs becomes 5,000,000,000 ns.
        videoEncoder = NativeVideoEncoder(
            loadSettings.source,
            exportPath,
            width = exportWidth,
            height = exportHeight,
            frameRate = exportFPS,
            targetBitrate = videoSaveSettings.bitRate?.takeUnless { it <= 0 }
                ?: loadState.videoSource!!.bitRate,
            videoFormat = videoSaveSettings.exportFormat,
            startTimeInNanoseconds = trimSettings.startTimeInNanoseconds,
            endTimeInNanoseconds = trimSettings.endTimeInNanoseconds.takeIf { it > 0 }
                ?: videoState.durationInMicroseconds * 1000,
            delayBetweenKeyFrame = videoSaveSettings.iFrameIntervalInSeconds,
            noOperation = !saveSettings.hasOperations(videoSaveSettings.allowFastTrim),
        )

    }

    override fun startChunkBench() {
        if (!videoEncoder.fastTrimMode) {
            videoEncoder.enable()
        }
    }

    override fun processChunk(iterationStep: Int): Boolean {
        val maxTimeInNanoSeconds = (trimSettings.endTimeInNanoseconds.takeIf { it > 0 }
            ?: videoState.durationInMicroseconds * 1000).butMin(1)

        if (videoEncoder.fastTrimMode) {
            // Keeps copying until the encoder returns a negative value. Every non-negative value
            // is reported as progress against the end time.
            while (true) {
                val progress = videoEncoder.copyRemainingFramesFromSource()
                if (progress < 0) {
                    break
                }
                progressState.setExportProgress(0, maxTimeInNanoSeconds, progress)
            }
            return true
        } else if (videoState.hasNextFrame) {
            val crop = showState.getCropRegion(MultiRect.obtain())
            val texture = requestTile(crop)
            crop.recycle()
            previewTexture = texture

            // Progress is measured from the trim start. With a start of 2 s, an end of 10 s and a
            // frame at 6 s, it reports 4 s of 8 s.
            progressState.setExportProgress(
                0,
                maxTimeInNanoSeconds - trimSettings.startTimeInNanoseconds,
                videoState.presentationTimeInNanoseconds - trimSettings.startTimeInNanoseconds
            )

            videoEncoder.addFrame(texture)
            videoState.wantNextFrame()
            return false
        }

        return true
    }

    override fun interruptChunkBench() {
        if (!videoEncoder.fastTrimMode) {
            videoEncoder.disable()
        }
        // Hands the last tile to the preview and drops the reference, so it is shown only once.
        previewTexture?.also { updatePreviewTexture(it) }
        previewTexture = null
    }

    override fun finishingExport() {
        videoEncoder.finalizeVideo()
    }
}
