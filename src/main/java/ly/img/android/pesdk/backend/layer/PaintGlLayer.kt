/*
 * Draws the brush strokes of a Painting onto the edited image with OpenGL during editing. Touch
 * events become image-relative points that are added to the current paint chunk. Touches and
 * Painting callbacks then call render(). onDrawLayer rebuilds frameBufferTexture from the newest
 * cached bitmap when the buffer is marked stale. It then draws chunks a bit at a time into
 * chunkBufferTexture, merges each finished chunk into frameBufferTexture, and keeps to a per-frame
 * point budget. Now and then it hands a copy of frameBufferTexture to BrushHistoryCache so that
 * later rebuilds can skip redrawing older chunks.
 */
package ly.img.android.pesdk.backend.layer

import android.graphics.Rect
import android.opengl.GLES20
import android.view.MotionEvent
import android.widget.Toast
import ly.img.android.PESDK
import ly.img.android.opengl.canvas.GlClearScissor
import ly.img.android.opengl.canvas.GlRect
import ly.img.android.opengl.canvas.GlShape
import ly.img.android.opengl.programs.GlProgramShapeDraw
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlImageTexture
import ly.img.android.pesdk.backend.brush.BrushHistoryCache
import ly.img.android.pesdk.backend.brush.R
import ly.img.android.pesdk.backend.brush.drawer.PaintChunkDrawer
import ly.img.android.pesdk.backend.brush.models.PaintChunk
import ly.img.android.pesdk.backend.brush.models.Painting
import ly.img.android.pesdk.backend.layer.base.GlLayer
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.RectRecycler
import ly.img.android.pesdk.backend.model.chunk.Transformation
import ly.img.android.pesdk.backend.model.state.BrushSettings
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.operator.rox.models.Requested
import ly.img.android.pesdk.kotlin_extension.butMax
import ly.img.android.pesdk.kotlin_extension.butMin
import ly.img.android.pesdk.utils.RelativeContext
import ly.img.android.pesdk.utils.TransformedMotionEvent

/**
 * This Layer is used to draw the Paint on the GPU during editing
 */
open class PaintGlLayer(stateHandler: StateHandler, brushSettings: BrushSettings) : GlLayer(stateHandler), Painting.Callback {
    // settings
    private val brushSettings: BrushSettings
    /**
     * Set when a checkpoint event finds no memory to draw. It stays true until a later checkpoint
     * succeeds, which also makes the overflow warning show only once per run of refused strokes.
     */
    protected var ignoreEvents = false
    protected var isAvailable = false
    /**
     * True from a checkpoint event that started a chunk until ACTION_UP. Points that arrive
     * outside this window are dropped.
     */
    protected var isValidEventChain = false
    /**
     * Copied in setImageRect and read by glSetup to size both buffers, so setImageRect has to run
     * before glSetup.
     */
    private val imageRect = RectRecycler.obtain()

    // states
    private var lastDrawnChunkIndex = 0
    /**
     * How far into the current chunk drawGl has reached. 0 means the chunk has not been started
     * yet, so chunkBufferTexture is restarted with true instead of being drawn on further.
     */
    private var lastDrawnChunkLength = 0f
    /**
     * Forces onDrawLayer to rebuild frameBufferTexture from the cache and then redraw the chunks
     * after it.
     */
    private var clearFrameBuffer = true

    // GlObjects
    private lateinit var paintChunkDrawer: PaintChunkDrawer
    // Extra width so, GL textures are always a multiple of 8
    private var imageRectWidthOverhang = 0

    /**
     * Render to this layer
     */
    private lateinit var frameBufferTexture: GlFrameBufferTexture


    /**
     * Holds the chunk that is still being drawn. It is merged into frameBufferTexture through the
     * chunk program once the chunk is complete.
     */
    private lateinit var chunkBufferTexture: GlFrameBufferTexture
    private lateinit var imageShape: GlRect
    private lateinit var stageShape: GlShape
    private lateinit var shapeDrawProgram: GlProgramShapeDraw
    private lateinit var cacheDrawTexture: GlImageTexture
    private lateinit var glDrawScissor: GlClearScissor
    private lateinit var glDisplayScissor: GlClearScissor
    private val pointAllocation = floatArrayOf(0f, 0f)
    /**
     * A one-element array so that drawGl can write back the remaining budget. A negative value
     * means the budget ran out in this frame.
     */
    private val limitDrawPoints = intArrayOf(MAX_POINTS_DRAWN_PER_FRAME)
    private lateinit var relativeImageContext: RelativeContext
    private lateinit var relativeBufferContext: RelativeContext
    /**
     * Points drawn since the last cache save. Caching is only considered once this reaches
     * MAX_POINTS_DRAWN_PER_FRAME.
     */
    private var pointDrawCountSinceLastCache = 0
    /**
     * The last chunk index that existed when this layer was built. A chunk is only offered for
     * caching once the drawing index has moved to this index or past it.
     */
    private var firstSaveStateChunkId: Int

