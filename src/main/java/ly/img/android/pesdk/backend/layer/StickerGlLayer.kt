/*
 * Renders an image sticker as an OpenGL layer and lets the user move, scale and rotate it by
 * touch, with snapping guides and a bounding box drawn in edit mode. Touch input goes through
 * onMotionEvent into the sticker settings, and settings events trigger render or refresh. A
 * background task rasterises the sticker source into a canvas texture sized to the on-screen pixel
 * area. That task then posts setImageDimensionTask to the main thread, which places a sticker that
 * has no position yet and runs any refresh that was deferred while loading. The flags
 * isCacheLoading, cachePixelSize and isInitialTextureRendered are shared between the main thread,
 * the GL setup and the loader, and they decide when a new texture load starts.
 */
package ly.img.android.pesdk.backend.layer

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.opengl.GLES20
import android.util.Log

import java.util.concurrent.locks.ReentrantLock

import kotlin.concurrent.withLock
import kotlin.math.roundToLong
import kotlin.math.sqrt

import ly.img.android.opengl.canvas.GlLayerRect
import ly.img.android.opengl.textures.GlCanvasTexture
import ly.img.android.pesdk.backend.layer.base.GlLayer
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.RecyclerMark
import ly.img.android.pesdk.backend.model.chunk.Transformation
import ly.img.android.pesdk.backend.model.config.ImageStickerAsset
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.model.state.layer.ImageStickerLayerSettings
import ly.img.android.pesdk.backend.model.state.layer.SnappingHelper
import ly.img.android.pesdk.backend.model.state.manager.EventListenerInterface
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.opengl.programs.GlProgramStickerDraw
import ly.img.android.pesdk.backend.operator.rox.models.Requested
import ly.img.android.pesdk.kotlin_extension.butMax
import ly.img.android.pesdk.kotlin_extension.butMin
import ly.img.android.pesdk.ui.layer.BoundingBoxUIElement
import ly.img.android.pesdk.ui.layer.EdgeUIElement
import ly.img.android.pesdk.utils.MathUtils
import ly.img.android.pesdk.utils.ThreadUtils
import ly.img.android.pesdk.utils.TransformedMotionEvent
import ly.img.android.pesdk.utils.TransformedVector

class StickerGlLayer(stateHandler: StateHandler, private val settings: ImageStickerLayerSettings) : GlLayer(stateHandler), EventListenerInterface {

    override fun isRelativeToCrop(): Boolean = false
    /**
     * The identity hash makes the task ID unique to each layer instance, so loader tasks of
     * different stickers get different IDs.
     */
    private val renderTaskID: String = "StickerRenderer" + System.identityHashCode(this)
    /**
     * Snapshot of the sticker's destination pose, taken at a gesture checkpoint; later move events
     * add their transform difference to this pose, not to the current one.
     */
    private var startPos = TransformedVector()
    /**
     * Scratch vector that holds the pose computed for the current move event before it is written
     * back to the settings.
     */
    private var formatPos = TransformedVector()
    private lateinit var glLayerRect: GlLayerRect
    private lateinit var glProgramSticker: GlProgramStickerDraw
    private lateinit var glTexture: GlCanvasTexture
    /**
     * Pixel count of the texture last requested; -1 means no valid cache, which forces the next
     * loadBitmapCache call to start a load.
     */
    private var cachePixelSize = -1L
    /**
     * Pixel count handed to the loader task; it is set together with cachePixelSize just before
     * the task starts.
     */
    private var loadCachePixelSize = -1L
    /**
     * Upper clamp for requested cache sizes. generateTexture lowers it to the bitmap's pixel area
     * for non-vector sources and keeps it unbounded for vector sources.
     */
    private var maxCachePixelSize = Long.MAX_VALUE
    private var isCacheLoading: Boolean = false
    /**
     * Becomes true only after a bitmap has been drawn into glTexture; setImageDimensions and the
     * invalidateCache loop wait for it.
     */
    private var isInitialTextureRendered: Boolean = false
    private val imageRect = Rect()
    private val loadPictureCacheTask = LoadPictureCacheTask()
    private var spriteWidth: Int = 0
    private var spriteHeight: Int = 0
    private val boundingBoxUIElement: BoundingBoxUIElement = BoundingBoxUIElement()
    private val snappingHelper = SnappingHelper(SNAP_RANGE_IN_DP, SNAP_PADDING_LEFT,
            SNAP_PADDING_TOP, SNAP_PADDING_RIGHT, SNAP_PADDING_BOTTOM, SNAP_TO_HORIZONTAL_CENTER,
            SNAP_TO_VERTICAL_CENTER, SORTED_ROTATION_SNAP_POINTS)
    /**
     * Set at a checkpoint when the touch starts on an edge handle of the bounding box; it makes
     * later move events scale and rotate around the sticker centre captured below.
     */
    private var startMotionWithFixedCenterPoint: Boolean = false
    private var fixedCenterPointX: Float = 0f
    private var fixedCenterPointY: Float = 0f
    private var uiPaint: Paint

