/*
 * Loads the editor's source (a video, an image, or a bundled placeholder for broken files) into a
 * GlSourceTileTexture and, on each pipeline request, copies the requested region into a reused
 * frame buffer texture. glSetup builds the tile texture and the shared preview texture, then
 * uploads the source. doOperation writes the tile texture's presentation time and key-frame flag
 * back into VideoState. Editor and video event handlers forward pause, resume, seeking, trimming
 * and playback to the tile texture, and those that touch it check first that glSetup has assigned
 * it. In export mode the tile texture runs frame by frame: a next-frame request sets an atomic
 * flag that the next non-preview render consumes before drawing.
 */
package ly.img.android.pesdk.backend.operator.rox

import android.opengl.GLES20

import java.util.concurrent.atomic.AtomicBoolean

import kotlin.math.roundToInt

import ly.img.android.R
import ly.img.android.opengl.canvas.GlObject
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlSourceTileTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.decoder.VideoSource
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.state.LoadSettings
import ly.img.android.pesdk.backend.model.state.LoadState
import ly.img.android.pesdk.backend.model.state.SaveSettings
import ly.img.android.pesdk.backend.model.state.TrimSettings
import ly.img.android.pesdk.backend.model.state.VideoState
import ly.img.android.pesdk.backend.operator.rox.models.Requested
import ly.img.android.pesdk.kotlin_extension.butMin

/**
 * An operation which loads the source image or video into the pipeline.
 * @see ImageSource
 */
public open class RoxLoadOperation : RoxGlOperation() {

    /**
     * Held in the companion, so one preview texture is shared by every instance; each glSetup
     * replaces it.
     */
    public companion object {
        /**
         * Shared square preview texture, filled while rendering in preview mode.
         */
        public var previewTexture by GlObject.GlContextBound<GlFrameBufferTexture?> { null }
    }

    /**
     * Initialized by glSetup()
     * @see glSetup
     */
    private lateinit var sourceTileTexture: GlSourceTileTexture

    /**
     * Resolved from stateHandler on first use, not during construction.
     */
    private val loadState: LoadState by lazy { stateHandler.getStateModel(LoadState::class.java) }
    private val videoState: VideoState by lazy { stateHandler.getStateModel(VideoState::class.java) }
    private val loadSettings: LoadSettings by lazy { stateHandler.getStateModel(LoadSettings::class.java) }
    private val saveSettings: SaveSettings by lazy { stateHandler.getStateModel(SaveSettings::class.java) }

    /**
     * One texture reused for every request; doOperation resizes it to the requested width and
     * height each time.
     */
    private val requestedTexture: GlFrameBufferTexture by SetupInit { GlFrameBufferTexture() }

    override val estimatedMemoryConsumptionFactor = 1f

    /**
     * Set when the export requests the next video frame,
     * cleared once the next render pass waits for that frame.
     */
    private var waitForNextVideoFrame = AtomicBoolean(false)

    override fun glSetup(): Boolean {
        val tileTexture = GlSourceTileTexture()
        // Outside export mode, a decoder update triggers a re-render; during export, new frames
        // are pulled through onVideoExportRequestNextFrame, which flags the operation dirty
        // itself.
        tileTexture.onUpdate = {
            // In export mode the operation should never marked as dirty
            if (!saveSettings.isInExportMode) flagAsDirty()
        }

        // Start/pass video and audio playback
        tileTexture.setVideoAndAudioFrame(videoState.presentationTimeInNanoseconds, videoState.isPlaying)
        // Assigned only after it is configured, so the isInitialized checks in the other methods
        // see a ready texture.
        sourceTileTexture = tileTexture

        // The preview side scales with density, e.g. uiDensity 2.0 gives 144 by 144 pixels.
        val initSize = 72f * uiDensity
        previewTexture = GlFrameBufferTexture(initSize.roundToInt(), initSize.roundToInt()).apply {
            setBehave(GLES20.GL_LINEAR)
        }

        // Must run after sourceTileTexture is assigned, since uploadImageToTexture does nothing
        // until then.
        uploadImageToTexture()

        if (saveSettings.isInExportMode) {
            sourceTileTexture.startFrameByFrameMode(videoState.presentationTimeInNanoseconds)
        }
        return true
    }

    override fun onRelease() {
        super.onRelease()
        // Release can happen before glSetup has run, so the texture may not exist yet.
        if (this::sourceTileTexture.isInitialized) sourceTileTexture.stopVideoAndAudioDecoding()
    }

    // Pipeline section ---------------------------------------------------------------------------

