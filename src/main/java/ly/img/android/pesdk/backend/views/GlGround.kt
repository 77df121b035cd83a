/*
 * Draws the editor's GL preview through a RoxOperator and sends touch input either to canvas pan
 * and zoom or to the layers. glSetup creates the operator only once the stage has a size and the
 * show state has an image rect. Each GL frame then clears to the background color and lets the
 * operator render, as a preview or, after startExport, as an export. Touches are mapped into image
 * space with the inverse of uiSafeTransformation, which is copied into glSafeTransformation at the
 * start of each frame. renderOffscreen passes a bitmap request to the frame through companion
 * flags and waits for the result.
 */
package ly.img.android.pesdk.backend.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.opengl.GLES20
import android.util.AttributeSet
import android.view.MotionEvent

import java.util.Objects

import kotlin.math.max
import kotlin.math.min

import ly.img.android.R
import ly.img.android.opengl.canvas.GlClearScissor
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.RectRecycler
import ly.img.android.pesdk.backend.model.chunk.Transformation
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.LayerListSettings
import ly.img.android.pesdk.backend.model.state.SaveSettings
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.operator.rox.RoxOperation
import ly.img.android.pesdk.backend.operator.rox.RoxOperator
import ly.img.android.pesdk.backend.views.abstracts.ImgLyUISurfaceView
import ly.img.android.pesdk.utils.MathUtils
import ly.img.android.pesdk.utils.ResourceUtils
import ly.img.android.pesdk.utils.TransformedMotionEvent

/**
 * the GlGround shows the preview for the Editor
 */
open class GlGround @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ImgLyUISurfaceView(context, attrs, defStyleAttr), RoxOperator.Callback {
    /**
     * RGBA components as floats, opaque black by default. They are passed to the viewport clear on
     * every frame and replaced from LayerListSettings on attach or in onSetBackgroundColor.
     */
    private var backgroundColor: FloatArray = floatArrayOf(0f, 0f, 0f, 1f)

    /**
     * Snapshot of uiSafeTransformation taken at the start of each onDrawLayer, so the offscreen
     * region is computed with the transformation of the frame being drawn.
     */
    protected var glSafeTransformation: Transformation = Transformation.permanent()

    /**
     * View size in pixels with origin 0,0. glSetup refuses to build the operator while it is
     * empty, and layers receive its width and height.
     */
    protected var stage = Rect()
    @Volatile
    private var hasBusyRedrawRequest = false

    /**
     * Width-to-height ratio of the first size seen; Float.MIN_VALUE marks it as unset, and later
     * resizes keep the first value.
     */
    private var stageRatio = Float.MIN_VALUE

    private var saveSettings: SaveSettings? = null

    @Volatile
    private var renderIdle = true
    /**
     * Created in glSetup, and onDrawLayer dereferences it, so drawing relies on glSetup having
     * returned true first.
     */
    var roxOperator: RoxOperator? = null

    private var layerListSettings: LayerListSettings? = null
    private var transformSettings: TransformSettings? = null
    /**
     * Set only by startExport. While true, the operator renders in export mode and background
     * rendering is allowed.
     */
    private var whileDrawExport = false


    /**
     * Background rendering is allowed only after startExport has been called.
     */
    override fun getAllowBackgroundRender(): Boolean {
        return whileDrawExport
    }

    override fun invalidate() {
        super.invalidate()
    }


    @Deprecated("Use render() instead", replaceWith = ReplaceWith("render()", "ly.img.android.pesdk.backend.views.abstracts.ImgLyUISurfaceView"))
    override fun postInvalidate() {
        super.postInvalidate()
    }

    private var needSetup = true

    /**
     * True once the active layer has been given a motion event in the current gesture. If pan,
     * zoom or click takes over, the layer is told its event was canceled and the flag is cleared.
     */
    private var layerHasReceivedMotionEvent = false

    /**
     * Zoom factor relative to the scale that fits the crop into the visible stage, clamped to the
     * range 1..MAX_ZOOM.
     */
    private var zoomScale: Float = 1.0f

    /**
     * The offset value for the translation
     */
    private var zoomOffsetX: Float = 0f
    /**
     * Offsets are in screen pixels. They are limited so that an image larger than the visible
     * stage never shows an edge inside it, and they stay 0 when the image fits.
     */
    private var zoomOffsetY: Float = 0f