    /**
     * Written by refresh while a load is running and read by setImageDimensionTask on the main
     * thread after the load ends, so one deferred refresh is not lost.
     */
    @Volatile
    private var wantRefresh: Boolean = false

    /**
     * Resets all cache flags so the next load rebuilds the texture even if the requested size did
     * not change.
     */
    override fun onRebound() {
        super.onRebound()
        // Invalid cache
        isInitialTextureRendered = false
        isCacheLoading = false
        cachePixelSize = -1

        render()
    }

    override fun onWorldTransformationChanged(showState: EditorShowState) {
        super.onWorldTransformationChanged(showState)
    }

    /**
     * Posted by the loader once it finishes, so placement and a deferred refresh run on the main
     * thread after the texture state is up to date.
     */
    private val setImageDimensionTask = object : ThreadUtils.MainThreadRunnable() {
        override fun run() {
            setImageDimensions()
            if (wantRefresh) {
                wantRefresh = false
                refresh()
            }
        }
    }

    /**
     * Without the image size or a rendered texture the sprite vector would have no usable
     * dimensions, so both are required before the sticker is placed.
     */
    protected fun setImageDimensions() {
        // If the image size is not set, we cannot call this method
        if (imageRect.width() == 0 || !isInitialTextureRendered) {
            return
        }

        if (!settings.hasInitialPosition()) {

            val spriteVector = obtainSpriteVector(imageToScreenUITransformation)
            val visible = showState.getVisibleImageRegion(imageToScreenUITransformation, MultiRect.obtain())
            // Centres the sticker in the visible image region with a radius of three quarters of
            // the shorter visible side; for an 800 x 600 region that gives 450.
            spriteVector.setDestination(visible.centerX(), visible.centerY(), Math.min(visible.width(), visible.height()) * 0.75f, 0f)
            visible.recycle()
            settings.setPosition(spriteVector.relativeSourcePositionX, spriteVector.relativeSourcePositionY, spriteVector.sourceRotation, spriteVector.relativeSourceRadiusShortSide)
            spriteVector.recycle()

            // When the image transform is mirrored, the new sticker's settings are flipped once at
            // placement time.
            if (stateHandler.getStateModel(TransformSettings::class.java).isHorizontalFlipped) {
                settings.flipVertical()
            }
        }

        render()
    }

    /**
     * Records the source dimensions for all rect computations and stores their aspect for
     * serialisation; for example 300 x 150 stores 2.0.
     */
    private fun setSourceSize(w: Int, h: Int) {
        spriteWidth = w
        spriteHeight = h
        settings.setSerializeAspect(w.toDouble() / h.toDouble())
        render()
    }

    /**
     * Syncs the bounding box with the current sticker pose in screen space: position and rotation
     * from the sprite vector, size from the destination rect.
     */
    private fun updateUIElements() {
        val spriteVector = TransformedVector.obtain()
        spriteVector.updateTransformation(imageToScreenUITransformation, imageRect.width(), imageRect.height())
        spriteVector.setRelativeSource(
                settings.stickerX,
                settings.stickerY,
                settings.stickerSize,
                settings.stickerRotation)

        boundingBoxUIElement.setWorldTransformation(imageToScreenUITransformation)
        boundingBoxUIElement.setPos(spriteVector.sourcePositionX, spriteVector.sourcePositionY)
        boundingBoxUIElement.rotation = spriteVector.sourceRotation

        val spriteSpace = obtainSpriteDestinationRect(imageToScreenUITransformation)
        boundingBoxUIElement.setSize(spriteSpace.width(), spriteSpace.height())
        spriteSpace.recycle()
        spriteVector.recycle()
    }