    override fun doOperation(requested: Requested): GlTexture {
        // Ensure there is a gl texture to render the image to.
        if (!requested.isPreviewMode) {
            // A non-preview render re-uploads the source if the tile texture has none.
            if (!sourceTileTexture.hasSource()) {
                uploadImageToTexture()
            }
            // compareAndSet consumes the flag atomically, so one next-frame request causes at most
            // one wait even if several passes run.
            if (waitForNextVideoFrame.compareAndSet(true, false)) {
                videoState.hasNextFrame = sourceTileTexture.waitForNextFrame()
            }
        }

        // Read after the optional wait, so VideoState describes the frame actually being drawn.
        videoState.presentationTimeInNanoseconds = sourceTileTexture.presentationTimeInNanoseconds
        videoState.isKeyFrame = sourceTileTexture.isKeyFrame
        val requestedTexture = requestedTexture
        requestedTexture.changeSize(requested.width, requested.height)

        sourceTileTexture.loadBufferedTexture(requested.region, requestedTexture, !requested.isPreviewMode)

        if (requested.isPreviewMode) {
            // A pooled copy of the region is shrunk to a square of its shorter side, e.g. 1920 by
            // 1080 becomes 1080 by 1080, then returned to the pool.
            val region = MultiRect.obtain(requested.region)
            val minWH = minOf(region.width, region.height)
            region.setSize(minWH, minWH, null)
            previewTexture!!
            sourceTileTexture.loadBufferedTexture(region, previewTexture!!, false)
            region.recycle()
        }

        // If the source image is not cachable every request marks operation as dirty
        if (!canCache) flagAsDirty()
        return requestedTexture
    }

    // Stateful Section ---------------------------------------------------------------------------

    @Suppress("unused")
    protected fun editorPause() {
        // Skipped during export so pausing the editor does not stop the decoding an export relies
        // on.
        if (this::sourceTileTexture.isInitialized && !saveSettings.isInExportMode) {
            sourceTileTexture.stopVideoAndAudioDecoding()
        }
    }

    @Suppress("unused")
    protected fun editorResume() {
        if (this::sourceTileTexture.isInitialized && !saveSettings.isInExportMode) {
            sourceTileTexture.setVideoAndAudioFrame(videoState.presentationTimeInNanoseconds, videoState.isPlaying)
        }
    }

    /** Uploads the given image to the Texture */
    protected fun uploadImageToTexture() {
        if (this::sourceTileTexture.isInitialized) {
            // BROKEN shows the placeholder drawable; VIDEO turns caching off so every request
            // re-flags the operation dirty; any other type is loaded as a cacheable image.
            when (loadState.sourceType) {
                LoadState.SourceType.BROKEN -> sourceTileTexture.setSource(
                    ImageSource.create(R.drawable.imgly_broken_or_missing_file),
                    false
                )
                LoadState.SourceType.VIDEO -> {
                    sourceTileTexture.setSource(VideoSource.create(loadSettings.source!!), saveSettings.isInExportMode)
                    canCache = false
                }
                else -> {
                    sourceTileTexture.setSource(ImageSource.create(loadSettings.source), saveSettings.isInExportMode)
                    canCache = true
                }
            }
        }
    }

    @Suppress("unused")
    protected fun onVideoSeek() {
        // Read once into a local; -1 means no pending seek, and the field is reset only if no
        // newer seek time arrived meanwhile, so a later seek is not wiped.
        val seekTimeInNanoseconds = videoState.seekTimeInNanoseconds
        if (seekTimeInNanoseconds > -1 && this::sourceTileTexture.isInitialized) {
            if (seekTimeInNanoseconds == videoState.seekTimeInNanoseconds) {
                videoState.seekTimeInNanoseconds = -1
            }
            sourceTileTexture.seekTo(seekTimeInNanoseconds)
        }
    }

    @Suppress("unused")
    protected fun onVideoSeekStart() {
        if (this::sourceTileTexture.isInitialized) {
            sourceTileTexture.seekStart()
        }
    }

    @Suppress("unused")
    protected fun onVideoSeekStop() {
        if (this::sourceTileTexture.isInitialized) {
            sourceTileTexture.seekStop()
        }
    }

    @Suppress("unused")
    protected fun onVideoStart() {
        if (this::sourceTileTexture.isInitialized) {
            sourceTileTexture.startVideo()
        }
    }

    @Suppress("unused")
    protected fun onVideoStop() {
        if (this::sourceTileTexture.isInitialized) {
            sourceTileTexture.stopVideo()
        }
    }

    @Suppress("unused")
    protected fun onVideoSeekStop(trimSettings: TrimSettings) {
        // Applies the trim start and end as the tile texture's time range.
        if (this::sourceTileTexture.isInitialized) {
            sourceTileTexture.setTimeRange(
                trimSettings.startTimeInNanoseconds,
                trimSettings.endTimeInNanoseconds
            )
        }
    }

    @Suppress("unused")
    protected fun onVideoExportStarts(trimSettings: TrimSettings) {
        // flagAsDirty runs even without a texture, so a render pass is still scheduled.
        if (this::sourceTileTexture.isInitialized) {
            // The start time is never below zero.
            sourceTileTexture.startFrameByFrameMode(trimSettings.startTimeInNanoseconds.butMin(0))
        }
        flagAsDirty()
    }

    @Suppress("unused")
    protected fun onVideoExportRequestNextFrame() {
        // Set before flagAsDirty so the render it triggers sees the flag and waits for the new
        // frame.
        waitForNextVideoFrame.set(true)
        flagAsDirty()
    }

}