    /**
     * Values captured at each checkpoint event. During a gesture, the new zoom and offsets are
     * computed from these plus the gesture's total difference, not accumulated per event.
     */
    private var startZoomOffsetX: Float = 0f
    private var startZoomOffsetY: Float = 0f
    private var startZoomScale: Float = 0f
    /**
     * Records whether the previous event was handled as pan or zoom. Once either is set, events
     * that qualify for neither are swallowed until release.
     */
    private var isInPanAction = false
    private var isInZoomAction = false
    /**
     * Reused buffers for the image point (the crop center) and the screen point it should land on,
     * both passed to setTransformation.
     */
    private val onImageCenterPos = floatArrayOf(0f, 0f)
    private val onScreenCenterPos = floatArrayOf(0f, 0f)

    internal fun onSetBackgroundColor(layerListSettings: LayerListSettings) {
        this.backgroundColor = layerListSettings.getBackgroundColor()
        render()
    }

    /**
     * Disables these states before each frame so that the clear and the operator draw start from
     * them, whatever earlier GL work left enabled.
     */
    override fun onDrawGl() {
        // Disable GL states
        GLES20.glDisable(GLES20.GL_BLEND)
        GLES20.glDisable(GLES20.GL_DITHER)
        GLES20.glDisable(GLES20.GL_CULL_FACE)
        GLES20.glDisable(GLES20.GL_POLYGON_OFFSET_FILL)
        GLES20.glDisable(GLES20.GL_SAMPLE_COVERAGE)
        GLES20.glHint(GLES20.GL_GENERATE_MIPMAP_HINT, GLES20.GL_NICEST)
        GlClearScissor.viewPortClear(backgroundColor[0], backgroundColor[1], backgroundColor[2], backgroundColor[3])

        onDrawLayer()
    }

    /**
     * Returns false, leaving roxOperator unset, until the stage has a positive size and an image
     * rect exists. On success, the operator gets the show state's preview operation classes, the
     * export stack from the imgly_operator_export_stack array resource, and this view as the
     * callback for onResultDirty.
     */
    override fun glSetup(): Boolean {
        if (stage.width() > 0 && stage.height() > 0 && showState.getImageRect() != null) {
            roxOperator = RoxOperator(Objects.requireNonNull<StateHandler>(stateHandler))
            roxOperator!!.setOperations(*showState.roxOperationClasses)
            @Suppress("UNCHECKED_CAST")
            roxOperator!!.setExportOperations(*ResourceUtils.recursiveClassArrayLoad(R.array.imgly_operator_export_stack, RoxOperation::class.java) as Array<out Class<out RoxOperation>>)
            roxOperator!!.setCallback(this)
            return true
        }
        return false
    }

    override fun onResultDirty() {
        render()
    }

    fun startExport() {
        whileDrawExport = true
    }


    /**
     * Runs on each frame after the clear. In export mode the operator renders with false and no
     * preview bookkeeping is done. Otherwise it renders the preview, tells the show state a frame
     * is done and, if renderOffscreen is waiting, publishes the captured bitmap for it.
     */
    fun onDrawLayer() {
        glSafeTransformation.set(uiSafeTransformation)

        if (whileDrawExport) {
            roxOperator!!.render(false)
        } else {
            roxOperator!!.render(true)
            showState.glPreviewRendered()
            if (needTestDraw) {
                offscreenTestDrawResult = renderOffscreenFromGlMainThread()
            }
        }
    }

    fun previewForceRendering() {
        render()
    }