    override fun onDrawUI(canvas: Canvas) {
        super.onDrawUI(canvas)
        // Guides and the bounding box are drawn only while the sticker is in edit mode.
        if (settings.isInEditMode) {
            val pool = RecyclerMark.obtain()
            // Snapping display
            val spriteScreenRect = obtainSpriteScreenBounds(false)
            // Chain into the pool so it is recycled together with it
            pool.last.alsoRecyclable = spriteScreenRect
            pool.last = spriteScreenRect
            // Each object is linked behind the previous one, so the single pool.recycle() call
            // below releases the whole chain.
            val spriteVector = obtainSpriteVector(imageToScreenUITransformation)
            pool.last.alsoRecyclable = spriteVector
            pool.last = spriteVector
            val spriteScreenRectAfterSnapping = obtainSpriteScreenBounds(true)
            pool.last.alsoRecyclable = spriteScreenRectAfterSnapping
            pool.last = spriteScreenRectAfterSnapping
            val visibleRect = showState.getVisibleImageRegion(imageToScreenUITransformation, MultiRect.obtainIn(pool))

            snappingHelper.drawSnappingGuides(canvas, spriteVector, spriteScreenRect, spriteScreenRectAfterSnapping, visibleRect)
            pool.recycle()

            updateUIElements()

            boundingBoxUIElement.draw(canvas)
        }
    }

    /**
     * Returns a pooled vector holding the sticker's relative position, size and rotation, set up
     * for the given transformation and the image size; callers must recycle it.
     */
    protected fun obtainSpriteVector(transformation: Transformation?): TransformedVector {
        val spriteVector = TransformedVector.obtain()
        spriteVector.updateTransformation(transformation, imageRect.width(), imageRect.height())
        spriteVector.setRelativeSource(
                settings.stickerX,
                settings.stickerY,
                settings.stickerSize,
                settings.stickerRotation)

        return spriteVector
    }

    /**
     * Builds a rect from the sprite dimensions and the vector's source radius and shifts it so its
     * centre is at the origin, ready to be placed by a sprite matrix.
     */
    protected fun obtainSpriteDestinationRect(transformation: Transformation): MultiRect {
        val spriteVector = obtainSpriteVector(transformation)

        val spriteRect = MultiRect.generateCenteredRect(spriteWidth, spriteHeight, spriteVector.sourceRadius, spriteVector.sourceRadius)
        spriteRect.offset(-spriteRect.centerX(), -spriteRect.centerY())

        spriteVector.recycle()
        return spriteRect
    }

    /**
     * Like the destination rect but in screen space: it is translated to the sticker's screen
     * position, mirrored around that point when flipped and optionally rotated, and mapRect then
     * gives its bounds. The caller owns and recycles the result.
     */
    protected fun obtainSpriteScreenBounds(withRotation: Boolean = true): MultiRect {
        val spriteVector = obtainSpriteVector(imageToScreenUITransformation)

        val spriteRect = MultiRect.generateCenteredRect(spriteWidth, spriteHeight, spriteVector.destinationRadius, spriteVector.destinationRadius)
        spriteRect.offset(-spriteRect.centerX(), -spriteRect.centerY())

        val trans = Transformation.obtain()
        trans.postTranslate(spriteVector.destinationPositionX, spriteVector.destinationPositionY)
        if (settings.isHorizontalFlipped) {
            trans.postScale(-1f, 1f, spriteVector.destinationPositionX, spriteVector.destinationPositionY)
        }
        if (withRotation) {
            trans.postRotate(spriteVector.destinationRotation, spriteVector.destinationPositionX, spriteVector.destinationPositionY)
        }
        trans.mapRect(spriteRect)
        trans.recycle()
        spriteVector.recycle()
        return spriteRect
    }

    /**
     * Places an origin-centred sprite at its image position with flip and rotation; it uses no
     * world transformation, so callers concatenate their own.
     */
    protected fun obtainSpriteMatrix(): Transformation {
        val spriteVector = obtainSpriteVector(null)

        val trans = Transformation.obtain()
        trans.postTranslate(spriteVector.sourcePositionX, spriteVector.sourcePositionY)
        if (settings.isHorizontalFlipped) {
            trans.postScale(-1f, 1f, spriteVector.sourcePositionX, spriteVector.sourcePositionY)
        }
        trans.postRotate(spriteVector.sourceRotation, spriteVector.sourcePositionX, spriteVector.sourcePositionY)

        spriteVector.recycle()
        return trans
    }

