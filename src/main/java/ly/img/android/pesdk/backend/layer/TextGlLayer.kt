/*
 * Renders one text layer of the editor, both as an interactive on-screen element and into the
 * OpenGL output. Text layout lives in a TextInBoundsDrawer whose bounds are scaled by the sprite
 * height divided by 1000 to reach image or screen space. Setup or a settings change calls
 * refreshTexture, which fits or updates the drawer width and then rasterises the text on a
 * background task into a GlCanvasTexture cache sized from the on-screen rect. onDrawLayer shows
 * that cached texture in preview, but for export draws the text again at the requested region
 * size. Touch gestures move, scale, rotate or widen the text box through the snapping helper and
 * write the result back into TextLayerSettings, whose events trigger rendering again. The main
 * thread and the cache task share the drawer state, the cache size arrays and the isCacheLoading
 * and wantRefresh flags.
 */
package ly.img.android.pesdk.backend.layer

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.util.Log
import kotlin.concurrent.withLock
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt
import java.util.concurrent.locks.ReentrantLock
import ly.img.android.opengl.canvas.GlLayerRect
import ly.img.android.opengl.textures.GlCanvasTexture
import ly.img.android.pesdk.backend.layer.base.GlLayer
import ly.img.android.pesdk.backend.layer.base.GlLayerBase
import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.Recyclable
import ly.img.android.pesdk.backend.model.chunk.RecyclerMark
import ly.img.android.pesdk.backend.model.chunk.Transformation
import ly.img.android.pesdk.backend.model.config.TextStickerConfig
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.LoadState
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.model.state.layer.SnappingHelper
import ly.img.android.pesdk.backend.model.state.layer.TextLayerSettings
import ly.img.android.pesdk.backend.model.state.manager.EventListenerInterface
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.opengl.programs.GlProgramStickerDraw
import ly.img.android.pesdk.backend.operator.rox.models.Requested
import ly.img.android.pesdk.backend.text.TextInBoundsDrawer
import ly.img.android.pesdk.kotlin_extension.butMin
import ly.img.android.pesdk.ui.layer.AdjustableBoundingBoxUIElement
import ly.img.android.pesdk.ui.layer.EdgeUIElement
import ly.img.android.pesdk.ui.layer.TouchableUIElement
import ly.img.android.pesdk.utils.ThreadUtils
import ly.img.android.pesdk.utils.TransformedMotionEvent
import ly.img.android.pesdk.utils.TransformedVector
import ly.img.android.pesdk.utils.clamp
import ly.img.android.pesdk.utils.orthogonalDistanceTo