    /**
     * Registers this view as the show state's current preview display, caches the settings models,
     * and copies the world transformation and background color. Layers get onAttached here and
     * again in onAttachLayer, where a true result also passes them the stage size; the view then
     * draws.
     */
    override fun onAttachedToUI(stateHandler: StateHandler?) {
        super.onAttachedToUI(stateHandler)
        showState.currentPreviewDisplay = this
        saveSettings = stateHandler!!.getSettingsModel(SaveSettings::class.java)
        layerListSettings = stateHandler.getStateModel(LayerListSettings::class.java)
        transformSettings = stateHandler.getStateModel(TransformSettings::class.java)
        // The obtained transformation is recycled as soon as its values have been copied.
        val worldTransformation = showState.obtainWorldTransformation()
        uiSafeTransformation.set(worldTransformation)
        worldTransformation.recycle()
        backgroundColor = stateHandler.getSettingsModel(LayerListSettings::class.java).getBackgroundColor()

        layerListSettings!!.layerSettingsList.forEach { settings ->
            settings.layer.onAttached()
        }

        onAttachLayer()
        render()
    }


    /**
     * Does nothing unless attached. For each layer, a true result from onAttached is followed by
     * onSizeChanged with the current stage size.
     */
    internal fun onAttachLayer() {
        if (isAttached()) {
            layerListSettings!!.layerSettingsList.forEach { settings ->
                val layer = settings.layer
                if (layer.onAttached()) {
                    layer.onSizeChanged(stage.width(), stage.height())
                }
            }
        }
    }

    /**
     * Reverses onAttachedToUI: it detaches every layer and clears the show state's reference to
     * this view.
     */
    override fun onDetachedFromUI(stateHandler: StateHandler) {
        super.onDetachedFromUI(stateHandler)
        layerListSettings!!.layerSettingsList.forEach { settings ->
            settings.layer.onDetached()
        }
        showState.currentPreviewDisplay = null
    }


    /**
     * World transformation copied from the show state on attach and on each transformation change;
     * touch events are mapped through its inverse.
     */
    protected var uiSafeTransformation: Transformation = Transformation.permanent()

    init {
        id = R.id.glGroundView
    }


    /**
     * Listener for transformation changes in the show state; it copies the new world
     * transformation and redraws.
     */
    fun onTransformationChanges(showState: EditorShowState) {
        val worldTransformation = showState.obtainWorldTransformation()
        uiSafeTransformation.set(worldTransformation)
        worldTransformation.recycle()
        render()
    }