    /**
     * The painting of the brush settings
     */
    protected val painting: Painting
        get() = brushSettings.painting

    override fun onWorldTransformationChanged(showState: EditorShowState) {
        super.onWorldTransformationChanged(showState)
    }

    override fun glSetup(): Boolean {
        clearFrameBuffer = true
        lastDrawnChunkIndex = 0
        glDrawScissor = GlClearScissor()
        glDisplayScissor = GlClearScissor()
        shapeDrawProgram = GlProgramShapeDraw()
        cacheDrawTexture = GlImageTexture()
        cacheDrawTexture.setBehave(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE)
        val imageWidth = imageRect.width()
        // Pads the width up to the next multiple of 8. Width 1001: 1001 % 8 = 1, (8 - 1) % 8 = 7,
        // overhang 7. Width 1000: (8 - 0) % 8 = 0, overhang 0.
        imageRectWidthOverhang = (imageWidth + (8 - imageWidth % 8) % 8) - imageWidth
        frameBufferTexture = GlFrameBufferTexture(imageRect.width() + imageRectWidthOverhang, imageRect.height())
        frameBufferTexture.setBehave(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE)
        chunkBufferTexture = GlFrameBufferTexture(imageRect.width() + imageRectWidthOverhang, imageRect.height())
        chunkBufferTexture.setBehave(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE)
        // The ratio of buffer width to image width, for example 1008 / 1001 ≈ 1.007 for a
        // 1001-wide image.
        val x = (imageRect.width() + imageRectWidthOverhang).toFloat() / imageRect.width().toFloat()

        val shape = floatArrayOf(0f, 1f, 0f, 0f, 1f, 1f, 1f, 0f)
        GlShape.normalizeToVertexCords(shape, 1f, 1f)

        // Maps a relative width of x, not 1, across the whole buffer. Relative coordinates of the
        // image then cover only the image columns, and the overhang is left at the right. The
        // matrix lives in the companion object, so each glSetup overwrites it for every instance.
        mapCordsToOpenGlMatrix.setToCordsMapping(
            floatArrayOf(0f, 0f, 0f, 1f, x, 0f, x, 1f), shape
        )


        paintChunkDrawer = PaintChunkDrawer()
        paintChunkDrawer.setupForGl()

        imageShape = GlRect(false)
        stageShape = GlShape(true)
        isAvailable = true
        return true
    }

    override fun onDetachedFromUI(stateHandler: StateHandler) {
        painting.removeCallback(this)
        super.onDetachedFromUI(stateHandler)
    }

    /**
     * Be sure to call this after each touch event end, because the touch could finish outside of the stage.
     */
    fun onTouchEnd() {
        // be sure this is not unfinished
        // we could have ended by leaving the layer area, so there may be no pending ACTION_UP event
        if (painting.removeUnfinishedChunk()) {
            // Tells the layer that the list changed, so a frame buffer that now shows a removed
            // chunk gets rebuilt.
            paintingChunkListChanged(painting)
        }
    }

    override fun onMotionEvent(event: TransformedMotionEvent) {
        if (!brushSettings.isInEditMode) {
            return
        }
        // A checkpoint starts a new stroke. Any leftover unfinished chunk is removed first, so two
        // open chunks never exist together.
        if (event.isCheckpoint) {
            if (!hasMemoryToDraw()) {
                if (!ignoreEvents) {
                    Toast.makeText(PESDK.getAppContext(), R.string.pesdk_brush_text_bufferOverflowWarning, Toast.LENGTH_SHORT).show()
                    ignoreEvents = true
                }
                return
            }
            ignoreEvents = false

            painting.removeUnfinishedChunk()
            painting.startPaintChunk(brushSettings.brush)
            isValidEventChain = true
        }
        if (!ignoreEvents && isValidEventChain) {
            val points = event.getInterpolatedPosition(pointAllocation)
            // Converts the screen position into coordinates relative to imageRect, which is the
            // space that the chunks store.
            val drawPoint = relativeImageContext.toRelative(points)

            painting.addPoint(drawPoint)

            // ACTION_UP closes the chunk. Clearing the chain flag drops later moves until the next
            // checkpoint.
            if (event.actionMasked == MotionEvent.ACTION_UP) {
                if (painting.finalizePaintChunk()) {
                    paintingChunkFinished()
                }
                isValidEventChain = false
            }
            render()
        }
    }