    override fun onAttachedToUI(stateHandler: StateHandler) {
        super.onAttachedToUI(stateHandler)
        // Registers for settings events, which arrive in onStateChangeEvent; removed again on
        // detach.
        settings.addCallback(this)

    }

    override fun onDetachedFromUI(stateHandler: StateHandler) {
        super.onDetachedFromUI(stateHandler)
        settings.removeCallback(this)
    }

    /**
     * Gesture handling in three phases: a checkpoint captures the start pose, a release clears
     * snapping state, and every other event applies the accumulated transform difference to the
     * start pose.
     */
    override fun onMotionEvent(event: TransformedMotionEvent) {
        val pool = RecyclerMark.obtain()
        @Suppress("IfThenToElvis")
        if (settings.isInEditMode) {

            updateUIElements()

            // Both vectors need the current screen transformation before their destination values
            // are read or written.
            startPos.updateTransformation(imageToScreenUITransformation, imageRect.width(), imageRect.height())
            formatPos.updateTransformation(imageToScreenUITransformation, imageRect.width(), imageRect.height())

            val spriteScreenRect = obtainSpriteScreenBounds()
            pool.last.alsoRecyclable = spriteScreenRect
            pool.last = spriteScreenRect
            val visibleRect = showState.getVisibleImageRegion(imageToScreenUITransformation, MultiRect.obtainIn(pool))

            if (event.isCheckpoint) {
                startPos.setRelativeSource(settings.stickerX, settings.stickerY, settings.stickerSize, settings.stickerRotation)
                val transformDiff = event.screenEvent.obtainTransformDifference()
                pool.last.alsoRecyclable = transformDiff
                pool.last = transformDiff
                val pointerDistance = transformDiff.distance

                // A touch on an edge handle pins the gesture centre to the sticker centre, so
                // dragging that handle scales and rotates around the sticker instead of moving it.
                startMotionWithFixedCenterPoint = boundingBoxUIElement.getTouchedElement(event.screenEvent.getPosition(0)) is EdgeUIElement
                if (startMotionWithFixedCenterPoint) {
                    fixedCenterPointX = startPos.destinationPositionX
                    fixedCenterPointY = startPos.destinationPositionY
                    event.screenEvent.setFixedCenterPoint(fixedCenterPointX, fixedCenterPointY)
                }

                // The start pose is stored in snap coordinates, so that the unsnapping on later
                // move events refers to the same system.
                startPos.setDestination(
                        snappingHelper.mapXToSnapSystem(startPos.destinationPositionX, visibleRect, spriteScreenRect),
                        snappingHelper.mapYToSnapSystem(startPos.destinationPositionY, visibleRect, spriteScreenRect),
                        rotation = snappingHelper.mapRotationToSnapSystem(startPos.destinationRotation, pointerDistance))

                snappingHelper.reset()

            } else if (event.isRelease) {
                snappingHelper.reset()

            } else {
                if (startMotionWithFixedCenterPoint){
                    event.screenEvent.setFixedCenterPoint(fixedCenterPointX, fixedCenterPointY)
                }

                // The new pose is always derived from the start pose plus the total difference
                // since the checkpoint, so errors from individual events do not add up.
                formatPos.setDestination(startPos.destinationPositionX, startPos.destinationPositionY, startPos.destinationRadius, startPos.destinationRotation)
                val transformDiff = event.screenEvent.obtainTransformDifference()
                pool.last.alsoRecyclable = transformDiff
                pool.last = transformDiff

                formatPos.setDestinationPositionOffset(transformDiff.xDiff, transformDiff.yDiff)
                formatPos.destinationRotation += transformDiff.angleDiff
                formatPos.destinationRadius *= transformDiff.scale

                // Multi-touch or an edge-handle drag is passed as altKeyPressed to the rotation
                // snapping.
                val altKeyPressed = event.pointerCount > 1 || startMotionWithFixedCenterPoint
                formatPos.destinationRotation = snappingHelper.mapRotationFromSnapSystem(formatPos.destinationRotation, transformDiff.distance, altKeyPressed)
                formatPos.setDestinationPosition(
                        snappingHelper.mapXFromSnapSystem(formatPos.destinationPositionX, visibleRect, spriteScreenRect),
                        snappingHelper.mapYFromSnapSystem(formatPos.destinationPositionY, visibleRect, spriteScreenRect))

                settings.setPosition(formatPos.relativeSourcePositionX, formatPos.relativeSourcePositionY, formatPos.sourceRotation, formatPos.relativeSourceRadiusShortSide)
                // When snapping moved the sticker, the start pose is shifted by the same offset so
                // later events continue from the snapped position.
                if (snappingHelper.hasOffset()) {
                    startPos.setDestinationPositionOffset(snappingHelper.appliedOffsetX, snappingHelper.appliedOffsetY)
                }
            }
        }
        pool.recycle()

        render()
    }

