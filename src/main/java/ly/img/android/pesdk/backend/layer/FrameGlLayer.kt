/*
 * Draws a decorative frame over the cropped image in GL and lets the user pan, pinch and rotate
 * the crop underneath it. reloadFrame either clears the texture at once or hands the work to
 * frameReloadTask, which draws the frame into a bitmap sized to the visible region and uploads it
 * to frameTexture. onDrawLayer maps that texture onto the requested region with an opacity color
 * matrix. In export mode it first rebuilds the bitmap at the export region's size. Touch handling
 * rewrites TransformSettings relative to a snapshot taken at each gesture checkpoint, and onDrawUI
 * darkens the stage outside the visible image.
 */
package ly.img.android.pesdk.backend.layer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.opengl.GLES20
import ly.img.android.opengl.canvas.GlRect
import ly.img.android.opengl.textures.GlImageTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.frame.FrameDrawer
import ly.img.android.pesdk.backend.layer.base.GlLayer
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.RecyclerMark
import ly.img.android.pesdk.backend.model.config.FrameAsset
import ly.img.android.pesdk.backend.model.state.FrameSettings
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.operator.rox.models.Requested
import ly.img.android.pesdk.backend.programs.GlProgramFrameOpacity
import ly.img.android.pesdk.kotlin_extension.butMax
import ly.img.android.pesdk.utils.BitmapFactoryUtils
import ly.img.android.pesdk.utils.ColorMatrixUtils
import ly.img.android.pesdk.utils.ThreadUtils
import ly.img.android.pesdk.utils.TransformedMotionEvent
import kotlin.math.roundToInt

class FrameGlLayer(stateHandler: StateHandler, private var settings: FrameSettings) : GlLayer(stateHandler) {

    private val transformSettings by lazy { stateHandler.resolve<TransformSettings>() }

    private val frameRect by SetupInit { GlRect() }
    private val frameTexture by SetupInit {
        GlImageTexture().apply {
            // Clamp-to-edge keeps border samples from wrapping to the opposite side of the frame
            // bitmap when it is stretched.
            setBehave(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE)
        }
    }
    private val frameDrawProgram by SetupInit { GlProgramFrameOpacity() }

    private val imageRectF = RectF()

    /**
     * Holds the config whose bitmap was last loaded, so drawing uses the frame actually in the
     * texture even after settings already name a new one.
     */
    private var currentFrameConfig = settings.frameConfig
    private var isMoving: Boolean = false
    /**
     * Gesture start values captured at each checkpoint; every later move is applied to these
     * rather than to the last result, so small per-event errors do not add up.
     */
    private var startX: Float = 0F
    private var startY: Float = 0F
    private var startRotation: Float = 0F
    private val outerRangePaint = Paint()
    private val startCropRect: MultiRect = MultiRect.permanent()


    override fun glSetup(): Boolean {
        reloadFrame()
        return true
    }

    override fun onDrawLayer(requested: Requested) {
        val frameConfig = currentFrameConfig

        if (frameConfig.isNonFrame) return

        // Preview draws into the fit rect of the current transformation. Export draws the frame
        // bitmap synchronously at the export region's size and uses that region as the shape. Both
        // rects are recycled after drawing.
        val frame = if (requested.isPreviewMode) {
            transformSettings.obtainFitRect(requested.transformation)
        } else {
            createFrame(frameConfig, requested)
            MultiRect.obtain(requested.region)
        }
        val vertices = requested.region

        frameDrawProgram.also { program ->
            program.setProgramConfig(frameTexture.isExternalTexture)
            frameRect.setShape(frame, vertices = vertices)

            frameRect.enable(program)
            program.setUniformImage(frameTexture)
            program.setAndroidColorMatrix(ColorMatrixUtils.generateOpacityMatrix(settings.frameOpacity))

            frameRect.draw()
            frameRect.disable()
        }

        frame.recycle()
    }

    override fun isRelativeToCrop(): Boolean = true

    override fun onActivated() {
        super.onActivated()
        showState.fitImageToStage(true)
    }

    override fun onDeactivated() {
        super.onDeactivated()
        showState.fitImageToStage(true)
    }

    override fun onMotionEvent(event: TransformedMotionEvent) {
        super.onMotionEvent(event)

        if (isEnabled) {
            val cropRect = transformSettings.obtainCropRect()

            if (event.isRelease) {
                isMoving = false
                showState.fitImageToStage(cropRect, false)
            } else {
                // A checkpoint starts or restarts a gesture, so the crop state at that moment
                // becomes the baseline.
                if (event.isCheckpoint) {
                    startX = cropRect.centerX()
                    startY = cropRect.centerY()
                    startRotation = transformSettings.rotation
                    startCropRect.set(cropRect)

                    isMoving = true
                } else if (isMoving) {
                    val diff = event.obtainTransformDifference()
                    // Reset to the baseline first, so the transform difference is measured from
                    // the gesture start.
                    cropRect.set(startCropRect)

                    // Scale
                    cropRect.scaleCentered(1 / diff.scale)

                    // Move
                    cropRect.setCenter(startX - diff.xDiff, startY - diff.yDiff)

                    transformSettings.cropRect = cropRect

                    transformSettings.rotation = startRotation + diff.angleDiff
                    diff.recycle()

                    showState.fitImageToStage(false)
                }
            }
            cropRect.recycle()
        }
    }