    override fun onAttachedToUI(stateHandler: StateHandler) {
        super.onAttachedToUI(stateHandler)
        painting.addCallback(this)
    }

    /**
     * Both contexts are built from the same rect. The buffer context is the one passed to the
     * drawer in onDrawLayer.
     */
    override fun setImageRect(rect: Rect) {
        relativeImageContext = RelativeContext(rect)
        relativeBufferContext = RelativeContext(rect)
        imageRect.set(rect)
    }

    override fun equals(other: Any?): Boolean {
        // Any two instances of the same runtime class count as equal, whatever their settings.
        return other != null && javaClass == other.javaClass
    }

    fun paintingChunkFinished() {
        render()
    }

    override fun paintingHasChanged(painting: Painting) {
        render()
    }

    override fun paintingChunkCreate(painting: Painting, newChunk: PaintChunk) {
        render()
    }

    override fun paintingChunkDestroy(painting: Painting, removedChunk: PaintChunk) {
        // Removing a chunk makes the merged buffer out of date, so it is rebuilt from the cache.
        clearFrameBuffer = true
        render()
    }

    override fun paintingChunkListChanged(painting: Painting) {
        val list = painting.paintChunks
        list.lock()
        val listSize = list.size()
        list.unlock()

        // The list shrank to or below the index already merged. For example, with
        // lastDrawnChunkIndex 5 and a size of 4, the buffer is rebuilt.
        if (listSize <= lastDrawnChunkIndex) {
            clearFrameBuffer = true
        }

        render()
    }