    override fun doRespondOnClick(event: TransformedMotionEvent): Boolean {
        return isInBitmap(event)
    }

    /**
     * Maps the touch point into sprite-local space with the inverted sprite matrix and tests it
     * against the origin-centred rect, widened by a margin of ten times uiDensity.
     */
    protected fun isInBitmap(event: TransformedMotionEvent): Boolean {
        // Check if touched position fulfil constraints
        val spriteMatrix = obtainSpriteMatrix()
        val inverseMatrix = spriteMatrix.obtainInverted()
        val points = event.getPosition(0)
        inverseMatrix.mapPoints(points)
        inverseMatrix.recycle()
        spriteMatrix.recycle()
        val screenSpaceRect = obtainSpriteDestinationRect(imageToScreenUITransformation)
        screenSpaceRect.addMargin(uiDensity * 10)
        val x = points[0]
        val y = points[1]
        val isContained = screenSpaceRect.contains(x, y)
        screenSpaceRect.recycle()

        return isContained
    }

    /**
     * Runs when the GL context is set up. It resets the cache flags so the new texture gets
     * filled, starting with a 1 x 1 texture that the loader resizes.
     */
    override fun glSetup(): Boolean {
        // Invalid cache
        isInitialTextureRendered = false
        isCacheLoading = false
        cachePixelSize = -1

        glLayerRect = GlLayerRect()
        glTexture = GlCanvasTexture(1, 1)
        glTexture.setBehave(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE)

        glProgramSticker = GlProgramStickerDraw()
        glProgramSticker.setUseDynamicInput(true)
        // Starts the main-thread loop that loads the cache until the first texture is rendered.
        invalidateCache()

        return true
    }

    /**
     * Draws the textured sprite quad for a requested region, clipping the sprite's appearance
     * against the visible image region.
     */
    override fun onDrawLayer(requested: Requested) {
        val matrix = requested.transformation
        val region = requested.region

        val spriteMatrix = obtainSpriteMatrix()
        spriteMatrix.postConcat(matrix)

        val spriteDesinationRect = obtainSpriteDestinationRect(matrix)
        glLayerRect.setShape(spriteDesinationRect, spriteMatrix, region)

        val visibleRect = showState.getVisibleImageRegion(requested.transformation, MultiRect.obtain())

        glLayerRect.setBackgroundTexture(spriteDesinationRect, spriteMatrix, visibleRect)
        spriteMatrix.recycle()


        // Visible-region centre and size are normalised by the region size; for a 1000 x 500
        // region with the visible area centred at (500, 250) and 800 wide, visibleX = 0.5,
        // visibleY = 0.5 and visibleW = 0.8.
        val visibleX = visibleRect.centerX() / region.width()
        val visibleY = visibleRect.centerY() / region.height()
        val visibleW = visibleRect.width() / region.width()
        val visibleH = visibleRect.height() / region.height()

        val renderRatio = region.aspect.toFloat()

        spriteDesinationRect.recycle()

        visibleRect.recycle()

        // Final (non-preview) renders request a cache sized to the pixel area the sprite covers in
        // that output; preview renders size the cache through invalidateCache instead.
        if (!requested.isPreviewMode) {
            val imageRect = obtainSpriteDestinationRect(matrix)
            loadBitmapCache((imageRect.width() * imageRect.height()).roundToLong())
            imageRect.recycle()
        }

        glLayerRect.enable(glProgramSticker)
        glProgramSticker.setUniformImage(glTexture)
        glProgramSticker.setAndroidColorMatrix(settings.colorMatrix)
        glProgramSticker.setUniformOutsideLineColor(OUTSIDE_COLOR_RGBA)
        glProgramSticker.setUniformOutsideLineAspect(renderRatio)
        glProgramSticker.setUniformOutsideRangeRect(visibleX, visibleY, visibleW, visibleH)
        glLayerRect.draw()
        glLayerRect.disable()

        // After a preview frame, the screen-sized cache is checked again on the main thread.
        if (requested.isPreviewMode) {
            invalidateCache()
        }
    }

