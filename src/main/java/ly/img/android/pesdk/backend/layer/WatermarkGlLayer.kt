/*
 * Draws a bitmap texture as a layer over the image's fit rect, clipped by a scissor to that rect.
 * GlLayer's glDrawLayer runs glSetup once per GL context before onDrawLayer, so the texture,
 * shape, program and scissor exist when drawing starts. On the first draw, onDrawLayer loads the
 * bitmap into the texture. On every draw it builds a destination rect centered in the fit rect and
 * maps its corners through the request's transformation. It then normalizes one copy of those
 * corners to vertex coordinates and another to texture coordinates for the request region.
 */
package ly.img.android.pesdk.backend.layer

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.opengl.GLES20

import ly.img.android.PESDK
import ly.img.android.opengl.canvas.GlClearScissor
import ly.img.android.opengl.canvas.GlLayerShape
import ly.img.android.opengl.canvas.GlShape
import ly.img.android.opengl.programs.GlProgramShapeDraw
import ly.img.android.opengl.textures.GlImageTexture
import ly.img.android.pesdk.backend.layer.base.GlLayer
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.Transformation
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.operator.rox.models.Requested
import ly.img.android.pesdk.utils.TransformedMotionEvent

/**
 * This implements an OpenGL layer which applies a water mark on the image.
 *
 * @param stateHandler The state handler of the current editor session.
 */
class WatermarkGlLayer(stateHandler: StateHandler) : GlLayer(stateHandler) {

    private var isTextureInitialized = false
    /**
     * Texture corners (0,0), (0,1), (1,0), (1,1), in triangle-strip order, so the whole bitmap
     * spans the four vertices.
     */
    private val texturePosData: FloatArray = floatArrayOf(0f, 0f, 0f, 1f, 1f, 0f, 1f, 1f)

    /**
     * Both arrays hold four x,y corner pairs; they are refilled on every draw.
     */
    private val layerPosData: FloatArray = FloatArray(8)
    private val backgroundTexturePosData: FloatArray = FloatArray(8)

    private val imageRect: Rect = Rect()
    private val imageRectF: RectF = RectF()

    private lateinit var layerShape: GlLayerShape
    private lateinit var programLayerDraw: GlProgramShapeDraw
    private lateinit var scissor: GlClearScissor

    private lateinit var texture: GlImageTexture
    private var transformSettings: TransformSettings

    init {
        this.transformSettings = stateHandler.getStateModel(TransformSettings::class.java)
        // With willDrawUi false, render() only marks the preview dirty and never asks for a UI
        // overlay redraw.
        willDrawUi = false
    }

    /**
     * Maps the destination rect into the context.
     */
    fun getTextureDestinationRect(contextRect: RectF): MultiRect {
        // generateCenteredRect is given the 512 by 512 source size and the context width and
        // height, and the result is re-centered on the context rect's center.
        return MultiRect.generateCenteredRect(
            MultiRect.obtain(), 512.0, 512.0,
            contextRect.width().toDouble(),
            contextRect.height().toDouble(),
            false)
            .setCenter(contextRect.centerX(), contextRect.centerY())
    }

    /**
     * Setups the OpenGl textures and programs.
     */
    override fun glSetup(): Boolean {
        scissor = GlClearScissor()
        layerShape = GlLayerShape(GlShape.FILL_VIEWPORT_VERTICES_DATA, false)
        texture = GlImageTexture().apply {
            setBehave(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE)
        }
        programLayerDraw = GlProgramShapeDraw()
        return true
    }

    /**
     * Draws the effect layer on the given framebuffer.
     *
     * @param requested The currently requested job containing the properties of the draw operation.
     */
    override fun onDrawLayer(requested: Requested) {
        // The texture is filled lazily here, inside a draw, where the GL texture from glSetup
        // already exists.
        if (!isTextureInitialized) {
            loadTexture()
        }
        val rect = transformSettings.obtainFitRect(requested.transformation)
        val region = requested.region

        // Enable a scissor test on the affected area aka crop rect.
        scissor.set(rect, region).enable()

        val textureDestinationRect =
            getTextureDestinationRect(rect)
        // Fills the array with eight floats, the four corners of the destination rect, before the
        // pooled rects are returned.
        textureDestinationRect.getEdges(backgroundTexturePosData)
        textureDestinationRect.recycle()
        rect.recycle()

        Transformation.obtain().apply {
            set(requested.transformation)
            mapPoints(backgroundTexturePosData)
            recycle()
        }

        // The mapped corners are needed twice: as texture coordinates of the background, and as
        // vertex positions of the layer, each normalized differently below.
        System.arraycopy(backgroundTexturePosData, 0, layerPosData, 0, 8)

        // adjust vertices and texture data to the region
        GlShape.normalizeToTextureCords(backgroundTexturePosData, requested.region)
        GlShape.normalizeToVertexCords(layerPosData, requested.region)

        // Vertex positions, the layer's texture coordinates and the background coordinates are
        // uploaded together for one four-vertex strip.
        layerShape.updateVerticesData(layerPosData, texturePosData, backgroundTexturePosData)
        layerShape.enable(programLayerDraw)

        programLayerDraw.setUniformImage(texture)

        // draw the effect layer
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        layerShape.disable()

        // disable the scissor
        scissor.disable()
    }

    override fun render() {
        super.render()
    }

    private fun loadTexture() {
        val source = MultiRect.obtain(0, 0, 512, 512)
        // A blank 512 by 512 ARGB bitmap and a source rect of the same size go through
        // checkFitting, and its result becomes the texture's image.
        val tex = PESDK.checkFitting(Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888), source as RectF, 0f, 0f)
        source.recycle()
        texture.setBitmap(tex)
        isTextureInitialized = true
        // Requests a fresh preview redraw now that the texture holds its bitmap.
        render()
    }

    override fun setImageRect(rect: Rect) {
        imageRect.set(rect)
        imageRectF.set(rect)
    }

    override fun onMotionEvent(event: TransformedMotionEvent) {

    }

    override fun doRespondOnClick(event: TransformedMotionEvent): Boolean {
        return false
    }

    override fun isRelativeToCrop(): Boolean {
        return false
    }
}
