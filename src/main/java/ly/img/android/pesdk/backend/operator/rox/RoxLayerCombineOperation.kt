/*
 * Composites the source image and every layer into one of two framebuffer textures used in
 * alternation. In preview it may first draw a tiled transparency pattern. It then draws the source
 * texture through the image transformation, clipped to the crop when cropping applies, and draws
 * each layer on top with premultiplied alpha blending. A layer that needs a backdrop gets the
 * buffer recorded so far, and recording moves to the other buffer, so the result is whichever
 * buffer is current at the end. GL objects are created lazily through SetupInit.
 */
package ly.img.android.pesdk.backend.operator.rox

import android.opengl.GLES20
import kotlin.math.roundToInt

import ly.img.android.PESDK
import ly.img.android.R
import ly.img.android.opengl.canvas.GlClearScissor
import ly.img.android.opengl.canvas.GlRect
import ly.img.android.opengl.programs.GlProgramShapeDraw
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlImageTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.layer.base.GlBackdropLayer
import ly.img.android.pesdk.backend.layer.base.GlLayer
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.RecyclerMark
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.LayerListSettings
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.operator.rox.models.Request
import ly.img.android.pesdk.backend.operator.rox.models.Requested
import ly.img.android.pesdk.utils.BitmapFactoryUtils

class RoxLayerCombineOperation : RoxGlOperation() {
    private val showState by stateHandlerResolve<EditorShowState>()
    private val listSettings by stateHandlerResolve<LayerListSettings>()
    private val transformSettings by stateHandlerResolve<TransformSettings>()

    /* The estimated factor of memory consumption */
    override val estimatedMemoryConsumptionFactor = 1f

    /**
     * Exactly two framebuffer textures: arrayOfNulls only fixes the count, and mapIndexed replaces
     * each null with a new instance.
     */
    private val bufferTexture: List<GlFrameBufferTexture> by SetupInit {
        arrayOfNulls<GlFrameBufferTexture>(2)
            .mapIndexed { _, _ -> GlFrameBufferTexture() }
    }

    init {
        canCache = false
    }

    /**
     * Index of the buffer currently recording; it persists across calls, so a call can start on
     * either buffer.
     */
    private var currentBufferIndex = 0
    /**
     * Returns null without swapping when the layer needs no backdrop.
     */
    private fun getBackdrop(layer: GlBackdropLayer) =
        if (layer.needBackdrop()) getAndSwapBackdrop() else null
    /**
     * Stops the current buffer, advances the index modulo 2 (0 to 1, 1 to 0), sizes the other
     * buffer to match and starts it recording, then returns the finished buffer as the backdrop.
     */
    private fun getAndSwapBackdrop(): GlFrameBufferTexture {
        /* Switch to the other buffer texture */
        val backdrop = bufferTexture[currentBufferIndex]
        currentBufferIndex = (currentBufferIndex + 1) % bufferTexture.size
        val read = bufferTexture[currentBufferIndex]

        backdrop.stopRecord()
        read.changeSize(backdrop)
        read.startRecord()

        return backdrop
    }