    override fun onDrawUI(canvas: Canvas) {
        super.onDrawUI(canvas)
        if (isEnabled) {
            outerRangePaint.color = if (isMoving) OUTER_RANGE_DRAG_COLOR else OUTER_RANGE_IDLE_COLOR
            outerRangePaint.style = Paint.Style.FILL

            val width = canvas.width.toFloat()
            val height = canvas.height.toFloat()

            // Four non-overlapping bands surround the visible region. For a 1000x800 canvas and
            // region (100,50,900,750), the top band is y 0..50 across the full width, the side
            // bands cover x 0..100 and 900..1000 for y 50..750, and the bottom band is y 750..800.
            showState.obtainVisibleImageRegion().also { clipRect ->
                canvas.drawRect(0F, 0F, width, clipRect.top, outerRangePaint)
                canvas.drawRect(0F, clipRect.top, clipRect.left, clipRect.bottom, outerRangePaint)
                canvas.drawRect(clipRect.right, clipRect.top, width, clipRect.bottom, outerRangePaint)
                canvas.drawRect(0F, clipRect.bottom, width, height, outerRangePaint)
                clipRect.recycle()
            }
        }
    }

    @Synchronized
    protected fun reloadFrame() {
        val frameConfig = settings.frameConfig
        // Clearing to the empty bitmap needs no drawing and happens here. Building a real frame is
        // left to the task.
        if (!frameConfig.isNonFrame) {
            frameReloadTask.invoke()
        } else {
            currentFrameConfig = frameConfig
            frameTexture.setBitmapFromWorker(BitmapFactoryUtils.NOTHING_BITMAP)
            render()
        }
    }

    @Synchronized
    private fun createFrame(frameConfig: FrameAsset, requested: Requested? = null) {
        // Each obtained rect is chained onto this mark through alsoRecyclable and last, so the
        // single recycle at the end releases all of them.
        val lastRecycler = RecyclerMark.obtain()
        if (!frameConfig.isNonFrame) {

            // The obtained rect is chained into the recycler mark and recycled with it
            val imageCropRect = if (requested == null) {
                showState.obtainVisibleImageRegion().also { vis ->
                    lastRecycler.last.alsoRecyclable = vis
                    lastRecycler.last = vis
                }
            } else {
                transformSettings.obtainCropRect().also { vis ->
                    lastRecycler.last.alsoRecyclable = vis
                    lastRecycler.last = vis
                }
            }


            // Export draws into the requested region. Otherwise the crop region is both the
            // destination and the drawing area.
            val visibleImageRegion = requested?.region ?: imageCropRect

            // Bitmap size comes from the rounded region size, bounded through butMax by half of
            // GlTexture.maxTextureSize.
            val frame = Bitmap.createBitmap(
                butMax(visibleImageRegion.width().roundToInt(), GlTexture.maxTextureSize / 2),
                butMax(visibleImageRegion.height().roundToInt(), GlTexture.maxTextureSize / 2),
                Bitmap.Config.ARGB_8888)
            val canvas = Canvas(frame)
            // The scale is the ratio of bitmap size to region size. A 1000-wide region drawn into
            // a 500-wide bitmap gives 0.5, so region coordinates still land inside the bitmap.
            canvas.scale(
                butMax(frame.width / visibleImageRegion.width(), 1F),
                butMax(frame.height / visibleImageRegion.height(), 1F)
            )
            canvas.drawColor(0, PorterDuff.Mode.CLEAR)

            // The rounded-out rect is wrapped in its own mark so it joins the same recycle chain.
            val frameDestination = imageCropRect.obtainRoundOut()
            val destinationRecycler = RecyclerMark.obtain()
            destinationRecycler.wrappedObj = frameDestination
            lastRecycler.last.alsoRecyclable = destinationRecycler
            lastRecycler.last = destinationRecycler

            FrameDrawer.draw(frameConfig, canvas, frameDestination, visibleImageRegion, settings.frameScale)

            frameTexture.setBitmapFromWorker(frame)
        }
        lastRecycler.recycle()
    }

    /**
     * GL objects exist only after setup, so rendering earlier would have nothing to draw.
     */
    internal fun onLayerDirty() {
        if (isSetupDone) {
            render()
        }
    }

    fun onSettingsChangeEvent() {
        if (isSetupDone) {
            reloadFrame()
        }
    }

    /**
     * The frame is rebuilt for the new image rect only once setup has run, but a render is
     * requested in every case.
     */
    override fun setImageRect(rect: Rect) {
        imageRectF.set(rect)
        if (isSetupDone) {
            reloadFrame()
        }
        render()
    }

    /**
     * Any two FrameGlLayer instances compare equal, so hash-based collections treat them as one
     * entry.
     */
    override fun equals(other: Any?) = other != null && javaClass == other.javaClass

    override fun hashCode() = javaClass.hashCode()


    private val frameReloadTask = object : ThreadUtils.ReplaceThreadRunnable(frameLoadTaskId) {
        @Synchronized
        override fun run() {
            val frameConfig = settings.frameConfig
            currentFrameConfig = frameConfig
            createFrame(frameConfig)
            render()
        }
    }

    companion object {
        private var frameLoadTaskId = "FrameLoad"

        /**
         * The outside area is opaque black when idle and partly transparent black while dragging,
         * so the image beyond the crop stays faintly visible during a gesture.
         */
        var OUTER_RANGE_IDLE_COLOR = 0xff000000.toInt()
        var OUTER_RANGE_DRAG_COLOR = 0xcc000000.toInt()
    }
}