    override fun onDrawLayer(requested: Requested) {
        glDrawScissor.enable()
        // The chunk list stays locked for the whole draw and is only unlocked after caching.
        val list = painting.paintChunks.lock()

        if (clearFrameBuffer) {
            lastDrawnChunkLength = 0f

            try {
                frameBufferTexture.startRecord(true)
                // The index is bounded by butMax against the last index. The loop below then walks
                // backwards to the nearest chunk with a cached bitmap. Example: from index 9 with
                // a cache only for chunk 6, it skips 9, 8 and 7, draws chunk 6's bitmap and
                // resumes at 7. The loop stops above 0, so chunk 0's cache is never used.
                lastDrawnChunkIndex = lastDrawnChunkIndex.butMax(list.size() - 1)
                while (lastDrawnChunkIndex > 0) {
                    val bitmap = BrushHistoryCache.getCache(list[lastDrawnChunkIndex])
                    if (bitmap == null) {
                        lastDrawnChunkIndex--
                        continue
                    }

                    stageShape.enable(shapeDrawProgram)
                    val drawProgram = shapeDrawProgram
                    cacheDrawTexture.bitmap = bitmap
                    drawProgram.setUniformImage(cacheDrawTexture)
                    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
                    stageShape.disable()
                    lastDrawnChunkIndex++
                    break
                }
                lastDrawnChunkIndex = lastDrawnChunkIndex.butMin(0)
                // Only reset when the rebuild did not throw, so a failed rebuild is tried again on
                // the next frame.
                clearFrameBuffer = false
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                frameBufferTexture.stopRecord()
            }
        }
        // The budget is refilled every frame and is shared by all chunks drawn in this frame.
        limitDrawPoints[0] = MAX_POINTS_DRAWN_PER_FRAME
        var chunkToCache: PaintChunk? = null
        var lastCashableChunk: PaintChunk? = null
        var shouldBeRendered = false
        while (lastDrawnChunkIndex < list.size()) {
            val chunk = list[lastDrawnChunkIndex]
            paintChunkDrawer.setChunk(chunk, relativeBufferContext)
            // Starts with true only for a chunk that has not begun. Otherwise it keeps the partial
            // drawing from earlier frames.
            chunkBufferTexture.startRecord(lastDrawnChunkLength == 0f)
            lastDrawnChunkLength = paintChunkDrawer.drawGl(mapCordsToOpenGlMatrix, lastDrawnChunkLength, limitDrawPoints)

            // The chunk finished within the budget and is not the last one, so it is merged and
            // the loop moves on. The last chunk always stays in chunkBufferTexture, even when it
            // is complete, so it can still grow.
            if (limitDrawPoints[0] >= 0 && lastDrawnChunkIndex < list.size() - 1) {
                lastDrawnChunkLength = 0f
                lastDrawnChunkIndex++
                lastCashableChunk = if (lastDrawnChunkIndex >= firstSaveStateChunkId) chunk else null
                pointDrawCountSinceLastCache += MAX_POINTS_DRAWN_PER_FRAME - limitDrawPoints[0]
                chunkBufferTexture.stopRecord()

                try {
                    frameBufferTexture.startRecord(false)
                    stageShape.enable(paintChunkDrawer.getChunkDrawGlProgram(chunkBufferTexture))
                    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
                    stageShape.disable()
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    frameBufferTexture.stopRecord()
                }
                continue
            }
            pointDrawCountSinceLastCache += MAX_POINTS_DRAWN_PER_FRAME - limitDrawPoints[0]
            // A negative budget means the chunk is unfinished, so another render is requested
            // after the list is unlocked.
            shouldBeRendered = limitDrawPoints[0] < 0
            chunkBufferTexture.stopRecord()
            break
        }

        // Caches only the last chunk merged in this frame, and only after enough points have been
        // drawn since the last save.
        if (pointDrawCountSinceLastCache >= MAX_POINTS_DRAWN_PER_FRAME) {
            chunkToCache = lastCashableChunk
        }

        var rect = MultiRect.obtain(imageRect)
        // Widens the quad by the overhang so that the full padded texture is drawn.
        // glDisplayScissor, set from the fit rect, clips what is shown.
        rect.right += imageRectWidthOverhang
        imageShape.setShape(rect, requested.transformation, requested.region)
        rect.recycle()
        rect = transformSettings.obtainFitRect(requested.transformation)
        glDisplayScissor.set(rect, requested.region)
        rect.recycle()

        glDisplayScissor.enable()
        imageShape.enable(shapeDrawProgram)
        val drawProgram = shapeDrawProgram
        drawProgram.setUniformImage(frameBufferTexture)
        imageShape.draw()
        imageShape.disable()

        // A partly drawn or still-open chunk is drawn over the merged buffer.
        if (lastDrawnChunkLength != 0f) {
            imageShape.enable(paintChunkDrawer.getChunkDrawGlProgram(chunkBufferTexture))
            imageShape.draw()
            imageShape.disable()
        }

        glDisplayScissor.disable()
        cacheChunk(chunkToCache)
        list.unlock()

        if (shouldBeRendered) {
            render()
        }
        glDisplayScissor.disable()
    }

    private fun cacheChunk(chunk: PaintChunk?) {
        // Saves a raw copy of the whole frame buffer keyed to the chunk. The counter is reset even
        // when that chunk already has a cache.
        if (chunk != null && hasMemoryToDraw()) {
            if (!BrushHistoryCache.hasCache(chunk)) {
                BrushHistoryCache.saveCacheAsync(chunk, frameBufferTexture.copyToRaw(null))
            }

            pointDrawCountSinceLastCache = 0
        }
    }

    private val transformSettings: TransformSettings by stateHandlerResolve<TransformSettings>()

    /**
     * Always true here, so the overflow branch in onMotionEvent is never taken.
     */
    private fun hasMemoryToDraw(): Boolean = true
    override fun isRelativeToCrop(): Boolean {
        return false
    }

    companion object {
        /**
         * The maximum amount of points drawn per frame, also used as the threshold for caching drawn chunks
         */
        var MAX_POINTS_DRAWN_PER_FRAME = 5000

        private val mapCordsToOpenGlMatrix = Transformation.permanent()
    }

    /**
     * Create a new Opengl based Paint Layer
     *
     * @param stateHandler the state owner
     * @param brushSettings the Brush that will be used to draw
     */
    init {
        // brushSettings must be set before painting is read. With an empty list,
        // firstSaveStateChunkId becomes -1, so every chunk can be cached.
        this.brushSettings = brushSettings
        painting.paintChunks.lock()
        firstSaveStateChunkId = painting.paintChunks.size() - 1
        painting.paintChunks.unlock()
    }
}