    override fun setImageRect(rect: Rect) {
        this.imageRect.set(rect)
    }

    /**
     * Loads the cache for the current screen size. Until the first texture exists it reposts
     * itself and requests a render each time, so it keeps running until the loader sets
     * isInitialTextureRendered.
     */
    private val invalidateCache = object : ThreadUtils.MainThreadRunnable() {
        override fun run() {
            loadBitmapCache()

            // we check is InitialTextureRendered between the fist canvas render,
            if (!isInitialTextureRendered) {
                // rerun this task again until we have the initial pic rendered to the texture
                ThreadUtils.postToMainThread(this)
                render()
            }
        }
    }

    init {
        willDrawUi = true

        uiPaint = Paint().apply {
            alpha = 255
            isFilterBitmap = true
            isAntiAlias = true
        }

        // Places the sticker on the main thread; setImageDimensions itself returns early until the
        // image size and the texture are ready.
        object : ThreadUtils.MainThreadRunnable() {
            override fun run() {
                setImageDimensions()
            }
        }.invoke()

        render()
    }

    /**
     * Sizes the cache by the sprite's screen-space area. Without a known image size nothing can be
     * computed, so only the loading flag is cleared.
     */
    protected fun loadBitmapCache() {
        if (imageRect.width() > 0 && imageRect.height() > 0) {

            val destinationRect = obtainSpriteDestinationRect(imageToScreenUITransformation)

            loadBitmapCache((destinationRect.width() * destinationRect.height()).roundToLong())
            destinationRect.recycle()
        } else {
            isCacheLoading = false
        }
    }

    /**
     * Starts a load only when none is running and the clamped size differs enough from the current
     * cache. The threshold is the pixel difference of a texture grown by one pixel on each side: a
     * 100 x 50 texture gives 102 * 52 - 5000 = 304, which is then combined with CACHE_THRESHOLD
     * via butMin.
     */
    protected fun loadBitmapCache(requestedPixelCount: Long) {
        if (isCacheLoading) {
            return
        }
        val pixelNeeded = MathUtils.clamp(requestedPixelCount, CACHE_THRESHOLD, maxCachePixelSize)
        val textureByteSpace = (glTexture.textureWidth + 2L) * (glTexture.textureHeight + 2L) - glTexture.textureWidth * glTexture.textureHeight

        val threshold = textureByteSpace.butMin(CACHE_THRESHOLD)
        val previousPixelSize = cachePixelSize
        // A negative previous size marks an invalid cache and always triggers a load, whatever the
        // difference.
        if ((previousPixelSize < 0) || Math.abs(pixelNeeded - previousPixelSize) >= threshold) {
            // The flag is set before the task starts and cleared in onPostExecute, so concurrent
            // calls in between return early.
            isCacheLoading = true

            loadCachePixelSize = pixelNeeded
            cachePixelSize = pixelNeeded
            loadPictureCacheTask()
        }
    }