@SuppressLint("WrongConstant")
open class TextGlLayer(
        stateHandler: StateHandler,
        internal val settings: TextLayerSettings
) : GlLayer(stateHandler), EventListenerInterface {

    /**
     * Set by the cache task after its first successful draw into the texture; until then, preview
     * frames in onDrawLayer draw nothing for this layer.
     */
    internal var isInitialTextureRendered = false

    private val transformationSettings: TransformSettings by lazy {
        stateHandler.retrieveLater()
    }
    private val loadState: LoadState by lazy {
        stateHandler.retrieveLater<LoadState>()
    }

    /**
     * Thread task name unique to this instance, so cache render tasks of different text layers are
     * kept apart.
     */
    private val renderTaskID = "TextRenderer" + System.identityHashCode(this)

    /**
     * Get padding around the actual text
     */
    private val textPadding: Float get() = textInBoundsDrawer.lineHeight / 5f

    private var formatPos = TransformedVector()

    private var startPos = TransformedVector()

    private var startAdjustWidth = TransformedVector()

    /**
     * Read once on first use and kept, so later changes to the loaded source size are not seen by
     * this layer.
     */
    private val imageSize: ImageSize by lazy {
        loadState.sourceSize
    }

    /**
     * Cache texture size that the background task uses, written on the main thread in
     * loadBitmapCache before the task is invoked.
     */
    internal var neededCacheSize = intArrayOf(0, 0)

    /**
     * Last size the cache was built for. Resetting it to zero forces the next loadBitmapCache to
     * count as a first request and rebuild.
     */
    private var lastRequestedCacheSize = intArrayOf(0, 0)

    internal val textInBoundsDrawer = TextInBoundsDrawer()

    /**
     * Paint for the text background
     */
    private val backgroundPaint = Paint()

    /**
     * Gesture mode flags, chosen on the checkpoint event of a touch and read on every later move
     * event of the same gesture.
     */
    private var isMotionToAdjustBoundingBox: Boolean = false
    private var isMotionWithFixedCenterPoint: Boolean = false
    private var startFixedCenterPointX: Float = 0.toFloat()
    private var startFixedCenterPointY: Float = 0.toFloat()

    private val boundingBoxUIElement = AdjustableBoundingBoxUIElement()

    private val config: TextStickerConfig
        get() = settings.stickerConfig


    /**
     * Built from the companion values as they are when this layer is constructed, so changing
     * those fields later only affects layers created afterwards.
     */
    private val snappingHelper = SnappingHelper(
            SNAP_RANGE_IN_DP,
            SNAP_PADDING_LEFT, SNAP_PADDING_TOP,
            SNAP_PADDING_RIGHT, SNAP_PADDING_BOTTOM,
            SNAP_TO_HORIZONTAL_CENTER, SNAP_TO_VERTICAL_CENTER,
            SORTED_ROTATION_SNAP_POINTS
    )

    /**
     * Chains the recyclable into the mark, so it gets recycled together with the mark.
     */
    private fun <T : Recyclable> RecyclerMark.track(recyclable: T): T {
        // Appends to the end of the mark's chain and returns the same object, so a call can wrap
        // an obtain expression inline and still be freed by one mark.recycle().
        last.alsoRecyclable = recyclable
        last = recyclable
        return recyclable
    }

    /**
     * Places the bounding box element at the sprite centre in screen space with the sprite
     * rotation, and sizes it from the text's destination rect for that transformation.
     */
    private fun updateUIElements() {
        val imageTransformation = imageToScreenUITransformation

        obtainSpriteDestinationRect(imageTransformation)
        val transformedVector = TransformedVector.obtain()
        transformedVector.updateTransformation(
                imageTransformation,
                imageSize.width,
                imageSize.height
        )
        transformedVector.setRelativeSource(
                settings.stickerX, settings.stickerY,
                settings.stickerWidth, settings.stickerTextSize,
                settings.stickerRotation
        )

        val textPosition = MultiRect.obtain()
        boundingBoxUIElement.setWorldTransformation(imageTransformation)
        boundingBoxUIElement.setPos(
                transformedVector.sourcePositionX,
                transformedVector.sourcePositionY
        )
        boundingBoxUIElement.setRotation(transformedVector.sourceRotation)

        textPosition.recycle()

        val textRect = obtainSpriteDestinationRect(imageTransformation)
        boundingBoxUIElement.setSize(textRect.width(), textRect.height())
        textRect.recycle()

        transformedVector.recycle()
    }

    /**
     * The returned vector is pooled and the caller must recycle it. A null transformation leaves
     * only the source (image) values meaningful, which obtainSpriteMatrix relies on.
     */
    protected fun obtainSpriteVector(imageTransformation: Transformation?): TransformedVector {
        val transformedVector = TransformedVector.obtain()
        transformedVector.updateTransformation(
                imageTransformation,
                imageSize.width,
                imageSize.height
        )
        transformedVector.setRelativeSource(
                settings.stickerX, settings.stickerY,
                settings.stickerWidth, settings.stickerTextSize,
                settings.stickerRotation
        )
        return transformedVector
    }

    /**
     * The UI thread reads bounds from the drawer itself, while other threads read them from the
     * worker-side copy, so the render task never touches the drawer while the UI changes it.
     */
    private fun obtainRealBounds(): MultiRect {
        return if (ThreadUtils.thisIsUiThread()) {
            textInBoundsDrawer.getRealBounds(MultiRect.obtain())
        } else {
            textInBoundsDrawer.workerSafe.obtainRealRectWithBounds()
        }
    }


    /**
     * Returns the padded text bounds centred near the origin and scaled to the transformation's
     * sprite height, so only size matters here. Example: sprite height 40 gives a scale of 0.04,
     * so bounds 10000 wide become 400. The caller owns and recycles the rect.
     */
    protected fun obtainSpriteDestinationRect(transformation: Transformation): MultiRect {
        val spriteVector = obtainSpriteVector(transformation)
        val scale = spriteVector.sourceHeight / 1000f
        val textPosition = obtainRealBounds()

        // Moves the rect by half its right and bottom values, which centres it on the origin when
        // it starts at zero.
        textPosition.offset(
                -textPosition.right / 2,
                -textPosition.bottom / 2
        )
        // Padding is added in drawer units before scaling, so it grows with the text size.
        textPosition.addMargin(textPadding)

        textPosition.scaleSize(scale)

        spriteVector.recycle()

        return textPosition
    }

    /**
     * Screen-space bounds of the text box. With rotation false it is the unrotated box at the
     * sprite position; with true the box is also mapped through the sprite rotation. The caller
     * recycles the result.
     */
    protected fun obtainSpriteScreenBounds(
            withRotation: Boolean = true
    ): MultiRect {
        val spriteVector = obtainSpriteVector(imageToScreenUITransformation)
        val textPosition = obtainRealBounds()


        val scale = spriteVector.destinationHeight / 1000f
        textPosition.offset(
                -textPosition.right / 2,
                -textPosition.bottom / 2
        )
        textPosition.addMargin(textPadding)

        textPosition.scaleSize(scale)
        // Recentres exactly on the origin so the flip and rotation below pivot around the text
        // centre, which the translate moves onto the sprite position.
        textPosition.offset(
                -textPosition.centerX(),
                -textPosition.centerY()
        )


        val positionMatrix = Transformation.obtain()
        positionMatrix.postTranslate(spriteVector.destinationPositionX, spriteVector.destinationPositionY)
        if (settings.isHorizontalFlipped) {
            positionMatrix.postScale(-1f, 1f, spriteVector.destinationPositionX, spriteVector.destinationPositionY)
        }
        if (withRotation) {
            positionMatrix.postRotate(spriteVector.destinationRotation, spriteVector.destinationPositionX, spriteVector.destinationPositionY)
        }
        positionMatrix.mapRect(textPosition)
        positionMatrix.recycle()


        spriteVector.recycle()

        return textPosition
    }

    /**
     * Image-space matrix: translate to the sprite centre, mirror around it when flipped, then
     * rotate around it. Callers postConcat a further transformation to reach screen or output
     * space.
     */
    protected fun obtainSpriteMatrix(): Transformation {
        val spriteVector = obtainSpriteVector(null)

        val matrix = Transformation.obtain().apply {
            postTranslate(spriteVector.sourcePositionX, spriteVector.sourcePositionY)
            if (settings.isHorizontalFlipped) {
                postScale(-1f, 1f, spriteVector.sourcePositionX, spriteVector.sourcePositionY)
            }
            postRotate(spriteVector.sourceRotation, spriteVector.sourcePositionX, spriteVector.sourcePositionY)
        }
        spriteVector.recycle()

        return matrix
    }

    override fun onWorldTransformationChanged(showState: EditorShowState) {
        super.onWorldTransformationChanged(showState)
    }

    /**
     * Snapping guides are drawn only while the layer is in edit mode, with both the unrotated and
     * rotated screen bounds passed so the guides can use either.
     */
    override fun onDrawUI(canvas: Canvas) {
        super.onDrawUI(canvas)
        if (settings.isInEditMode) {
            val mark = RecyclerMark.obtain()
            val snapHelper = snappingHelper
            val minScreenPosition = mark.track(obtainSpriteScreenBounds(withRotation = false))
            val maxScreenPosition = mark.track(obtainSpriteScreenBounds(withRotation = true))
            val spritePosition = mark.track(obtainSpriteVector(imageToScreenUITransformation))
            val visibleRegion = mark.track(showState.obtainVisibleImageRegion())
            snapHelper.drawSnappingGuides(canvas, spritePosition, minScreenPosition, maxScreenPosition, visibleRegion)
            // All four pooled objects are chained on the mark, so this single call frees them.
            mark.recycle()
            updateUIElements()
            boundingBoxUIElement.draw(canvas)
        }
    }

    /**
     * Registers for settings events while attached, which feeds onStateChangeEvent.
     */
    override fun onAttachedToUI(stateHandler: StateHandler) {
        super.onAttachedToUI(stateHandler)
        settings.addCallback(this)
    }

    override fun onDetachedFromUI(stateHandler: StateHandler) {
        super.onDetachedFromUI(stateHandler)
        settings.removeCallback(this)
    }

    /**
     * The rect argument is not used; any new image rect just starts init again.
     */
    override fun setImageRect(rect: Rect) {
        init()
    }

    /**
     * Loads typeface, alignment and text into the drawer. A layer without a stored position gets a
     * centred default size; otherwise the drawer width is derived from the stored size. Then the
     * state goes to the worker and a texture refresh starts.
     */
    private fun init() {
        val config = settings.stickerConfig
        textInBoundsDrawer.apply {
            val text = config.text
            paint.let { innerPaint ->
                innerPaint.typeface = config.typeface
                innerPaint.textAlign = config.align
            }
            setText(text, false, paint)
        }
        if (settings.hasInitialPosition()) {
            updateDrawerWidth()
        } else {
            setInitialPosition()
        }

        textInBoundsDrawer.pushStateToWorker()
        refreshTexture()
    }

    /**
     * Centres the text in the visible region with a width of 0.75 and a height of 0.05 of the
     * region's short side. Example: a 1200 x 800 region gives a width of 600 and a height of 40
     * screen units, centred at the region's middle.
     */
    protected fun setInitialPosition() {
        val mark = RecyclerMark.obtain()
        val imageRegion = mark.track(showState.obtainVisibleImageRegion())
        val spritePos = mark.track(obtainSpriteVector(imageToScreenUITransformation))


        val positionX = imageRegion.centerX()
        val positionY = imageRegion.centerY()

        spritePos.setDestination(
                positionX, positionY,
                min(imageRegion.width, imageRegion.height) * 0.75f,
                min(imageRegion.width, imageRegion.height) * 0.05f,
                0f
        )

        settings.setPosition(
                spritePos.relativeSourcePositionX,
                spritePos.relativeSourcePositionY,
                spritePos.sourceRotation,
                spritePos.relativeSourceHeightShortSide,
                spritePos.relativeSourceWidthShortSide
        )

        if (transformationSettings.isHorizontalFlipped) {
            settings.flipVertical()
        }

        // The box width is then fitted to the text, overwriting the 0.75 width set above.
        setFitSize()
        mark.recycle()
    }

    /**
     * Converts the sprite aspect into drawer units, where the height is 1000. Example: source
     * width 600 and height 40 give 15000. The drawer then lays text out in that width.
     */
    private fun updateDrawerWidth() {
        val spritePos = obtainSpriteVector(imageToScreenUITransformation)

        val newWidth = ((spritePos.sourceWidth * 1000f) / spritePos.sourceHeight).roundToInt()
        textInBoundsDrawer.setWidth(newWidth)

        spritePos.recycle()
    }

    /**
     * Lets the drawer shrink its width to fit the text, with the visible region's width as the
     * limit, and stores the result as the sticker width. Example: visible width 800 at scale 0.04
     * allows 20000 drawer units; an actual width of 12000 becomes a source radius of 480.
     */
    private fun setFitSize() {
        val spritePos = obtainSpriteVector(imageToScreenUITransformation)
        formatPos.updateTransformation(imageToScreenUITransformation, imageSize.width, imageSize.height)

        val visibleRegion = showState.obtainVisibleImageRegion()

        val scale = spritePos.sourceHeight / 1000f

        val pxWidth = (visibleRegion.width / scale).roundToInt()

        val actualWidth = textInBoundsDrawer.resetBoundsToFitSize(pxWidth)
        formatPos.sourceRadius = actualWidth * scale

        visibleRegion.recycle()

        settings.stickerWidth = formatPos.relativeSourceRadiusShortSide
        spritePos.recycle()
    }

    /**
     * Set while a cache rebuild is pending or running; cleared by the render task's finally block
     * or by the branches of loadBitmapCache that start no task.
     */
    @Volatile
    internal var isCacheLoading = false

    /**
     * Records refresh requests that arrive during a rebuild. Any number of them collapse into one
     * extra refresh, run by afterTextureUpdated.
     */
    @Volatile
    private var wantRefresh = false
    /**
     * Entry point for re-rendering the text after config or size changes. It updates typeface,
     * text and width in the drawer, then requests the bitmap cache and a frame. Calls during a
     * running rebuild are deferred instead of starting a second one.
     */
    protected fun refreshTexture() {
        if (isCacheLoading) {
            wantRefresh = true
            return
        }
        isCacheLoading = true

        // Zeroing forces loadBitmapCache to treat this as a first request, so the cache is always
        // rebuilt even if its size barely changes.
        lastRequestedCacheSize[0] = 0
        lastRequestedCacheSize[1] = 0
        val paint = textInBoundsDrawer.paint

        val newFontSelected = paint.typeface != config.typeface
        val newTextSet = textInBoundsDrawer.text != config.text

        paint.textAlign = config.align

        // New font or text, with auto-fit enabled, refits the width to the text. Otherwise a
        // negative sticker width makes the box fit once, and any other width keeps the stored box
        // and only updates the drawer width.
        if (newFontSelected || newTextSet) {
            paint.typeface = config.typeface

            textInBoundsDrawer.apply {
                invalidate(BOUNDING_BOX_WIDTH_AUTO_FIT)
                setText(config.text, BOUNDING_BOX_WIDTH_AUTO_FIT)

                if (BOUNDING_BOX_WIDTH_AUTO_FIT) {
                    setFitSize()
                } else {
                    updateDrawerWidth()
                }
            }
        } else {
            if (settings.stickerWidth < 0) {
                setFitSize()
            } else {
                updateDrawerWidth()
            }
        }

        loadBitmapCache()
        render()
    }

    /**
     * Posted to the main thread, so GL and render-thread callers such as glSetup and preview draws
     * can ask for a cache check.
     */
    private val requestCacheReloading = object : ThreadUtils.MainThreadRunnable() {
        override fun run() {
            loadBitmapCache()
        }
    }

    /**
     * Without GL setup, or in a headless renderer, no cache texture is built: only the worker
     * state is pushed and the loading flag released, so refreshTexture is not blocked.
     */
    protected fun loadBitmapCache() {
        if (isSetupDone && !isHeadlessRenderer) {
            val spriteMatrix = obtainSpriteDestinationRect(imageToScreenUITransformation)
            loadBitmapCache(spriteMatrix.width.roundToInt(), spriteMatrix.height.roundToInt())
            spriteMatrix.recycle()
        } else {
            textInBoundsDrawer.pushStateToWorker()
            isCacheLoading = false
        }
    }
    /**
     * Rebuilds only on the first request or when the width or height differs from the last request
     * by more than 128. Example: last 512 wide, new 600 gives a difference of 88, so no rebuild;
     * 700 gives 188, so it rebuilds. Sizes are raised to at least 128 and capped at 2048.
     */
    protected fun loadBitmapCache(width: Int, height: Int) {
        if (isSetupDone && !isHeadlessRenderer) {
            val finalWidth = clamp(width, CACHE_THRESHOLD, MAXIMUM_TEXTURE_SIZE)
            val finalHeight = clamp(height, CACHE_THRESHOLD, MAXIMUM_TEXTURE_SIZE)


            val firstRequest = lastRequestedCacheSize[0] == 0 || lastRequestedCacheSize[1] == 0
            val threshold = CACHE_THRESHOLD
            val widthDifferenceTooBig = threshold < abs(width - lastRequestedCacheSize[0])
            val heightDifferenceTooBig = threshold < abs(height - lastRequestedCacheSize[1])

            if (
                    firstRequest ||
                    widthDifferenceTooBig ||
                    heightDifferenceTooBig
            ) {
                lastRequestedCacheSize[0] = finalWidth
                lastRequestedCacheSize[1] = finalHeight

                neededCacheSize[0] = finalWidth
                neededCacheSize[1] = finalHeight
                // Pushes the drawer state for the worker side, which the task reads through
                // workerSafe.update().
                textInBoundsDrawer.pushStateToWorker()
                loadPictureCacheTask.invoke()
            } else {
                // Within the threshold the old texture is kept, and the flag must be cleared here
                // because no task will clear it.
                isCacheLoading = false
            }
        } else {
            textInBoundsDrawer.pushStateToWorker()
        }
    }


    internal val loadPictureCacheTaskLook = ReentrantLock()
    /**
     * Background rasteriser for the preview cache. It holds the lock while drawing into the shared
     * texture, scales the text bounds to fill the cache size, and always clears the loading flag
     * and posts afterTextureUpdated, even if drawing throws.
     */
    @SuppressLint("WrongThread")
    private val loadPictureCacheTask = object : ThreadUtils.ReplaceThreadRunnable(renderTaskID) {
        override fun run() {
            loadPictureCacheTaskLook.withLock {
                try {
                    if (isSetupDone) {
                        val safe = textInBoundsDrawer.workerSafe.update()

                        val recycle = safe.obtainRealRectWithBounds()

                        var width = clamp(neededCacheSize[0], 1, MAXIMUM_TEXTURE_SIZE)
                        var height = clamp(neededCacheSize[1], 1, MAXIMUM_TEXTURE_SIZE)

                        if (0 < width && 0 < height) {
                            glTexture.apply {
                                setSize(width, height)
                                lockCanvas()?.let { canvas ->
                                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                                    // Stretches the text's real bounds to fill the whole texture,
                                    // so a cache clamped to 2048 squeezes the text instead of
                                    // cutting it off.
                                    canvas.scale(width / recycle.width(), height / recycle.height())

                                    drawText(canvas, settings.stickerConfig, safe)
                                    unlock()
                                } ?: Log.i("PESDK", "Draw on GlCanvasTexture ignored, because it is not ready. Please setBehave() from openGL context before draw to it")
                            }
                            isInitialTextureRendered = true
                        }
                        recycle.recycle()
                    }
                } finally {
                    isCacheLoading = false
                    afterTextureUpdated.invoke()
                }
            }
        }
    }

    /**
     * Runs on the main thread after each cache attempt: it shows the new texture and then performs
     * one deferred refresh, if any was requested during the rebuild.
     */
    internal val afterTextureUpdated = object : ThreadUtils.MainThreadRunnable() {
        override fun run() {
            render()
            if (wantRefresh) {
                wantRefresh = false
                refreshTexture()
            }
        }
    }

    /**
     * Loads the config's external font off the main thread, in sequence, then starts a texture
     * refresh on the main thread so the text is drawn with the loaded font.
     */
    private val loadExternalFont = object : ThreadUtils.SequencedThreadRunnable("FontLoader_" + System.identityHashCode(this)) {
        override fun run() {
            settings.stickerConfig.loadExternalFont()
            object : ThreadUtils.MainThreadRunnable() {
                override fun run() {
                    refreshTexture()
                }
            }.invoke()
        }
    }

    override fun isRelativeToCrop(): Boolean {
        return false
    }

    /**
     * A new GL context has no cache, so the size is reset and a reload requested; returning true
     * reports setup as done.
     */
    override fun glSetup(): Boolean {
        isCacheLoading = false
        lastRequestedCacheSize[0] = 0
        lastRequestedCacheSize[1] = 0
        requestCacheReloading.invoke()
        return true
    }

    /**
     * Same reset as glSetup, but only requests a frame; the preview draw then asks for the cache
     * reload.
     */
    override fun onRebound() {
        super.onRebound()
        isCacheLoading = false
        lastRequestedCacheSize[0] = 0
        lastRequestedCacheSize[1] = 0
        render()
    }

    /**
     * GL objects created through SetupInit, so they belong to the layer's GL setup.
     */
    private val glTexture: GlCanvasTexture by SetupInit { GlCanvasTexture() }

    private val glLayerRect: GlLayerRect by SetupInit { GlLayerRect() }

    private val glProgramSticker: GlProgramStickerDraw by SetupInit { GlProgramStickerDraw() }

    /**
     * The font load starts as soon as the layer is constructed, before any GL setup.
     */
    init {
        willDrawUi = true
        loadExternalFont.invoke()
    }

    /**
     * Preview uses the cached texture mapped onto the sprite quad. Export, and any headless
     * renderer, draws the text afresh into a texture the size of the requested region, so output
     * resolution does not depend on the screen cache.
     */
    override fun onDrawLayer(requested: Requested) {
        val mark = RecyclerMark.obtain()
        val preview = requested.isPreviewMode && !isHeadlessRenderer
        if (!preview) {
            textInBoundsDrawer.workerSafe.update()
        }

        val mappedRect = requested.region

        val virtualSizedDestination = mark.track(obtainSpriteDestinationRect(requested.transformation))

        // Export always draws; preview waits for the first cached texture so a blank or stale
        // texture is never shown.
        when {
            // In preview mode nothing is drawn until the initial texture is rendered
            isInitialTextureRendered || !preview -> {
                val backgroundTextureRectTransformation = mark.track(this.transformationSettings.obtainFitRect(requested.transformation))
                val imgRectToSpriteTransHDpi = mark.track(obtainSpriteMatrix())
                imgRectToSpriteTransHDpi.postConcat(requested.transformation)

                if (preview) {
                    glLayerRect.setShape(virtualSizedDestination, imgRectToSpriteTransHDpi, mappedRect)
                    glLayerRect.setBackgroundTexture(virtualSizedDestination, imgRectToSpriteTransHDpi, backgroundTextureRectTransformation)

                    // Each preview frame asks for a cache check, which only rebuilds when the
                    // on-screen size moved by more than the threshold.
                    requestCacheReloading.invoke()
                } else { // Export mode
                    textInBoundsDrawer.workerSafe.let { safe ->
                        glLayerRect.setShape(mappedRect, null, mappedRect)
                        glLayerRect.setBackgroundTexture(mappedRect, null, backgroundTextureRectTransformation)

                        // Destination corners, overwritten below with the sprite destination
                        // rect's edges.
                        val mappedFloats = floatArrayOf(
                                -1f, 1f,
                                -1f, -1f,
                                1f, 1f,
                                1f, -1f
                        )


                        // Source corners, overwritten below with the padded text bounds' edges.
                        val posFloat = floatArrayOf(
                                -1f, 1f,
                                -1f, -1f,
                                1f, 1f,
                                1f, -1f
                        )

                        // Maps the text bounds onto the sprite destination rect
                        val canvasTransformation = Transformation.obtainIn(mark).also {
                            // The text bounds plus padding are mapped corner to corner onto the
                            // destination rect, then through the sprite matrix, and shifted by the
                            // region origin so texture pixel zero is the region's top-left.
                            val bounds = safe.obtainRealRectWithBounds()
                            bounds.offset(
                                    -bounds.left / 2,
                                    -bounds.top / 2
                            )
                            bounds.addMargin(textPadding)
                            bounds.getEdges(posFloat)
                            virtualSizedDestination.getEdges(mappedFloats)

                            it.setToCordsMapping(posFloat, mappedFloats)
                            it.postConcat(imgRectToSpriteTransHDpi)

                            it.postTranslate(-mappedRect.left, -mappedRect.top)
                        }

                        // Skips degenerate regions, where the texture would be zero pixels in both
                        // dimensions.
                        if (mappedRect.width > 1 || mappedRect.height > 1) {
                            glTexture.apply {
                                setSize(mappedRect.width.roundToInt(), mappedRect.height.roundToInt())
                                lockCanvas()?.let { canvas ->
                                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                                    canvas.setMatrix(canvasTransformation)

                                    val stickerConfig = settings.stickerConfig
                                    drawText(canvas, stickerConfig, safe)
                                    this.unlock()

                                } ?: Log.i("PESDK", "Draw on GlCanvasTexture ignored, because it is not ready. Please setBehave() from openGL context before draw to it")

                            }
                        }
                    }
                }

                // Shader inputs as fractions of the region. Example: a 1000 wide region with the
                // fit rect centred at 500 and 800 wide gives a centre part of 0.5 and a width part
                // of 0.8.
                val rectWidthPart = backgroundTextureRectTransformation.centerX() / mappedRect.width
                val rectHeightPart = backgroundTextureRectTransformation.centerY() / mappedRect.height

                val widthHeightRation = mappedRect.width / mappedRect.height

                val widthPart = backgroundTextureRectTransformation.width / mappedRect.width
                val heightPart = backgroundTextureRectTransformation.height / mappedRect.height

                // The program is set up for either an external or a regular texture, following
                // whatever the canvas texture uses.
                val program = glProgramSticker.apply {
                    setProgramConfig(glTexture.isExternalTexture)
                }

                glLayerRect.enable(program)
                program.setUniformImage(glTexture) // our text
                program.setAndroidColorMatrix(settings.colorMatrix)
                program.setUniformOutsideLineColor(OUTSIDE_COLOR_RGBA)
                program.setUniformOutsideLineAspect(widthHeightRation)
                program.setUniformOutsideRangeRect(
                        rectWidthPart,
                        rectHeightPart,
                        widthPart,
                        heightPart
                )

                glLayerRect.draw()
                glLayerRect.disable()
            }
        }
        mark.recycle()
    }

    /**
     * Only acts in edit mode. A checkpoint event starts a gesture and picks its mode from the
     * touched element, a release resets snapping, and every other event either widens the box or
     * moves, scales and rotates the text relative to the gesture's start.
     */
    override fun onMotionEvent(event: TransformedMotionEvent) {
        val mark = RecyclerMark.obtain()
        if (settings.isInEditMode) {
            updateUIElements()
            startPos.updateTransformation(imageToScreenUITransformation, imageSize.width, imageSize.height)
            formatPos.updateTransformation(imageToScreenUITransformation, imageSize.width, imageSize.height)
            startAdjustWidth.updateTransformation(imageToScreenUITransformation, imageSize.width, imageSize.height)

            val spriteRect = mark.track(obtainSpriteScreenBounds())
            val cropRegion = showState.getVisibleImageRegion(imageToScreenUITransformation, MultiRect.obtainIn(mark))

            // Captures the sticker's current settings as the gesture's starting transform; all
            // later move events are applied to this snapshot, not to the previous frame.
            if (event.isCheckpoint) {
                startPos.setRelativeSource(
                        settings.stickerX, settings.stickerY,
                        settings.stickerWidth, settings.stickerTextSize,
                        settings.stickerRotation
                )
                val distance = mark.track(event.screenEvent.obtainTransformDifference()).distance

                val touchedElement: TouchableUIElement? = boundingBoxUIElement.getTouchedElement(event.screenEvent.getPosition(0))
                // The adjust handle changes only the width while the centre stays fixed; an edge
                // element keeps the centre fixed for scale and rotate; any other touch moves
                // freely.
                if (touchedElement != null && touchedElement.id == AdjustableBoundingBoxUIElement.ELEMENT_ADJUST) {
                    isMotionToAdjustBoundingBox = true
                    isMotionWithFixedCenterPoint = true

                    val handleVector = boundingBoxUIElement.obtainLocalToWorldTransformedVector()
                    handleVector.setSource(touchedElement.worldX, touchedElement.worldY)
                    startAdjustWidth.setDestination(handleVector.destinationPositionX, handleVector.destinationPositionY)
                    handleVector.recycle()

                    // The width captured at gesture start; moves add to it instead of compounding.
                    startAdjustWidth.relativeSourceRadiusShortSide = settings.stickerWidth
                } else {
                    isMotionToAdjustBoundingBox = false
                    isMotionWithFixedCenterPoint = touchedElement is EdgeUIElement
                }

                // Pinning the centre point makes one-finger drags on edges or handles scale and
                // rotate around the text centre.
                if (isMotionWithFixedCenterPoint) {
                    startFixedCenterPointX = startPos.destinationPositionX
                    startFixedCenterPointY = startPos.destinationPositionY
                    event.screenEvent.setFixedCenterPoint(startFixedCenterPointX, startFixedCenterPointY)
                }

                // Start values go through the snapping system so a later mapFrom... call can snap
                // positions and rotation relative to the crop region and sprite rect.
                startPos.setDestination(
                        snappingHelper.mapXToSnapSystem(startPos.destinationPositionX, cropRegion, spriteRect),
                        snappingHelper.mapYToSnapSystem(startPos.destinationPositionY, cropRegion, spriteRect),
                        rotation = snappingHelper.mapRotationToSnapSystem(startPos.destinationRotation, distance)
                )
                snappingHelper.reset()
            } else if (event.isRelease) {
                snappingHelper.reset()
            } else {
                // Each event is a fresh screen event, so the fixed centre must be set again before
                // reading its difference.
                if (isMotionWithFixedCenterPoint) {
                    event.screenEvent.setFixedCenterPoint(startFixedCenterPointX, startFixedCenterPointY)
                }

                if (isMotionToAdjustBoundingBox) {
                    val diff = event.screenEvent.obtainTransformDifference()
                    // The width grows by twice the perpendicular drag distance from the handle,
                    // because the centre stays fixed and both sides move. Example: start radius
                    // 300 and a 50 drag give 400.
                    val newWidth = startAdjustWidth.destinationRadius +
                            diff.orthogonalDistanceTo(startAdjustWidth.destinationPositionX, startAdjustWidth.destinationPositionY) * 2f
                    // Minimum is one text line in screen units. Example: line height 1200 at
                    // sprite height 50 gives 60.
                    val minWidth = textInBoundsDrawer.lineHeight * startPos.destinationHeight / 1000f

                    formatPos.destinationRadius = newWidth.butMin(minWidth)
                    settings.stickerWidth = formatPos.relativeSourceRadiusShortSide
                    diff.recycle()
                    updateDrawerWidth()
                } else {
                    // Resets to the starting transform before applying the total difference since
                    // the gesture began.
                    formatPos.setDestination(
                            startPos.destinationPositionX,
                            startPos.destinationPositionY,
                            startPos.destinationWidth,
                            startPos.destinationHeight,
                            startPos.destinationRotation
                    )

                    val diff = mark.track(event.screenEvent.obtainTransformDifference())
                    formatPos.setDestinationPositionOffset(diff.xDiff, diff.yDiff)
                    formatPos.destinationWidth = formatPos.destinationWidth * diff.scale
                    formatPos.destinationHeight = formatPos.destinationHeight * diff.scale
                    // The last argument is true when two fingers are down or the centre is fixed,
                    // which are the rotating gestures.
                    formatPos.destinationRotation = snappingHelper.mapRotationFromSnapSystem(
                            formatPos.destinationRotation + diff.angleDiff,
                            diff.distance,
                            event.pointerCount > 1 || isMotionWithFixedCenterPoint
                    )

                    formatPos.setDestinationPosition(
                            snappingHelper.mapXFromSnapSystem(formatPos.destinationPositionX, cropRegion, spriteRect),
                            snappingHelper.mapYFromSnapSystem(formatPos.destinationPositionY, cropRegion, spriteRect)
                    )

                    settings.setPosition(
                            formatPos.relativeSourcePositionX,
                            formatPos.relativeSourcePositionY,
                            formatPos.sourceRotation,
                            formatPos.relativeSourceHeightShortSide,
                            formatPos.relativeSourceWidthShortSide
                    )

                    // Snapping shifted the position, so the offset is also put into the start
                    // position, keeping later moves continuous from the snapped point.
                    if (snappingHelper.hasOffset()) {
                        startPos.setDestinationPositionOffset(snappingHelper.appliedOffsetX, snappingHelper.appliedOffsetY)
                    }
                }
            }
            render()
        }
        mark.recycle()
    }

    @Deprecated("Use doRespondOnClick instead.", ReplaceWith("doRespondOnClick"))
    protected fun isInBitmap(event: TransformedMotionEvent) = doRespondOnClick(event)

    /**
     * Hit test against the unrotated text rect, widened by 10 times the UI density on each side
     * and mapped through sprite and screen transformations, so small or rotated text can still be
     * tapped.
     */
    override fun doRespondOnClick(event: TransformedMotionEvent): Boolean {
        val mark = RecyclerMark.obtain()
        val imageTransformation = imageToScreenUITransformation
        val imgRect = obtainSpriteDestinationRect(imageTransformation)
        imgRect.addMargin(uiDensity * 10)
        mark.track(imgRect)
        val imgRectToScreenTransH = obtainSpriteMatrix()
        imgRectToScreenTransH.postConcat(imageToScreenUITransformation)
        mark.track(imgRectToScreenTransH)

        val positionHitting = event.isPositionHitting(0, imgRect, imgRectToScreenTransH)
        mark.recycle()
        return positionHitting
    }

    /**
     * Synchronized because both the cache task and the export draw can call it, and they share
     * backgroundPaint and the worker paint's color.
     */
    @Synchronized
    protected fun drawText(canvas: Canvas, config: TextStickerConfig, workerSafe: TextInBoundsDrawer.WorkerSafe) {
        val backgroundColor = config.backgroundColor
        workerSafe.paint.color = config.color
        backgroundPaint.color = backgroundColor
        var realBounds = workerSafe.obtainRealRectWithBounds()
        canvas.save()
        try {
            // Moves the bounds' top-left to the canvas origin, so the background rect and the text
            // both start at zero regardless of the bounds' offset.
            canvas.translate(-realBounds.left, -realBounds.top)
            canvas.drawRect(realBounds, backgroundPaint)
            realBounds.recycle()

            workerSafe.draw(canvas)
        } finally {
            canvas.restore()
        }
    }


    /**
     * Events before GL setup are ignored. Config, bounding box and revert changes need a new
     * texture; color filter, placement, edit mode and position changes only need a redraw with the
     * existing texture.
     */
    override fun onStateChangeEvent(event: String) {
        if (isSetupDone) {
            when (event) {
                "TextLayerSettings.CONFIG",
                "TextLayerSettings.BOUNDING_BOX",
                "TextLayerSettings.STATE_REVERTED" -> refreshTexture()

                "TextLayerSettings.COLOR_FILTER",
                "TextLayerSettings.PLACEMENT_INVALID",
                "TextLayerSettings.EDIT_MODE",
                "TextLayerSettings.POSITION" -> render()
            }
        }
    }

    companion object {
        /**
         * Both the minimum cache side and the size change needed before the cache is rebuilt.
         */
        private const val CACHE_THRESHOLD = 128
        /**
         * Upper bound for each cache texture side in preview; export sizes the texture from the
         * requested region instead.
         */
        private const val MAXIMUM_TEXTURE_SIZE = 2048

        /**
         * Read on each refreshTexture; when true, a new text or font refits the box width to the
         * text instead of keeping the stored width.
         */
        @JvmField
        var BOUNDING_BOX_WIDTH_AUTO_FIT = true

        /**
         * Colour, as RGBA from 0 to 1, passed to the sticker shader as its outside line colour.
         */
        @JvmField
        var OUTSIDE_COLOR_RGBA = floatArrayOf(24f / 255f, 24f / 255f, 24f / 255f, 1f)

        /**
         * Defines in dp units how far the snapping system try to snap a position to a border
         */
        @JvmField
        var SNAP_RANGE_IN_DP = 10f
        /**
         * Padding of the rect inside the image where the sticker can be placed from the top border
         */
        @JvmField
        var SNAP_PADDING_TOP = 0.05f
        /**
         * Padding of the rect inside the image where the sticker can be placed from the left border
         */
        @JvmField
        var SNAP_PADDING_LEFT = 0.05f
        /**
         * Padding of the rect inside the image where the sticker can be placed from the right border
         */
        @JvmField
        var SNAP_PADDING_RIGHT = 0.05f
        /**
         * Padding of the rect inside the image where the sticker can be placed from the bottom border
         */
        @JvmField
        var SNAP_PADDING_BOTTOM = 0.05f
        /**
         * If you want the sticker to snap to vertical center of the image set this fag
         */
        @JvmField
        var SNAP_TO_VERTICAL_CENTER = true
        /**
         * If you want the sticker to snap to horizontal center of the image set this fag
         */
        @JvmField
        var SNAP_TO_HORIZONTAL_CENTER = true

        /**
         * Snap angles in degrees, sorted ascending and ending at 360.
         */
        @JvmField
        var SORTED_ROTATION_SNAP_POINTS_90 = floatArrayOf(0f, 90f, 180f, 270f, 360f)
        @JvmField
        var SORTED_ROTATION_SNAP_POINTS_45 = floatArrayOf(0f, 45f, 90f, 135f, 180f, 225f, 270f, 315f, 360f)
        /**
         * Default snap set, read when a layer's snapping helper is created.
         */
        @JvmField
        var SORTED_ROTATION_SNAP_POINTS = SORTED_ROTATION_SNAP_POINTS_45
    }
}