    /**
     * Maps the screen event into image space with the inverse transformation, dispatches it, and
     * recycles both obtained objects before returning.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val inverted = uiSafeTransformation.obtainInverted()
        val transformedMotionEvent = TransformedMotionEvent.obtain(event, inverted)
        inverted.recycle()
        val result = onTouchEvent(transformedMotionEvent)
        transformedMotionEvent.recycle()
        return result
    }

    /**
     * Picks one handling per event. Pan needs canvas mode 1 and one pointer, and zoom needs mode 2
     * and two pointers. Double tap wins over click, click wins over pan and zoom, and any other
     * event goes to the active layer. Every path returns true.
     */
    fun onTouchEvent(event: TransformedMotionEvent): Boolean {
        // Canvas modes: 1 = pan, 2 = zoom, 4 = click, 8 = double tap
        val doPan = showState.hasCanvasMode(1) && event.pointerCount == 1
        val doZoom = showState.hasCanvasMode(2) && event.pointerCount == 2
        val click = showState.hasCanvasMode(4) && event.hasClicked()
        val doubleTap = showState.hasCanvasMode(8) && event.hasDoubleTapped()

        val listenToEvents: Boolean

        // Example: lifting one finger of a two-finger zoom leaves one pointer; if pan mode is off,
        // that event is swallowed here instead of reaching the layer, and a release ends the
        // gesture.
        if (isInZoomAction || isInPanAction) {
            if (doZoom || doPan) {
                listenToEvents = true
            } else {
                if (event.isRelease) {
                    if (layerHasReceivedMotionEvent) {
                        layerHasReceivedMotionEvent = false
                        showState.notifyCanceledLayerEvent()
                    }

                    showState.notifyLayerTouchEnd()
                    isInPanAction = false
                    isInZoomAction = false
                }
                return true
            }
        } else {
            listenToEvents = doPan || doZoom
        }

        // Stores the current mode so that the next event knows a pan or zoom is in progress.
        isInPanAction = doPan
        isInZoomAction = doZoom

        if (doubleTap) {
            showState.notifyLayerDoubleTapped()
        } else if (click) {
            if (layerHasReceivedMotionEvent) {
                layerHasReceivedMotionEvent = false
                showState.notifyCanceledLayerEvent()
            }

            // The search runs from the last layer to the first, so the topmost layer that accepts
            // the click is selected; null is passed when no layer accepts it.
            var activeLayerSettings: LayerListSettings.LayerSettings? = null

            layerListSettings!!.let {
                val list = it.layerSettingsList
                var i = list.size
                while (--i >= 0) {
                    list[i].let {
                        if (it.layer.doRespondOnClick(event)) {
                            activeLayerSettings = it
                            return@let
                        }
                    }

                    if (activeLayerSettings != null) {
                        return@let
                    }
                }
            }

            layerListSettings!!.setSelected(activeLayerSettings)
        } else if (listenToEvents) {
            if (layerHasReceivedMotionEvent) {
                layerHasReceivedMotionEvent = false
                showState.notifyCanceledLayerEvent()
            }
            // A checkpoint stores the current zoom and offsets as the base for the differences
            // that follow.
            if (event.isCheckpoint) {
                startZoomOffsetX = zoomOffsetX
                startZoomOffsetY = zoomOffsetY
                startZoomScale = zoomScale
            } else {
                val diff = event.obtainTransformDifference()
                val screenDifference = event.screenEvent.obtainTransformDifference()
                val visibleStage = showState.getVisibleStage(MultiRect.obtain())
                val cropRect = transformSettings!!.obtainCropRect()

                // The scale change is read from the untransformed screen event, so it does not
                // depend on the current image transformation.
                zoomScale = MathUtils.clamp(startZoomScale * screenDifference.scale, 1f, MAX_ZOOM)

                // Do not push way to out the image
                val minScale = max(0.001f,
                        min(visibleStage.width() / cropRect.width(), visibleStage.height() / cropRect.height()))
                // new value
                val scale = minScale * zoomScale

                // Half the amount by which the scaled crop exceeds the visible stage, or 0 when it
                // fits. Example: a crop 1000 wide in a 500-wide stage with minScale 0.5 and
                // zoomScale 2 gives a scale of 1 and a maxZoomX of 250, so the offset stays within
                // -250..250.
                val maxZoomX = max((cropRect.width() * scale - visibleStage.width()) / 2, 0f)
                val maxZoomY = max((cropRect.height() * scale - visibleStage.height()) / 2, 0f)

                // Dragging right (positive xDiff) lowers the offset, which moves the screen target
                // of the crop center to the right, so the image follows the finger.
                zoomOffsetX = MathUtils.clamp(startZoomOffsetX - screenDifference.xDiff, -maxZoomX, maxZoomX)
                zoomOffsetY = MathUtils.clamp(startZoomOffsetY - screenDifference.yDiff, -maxZoomY, maxZoomY)

                // The crop center is pinned to the visible stage center shifted by the offsets,
                // and the computed scale is applied around that point.
                onImageCenterPos[0] = cropRect.centerX()
                onImageCenterPos[1] = cropRect.centerY()

                onScreenCenterPos[0] = visibleStage.centerX() - zoomOffsetX
                onScreenCenterPos[1] = visibleStage.centerY() - zoomOffsetY

                showState.setTransformation(scale, onImageCenterPos, onScreenCenterPos)

                diff.recycle()
                cropRect.recycle()
                visibleStage.recycle()
            }
        } else {
            // Plain touches go to the active layer. Touch start and end notifications bracket the
            // gesture, and the flag records that a later pan, zoom or click must cancel it.
            layerListSettings!!.let { layerList ->
                if (event.isCheckpoint) {
                    showState.notifyLayerTouchStart()
                }

                val activeLayer = layerList.getActive()?.layer

                if (activeLayer != null) {
                    layerHasReceivedMotionEvent = true
                    activeLayer.onMotionEvent(event)
                }

                if (event.isRelease) {
                    showState.notifyLayerTouchEnd()
                }
            }

        }

        // A release resets every gesture state, whichever branch handled the event.
        if (event.isRelease) {
            layerHasReceivedMotionEvent = false
            isInPanAction = false
            isInZoomAction = false
        }
        return true
    }