    /**
     * Background task that rasterises the sticker source into glTexture and then hands control
     * back to the main thread.
     */
    protected inner class LoadPictureCacheTask : ThreadUtils.ReplaceThreadRunnable(renderTaskID) {
        private var imageConfig: ImageStickerAsset? = null
        private val paint = Paint().apply {
            isAntiAlias = false
            isFilterBitmap = true
        }
        private val lock = ReentrantLock()

        @Synchronized
        override fun run() {
            // The settings config is read inside the lock, so generation and post-processing for
            // one run use the same asset.
            lock.withLock {
                imageConfig = settings.stickerConfig
                generateTexture()
                onPostExecute()
            }
        }

        @Synchronized
        internal fun generateTexture() {
            // Square root of pixel count times aspect gives the width and divided by aspect gives
            // the height; for 40000 pixels and a 2:1 source that is about 282 x 141 before
            // butMax(2048).
            val pixelNeeded = loadCachePixelSize.butMin(CACHE_THRESHOLD)
            if (imageConfig != null) {
                val imageSource = imageConfig!!.stickerSource

                val imageSize = imageSource.size

                val size = intArrayOf(imageSize.width, imageSize.height)

                // Source size is refreshed on every load, so a changed asset updates the sprite
                // dimensions and serialised aspect.
                setSourceSize(size[0], size[1])

                maxCachePixelSize = (
                        if (imageSource.isVector) Long.MAX_VALUE
                        else Math.ceil((size[0] * size[1]).toDouble()).toLong()
                        )

                val ratio = size[0].toDouble() / size[1].toDouble()

                val bitmapWidth = (sqrt(pixelNeeded.toDouble() * ratio)).toInt().butMax(2048)
                val bitmapHeight = (sqrt(pixelNeeded / ratio.toDouble())).toInt().butMax(2048)


                // A missing bitmap ends generation early; onPostExecute still runs, but
                // isInitialTextureRendered stays false, so the invalidateCache loop keeps
                // retrying.
                val bitmap = imageSource.getBitmap(
                        bitmapWidth, bitmapHeight, true) ?: return

                val glCanvasTexture = glTexture

                glCanvasTexture.setSize(bitmapWidth, bitmapHeight)
                // The canvas is cleared to transparent first, so pixels from an earlier, larger
                // texture content do not show through.
                glCanvasTexture.lockCanvas()?.let { canvas ->
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                    val rect = MultiRect.obtain(0, 0, bitmapWidth, bitmapHeight)
                    canvas.drawBitmap(bitmap, null, rect, paint)
                    rect.recycle()
                    bitmap.recycle()
                    glCanvasTexture.unlock()
                } ?: Log.i("PESDK", "Draw on GlCanvasTexture ignored, because it is not ready. Please setBehave() from openGL context before draw to it")

                isInitialTextureRendered = true
            }
        }

        /**
         * Clears the loading flag before posting setImageDimensionTask, so a deferred refresh run
         * by that task can start a new load.
         */
        internal fun onPostExecute() {
            isCacheLoading = false
            ThreadUtils.postToMainThread(setImageDimensionTask)
            render()
        }
    }

    /**
     * A config change or revert reloads the texture through refresh; position, edit-mode,
     * placement and colour changes only need a redraw.
     */
    override fun onStateChangeEvent(event: String) {
        when (event) {
            ImageStickerLayerSettings.CONFIG ->
                refresh()
            ImageStickerLayerSettings.COLOR_FILTER -> {
                render()
            }
            ImageStickerLayerSettings.POSITION, ImageStickerLayerSettings.EDIT_MODE, ImageStickerLayerSettings.PLACEMENT_INVALID -> {
                render()
            }
            ImageStickerLayerSettings.STATE_REVERTED -> {
                refresh()
                render()
            }
        }
    }

    /**
     * During a load it only records the request for setImageDimensionTask. Otherwise it marks the
     * cache invalid so loadBitmapCache reloads even at an unchanged size.
     */
    protected fun refresh() {
        if (isCacheLoading) {
            wantRefresh = true
            return
        }

        cachePixelSize = -1
        isCacheLoading = false
        loadBitmapCache()
    }

    companion object {

        /**
         * Opaque dark grey, each colour channel being 24/255, about 0.094, passed to the shader as
         * the outside-line colour.
         */
        val OUTSIDE_COLOR_RGBA = floatArrayOf(24f / 255f, 24f / 255f, 24f / 255f, 1f)

        @JvmField
        /** Minimum cache size in px. */
        var CACHE_THRESHOLD: Long = (64 * 64 * 4).toLong()

        @JvmField
        /** Snapping behaviour. */
        var SNAP_RANGE_IN_DP = 10f

        @JvmStatic
        var SNAP_PADDING_TOP = 5 / 100f
        @JvmStatic
        var SNAP_PADDING_LEFT = 5 / 100f
        @JvmStatic
        var SNAP_PADDING_RIGHT = 5 / 100f
        @JvmStatic
        var SNAP_PADDING_BOTTOM = 5 / 100f
        @JvmStatic
        var SNAP_TO_VERTICAL_CENTER = true
        @JvmStatic
        var SNAP_TO_HORIZONTAL_CENTER = true
        @JvmField
        var SORTED_ROTATION_SNAP_POINTS_90 = floatArrayOf(0f, 90f, 180f, 270f, 360f)
        @JvmField
        var SORTED_ROTATION_SNAP_POINTS_45 = floatArrayOf(0f, 45f, 90f, 135f, 180f, 225f, 270f, 315f, 360f)
        @JvmField
        var SORTED_ROTATION_SNAP_POINTS = SORTED_ROTATION_SNAP_POINTS_45
    }
}