    override fun doOperation(requested: Requested): GlTexture {
        val transformation = transformSettings.obtainImageTransformation()
        val isPreviewQuality = requested.isPreviewMode

        // Read before any layer is drawn, since getAndSwapBackdrop can change currentBufferIndex
        // during the layer loop.
        val recordFrameBuffer = bufferTexture[currentBufferIndex]
        recordFrameBuffer.changeSize(requested.width, requested.height)
        recordFrameBuffer.startRecord(true)

        // The checkerboard is drawn only for preview requests on images that support transparency.
        if (isPreviewQuality && showState.imageHasTransparencySupport()) {
            stageShape.enable(shapeDrawProgram)
            shapeDrawProgram.setUniformImage(transparentIdentityTexture)
            stageShape.draw()
            stageShape.disable()
        }

        // Crop clipping applies only in preview and only when canvas mode 16 is not set;
        // crop-relative layers are drawn only in preview with canvas mode 32.
        val applyCrop = isPreviewQuality && !showState.hasCanvasMode(16)
        val transformRelativeLayer = isPreviewQuality &&
            showState.hasCanvasMode(32)

        /* TEXTURE ---------------------------------------------------- */
        val mark = RecyclerMark.obtain()
        // The inverted transformation maps the requested output region back into image space;
        // everything obtained in mark is released together by mark.recycle().
        val inverted = transformation.obtainInvertedIn(mark)

        val cropRect: MultiRect
        val stageRect: MultiRect
        if (applyCrop) {
            cropRect = transformSettings.getCropRect(MultiRect.obtainIn(mark))
            stageRect = MultiRect.obtainIn(mark, cropRect).mapRectWith(inverted)
        } else {
            cropRect = showState.imageRectF
            stageRect = showState.imageRectF
        }

        // Requested region in image coordinates, clipped to the stage rect and rounded outward to
        // whole pixels, so the source request stays inside the crop or the image.
        val drawRect = MultiRect.obtainIn(mark, requested.region).mapRectWith(inverted)
        drawRect.intersect(stageRect)
        drawRect.roundOut()
        val subRequested = Request.generateSourceRequest(requested)
        subRequested.region = drawRect
        val texture = requestSourceAsTexture(subRequested)
        // The sub-request is released as soon as the source texture has been obtained.
        subRequested.recycle()

        /* Draw texture ----------------------------------------------- */
        if (applyCrop) glScissor.set(cropRect, requested.region).enable()

        // Places drawRect in output space through the forward transformation, relative to the
        // requested region.
        imageShape.setShape(
            drawRect,
            transformation,
            requested.region
        )
        imageShape.enable(shapeDrawProgram)
        shapeDrawProgram.setUniformImage(texture)
        imageShape.draw()
        imageShape.disable()

        if (applyCrop) glScissor.disable()
        /* ---------------------------------------------------- TEXTURE */

        mark.recycle()

        // Premultiplied alpha blending
        GLES20.glEnable(GLES20.GL_BLEND)
        // Colors are premultiplied, so the source is added unscaled; a source alpha of 0.25 keeps
        // 75% of the destination.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA)
        /* LAYERS ----------------------------------------------------- */
        val layerSettings = listSettings.layerSettingsList

        val layerRequested = Request.generateSourceRequest(requested)
        layerRequested.transformation = transformation

        for (index in layerSettings.indices) {
            val settings = layerSettings[index]
            val layer = settings.layer

            // Layers not relative to the crop are always drawn; crop-relative layers only when
            // transformRelativeLayer is true. The blend function is reset even for skipped layers.
            if (!layer.isRelativeToCrop || transformRelativeLayer) {
                when (layer) {
                    is GlLayer -> layer.glDrawLayer(layerRequested)
                    is GlBackdropLayer -> layer.glDrawLayer(layerRequested, getBackdrop(layer))
                }
            }
            // Restore premultiplied alpha blending after each layer
            GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA)
        }
        /* ----------------------------------------------------- LAYERS */
        layerRequested.recycle()

        transformation.recycle()
        // Returns the buffer at the current index, which is the last one swapped to, and stops its
        // recording.
        return bufferTexture[currentBufferIndex].also { it.stopRecord() }
    }

    override fun flagAsDirty() {
        super.flagAsDirty()
    }

    private val shapeDrawProgram by SetupInit { GlProgramShapeDraw() }
    private val glScissor by SetupInit { GlClearScissor() }

    /** Shape used to draw the source texture */
    private val imageShape by SetupInit {
        // Texture y is flipped against vertex y, so the top-left vertex (-1, 1) samples texture
        // (0, 0).
        val imageShape = GlRect(
            floatArrayOf(
                /* V | */ -1f, 1f,
                /* V | */ -1f, -1f,
                /* V | */ 1f, 1f,
                /* V | */ 1f, -1f
            ),
            floatArrayOf(
                /* T */ 0f, 0f,
                /* T */ 0f, 1f,
                /* T */ 1f, 0f,
                /* T */ 1f, 1f
            ),
            true
        )
        imageShape
    }

    /**
     * Texture coordinates run to 6 while the texture repeats, so the transparency pattern tiles
     * six times along each axis of the full quad.
     */
    private val stageShape by SetupInit {
        GlRect(
            floatArrayOf(
                /* V | */ -1f, 1f,
                /* V | */ -1f, -1f,
                /* V | */ 1f, 1f,
                /* V | */ 1f, -1f
            ),
            floatArrayOf(
                /* T */ 0f, 0f,
                /* T */ 0f, 6f,
                /* T */ 6f, 0f,
                /* T */ 6f, 6f
            ),
            true
        )
    }
    /**
     * Pattern bitmap is 60 by 80 scaled by uiDensity; GL_REPEAT lets stageShape tile it.
     */
    private val transparentIdentityTexture by SetupInit {
        GlImageTexture().apply {
            setBehave(GLES20.GL_LINEAR, GLES20.GL_REPEAT)
            setBitmap(
                BitmapFactoryUtils.drawResource(
                    PESDK.getAppResource(),
                    R.drawable.imgly_transparent_identity,
                    (uiDensity * 60).roundToInt(),
                    (uiDensity * 80).roundToInt()
                )
            )
        }
    }
}