    /**
     * Converts the visible image region under glSafeTransformation to a rounded pixel rect and
     * flips its y to a bottom-left origin. Example: a stage height of 1000 and a region bottom of
     * 800 give startY 200. cropTestDraw chooses between that region and the whole buffer.
     */
    fun renderOffscreenFromGlMainThread(): Bitmap {
        val fb: GlFrameBufferTexture? = null

        val multiRect = MultiRect.obtain()
        val region = showState.getVisibleImageRegion(glSafeTransformation, multiRect).obtainRounded()

        val startX = region.left
        val startY = stage.height() - region.bottom
        val width = region.width()
        val height = region.height()

        RectRecycler.recycle(multiRect)
        RectRecycler.recycle(region)

        return if (cropTestDraw) {
            fb!!.copyToBitmap(startX, startY, width, height)
        } else {
            fb!!.copyToBitmap()
        }
    }

    /**
     * Blocks the caller by polling every millisecond. It first waits for any pending request, then
     * sets the flags and requests a frame, and waits until onDrawLayer publishes a bitmap, which
     * is the only place the result is set. Synchronized orders callers on this instance, but the
     * flags live in the companion and are shared by all instances.
     */
    @Synchronized
    fun renderOffscreen(cropToFit: Boolean): Bitmap {
        while (needTestDraw) {
            try {
                Thread.sleep(1)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }

        }
        offscreenTestDrawResult = null
        needTestDraw = true
        cropTestDraw = cropToFit
        render()

        while (offscreenTestDrawResult == null) {
            try {
                Thread.sleep(1)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }

        }

        // Returns a new mutable ARGB_8888 copy, then clears the shared slot and the request flag
        // so the next request can proceed.
        val bitmap = offscreenTestDrawResult!!.copy(Bitmap.Config.ARGB_8888, true)
        offscreenTestDrawResult = null
        needTestDraw = false
        return bitmap
    }


    companion object {
        /**
         * Upper bound for zoomScale, a multiple of the fit-to-stage scale; it is mutable and
         * shared by all instances.
         */
        var MAX_ZOOM = 30f

        /**
         * Handshake flags between renderOffscreen and the frame; they are volatile so that the
         * polling thread sees writes made by the drawing thread.
         */
        @Volatile
        private var needTestDraw: Boolean = false

        @Volatile
        private var cropTestDraw: Boolean = false

        @Volatile
        private var offscreenTestDrawResult: Bitmap? = null
    }


    /**
     * Refits the image to the stage when the show state's scale is below 1.01.
     */
    protected fun updateStageOverlap() {
        if (showState.scale < 1.01f) {
            showState.fitImageToStage(true)
        }

    }


    /**
     * Keeps stageRatio from the first size, sets the stage to the new size and forwards it to
     * every layer; layerListSettings must already have been set by onAttachedToUI.
     */
    override fun onSizeChanged(sizeX: Int, sizeY: Int, oldSizeX: Int, oldSizeY: Int) {
        super.onSizeChanged(sizeX, sizeY, oldSizeX, oldSizeY)
        stageRatio = if (stageRatio != Float.MIN_VALUE) stageRatio else sizeX.toFloat() / sizeY
        stage.set(0, 0, sizeX, sizeY)

        layerListSettings!!.layerSettingsList.forEach { layerSettings ->
            layerSettings.layer?.onSizeChanged(stage.width(), stage.height())
        }
    }

    /**
     * After the view's own drawing, each UI overlay drawer from the show state paints on the
     * canvas in list order.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val uiOverlayDrawers = showState.getUiOverlayDrawers()
        for (i in 0 until uiOverlayDrawers.size) {
            uiOverlayDrawers[i].onDrawUI(canvas)
        }
    }

    /**
     * Any two objects of the same runtime class compare as equal here.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && javaClass == other.javaClass
    }

    /**
     * Plain render requests are not forced.
     */
    final override fun render() {
        render(false)
    }

    /**
     * Frames are requested only while attached, or while SaveSettings reports export mode, which
     * lets export frames be drawn even when detached.
     */
    override fun render(force: Boolean) {
        if (isAttached() || saveSettings?.isInExportMode() == true) {
            super.render(force)
        }
    }

    protected fun onPauseEvent2() {
        onPauseEvent()
    }

    protected fun onResumeEvent2() {
        onResumeEvent()
    }
}
