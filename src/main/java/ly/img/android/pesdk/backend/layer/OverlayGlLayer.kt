/*
 * Draws the selected overlay image over the backdrop texture, using the blend mode and intensity
 * from OverlaySettings. onDrawLayer sizes the overlay so it covers the fit rect of the
 * transformation from that rect's top-left corner, then draws it through a scissor. In preview the
 * bitmap is uploaded once and reused while isTextureInitialized stays true, and glSetup and
 * onCacheInvalidEvent clear that flag to force a fresh upload. Outside preview only the requested
 * region of the overlay is uploaded, and this happens on every draw.
 */
package ly.img.android.pesdk.backend.layer

import android.graphics.Canvas
import android.graphics.Rect
import android.opengl.GLES30

import ly.img.android.opengl.canvas.GlClearScissor
import ly.img.android.opengl.canvas.GlLayerRect
import ly.img.android.opengl.programs.GlProgramLayerDraw
import ly.img.android.opengl.textures.GlImageTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.layer.base.GlBackdropLayer
import ly.img.android.pesdk.backend.layer.base.GlLayerBase
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.RecyclerMark
import ly.img.android.pesdk.backend.model.config.OverlayAsset
import ly.img.android.pesdk.backend.model.state.OverlaySettings
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.operator.rox.models.Requested
import ly.img.android.pesdk.utils.BitmapFactoryUtils
import ly.img.android.pesdk.utils.TransformedMotionEvent

/**
 * GL Layers class
 * Handles the overlay effect.
 */
open class OverlayGlLayer(stateHandler: StateHandler, private val settings: OverlaySettings) :
    GlBackdropLayer(stateHandler) {

    /**
     * This is set only by a preview-sized upload. An export upload leaves it false, so the next
     * preview draw does not reuse a bitmap that holds only one region.
     */
    private var isTextureInitialized: Boolean = false

    private val scissor: GlClearScissor by SetupInit { GlClearScissor() }
    private val layerRect: GlLayerRect by SetupInit { GlLayerRect() }
    private val overlayTexture: GlImageTexture by SetupInit {
        GlImageTexture().apply {
            setBehave(GLES30.GL_LINEAR, GLES30.GL_CLAMP_TO_EDGE)
        }
    }
    private val programLayerDraw: GlProgramLayerDraw by SetupInit { GlProgramLayerDraw() }
    private val transformSettings: TransformSettings by stateHandlerResolve<TransformSettings>()

    init {
        // The layer draws nothing on the canvas, and onDrawUI and onMotionEvent are empty to
        // match.
        willDrawUi = false
    }

    override fun glSetup(): Boolean {
        super.glSetup()
        // The GL objects are set up again here, so any cached preview bitmap must be uploaded
        // again.
        isTextureInitialized = false
        return true
    }

    /**
     * Default draw function of the layer
     *
     * @param requested requested area / ui area
     */
    override fun onDrawLayer(requested: Requested, backgroundTexture: GlTexture?) {
        // Rects obtained below are chained to this mark and recycled together at the end
        val mark = RecyclerMark.obtain()
        val overlayAsset = settings.overlayAsset

        if (overlayAsset != OverlayAsset.NONE_BACKDROP) {
            val contextRect = transformSettings.obtainFitRect(requested.transformation)
            // Chaining the rect to the mark lets mark.recycle release it together with the other
            // rects.
            mark.last.alsoRecyclable = contextRect
            mark.last = contextRect
            val overlaySource = overlayAsset.overlaySource
            val overlaySize = overlaySource.size

            val destinationRect = obtainTextureDestinationRect(
                contextRect,
                overlaySize.width,
                overlaySize.height
            )
            mark.last.alsoRecyclable = destinationRect
            mark.last = destinationRect

            // In preview the whole cached overlay is drawn into the full destination rect. In
            // export this is replaced by the requested region, because only that part of the
            // overlay was uploaded.
            var destinationIn: MultiRect = destinationRect

            val requestedRegion = requested.region
            if (requested.isPreviewMode) {
                if (!isTextureInitialized) {
                    // in preview the whole image is cached once
                    uploadTexture(requested, destinationIn)
                }
            } else {
                uploadTexture(requested, destinationIn)
                destinationIn = requestedRegion
            }

            // Clipping uses both the context rect and the requested region, so the overflowing
            // part of the destination rect is cut off.
            scissor.set(contextRect, requestedRegion)
            scissor.enable()

            layerRect.setShape(destinationIn, null, requestedRegion)
            layerRect.setBackgroundTexture(destinationIn, null, requestedRegion)

            layerRect.enable(programLayerDraw)
            programLayerDraw.setUniformImage(overlayTexture)
            // Intensity becomes the alpha. The backdrop texture is passed so the program can blend
            // the overlay against it.
            programLayerDraw.setUniformAlpha(settings.intensity)
            programLayerDraw.setUniformBlendmode(settings.blendMode)
            programLayerDraw.setUniformBackgroundImage(backgroundTexture)
            layerRect.draw()
            layerRect.disable()
            scissor.disable()

            scissor.disable()
        }
        // This releases every rect chained to the mark, including the case where no overlay is
        // selected.
        mark.recycle()
    }

    private fun uploadTexture(requested: Requested, destinationIn: MultiRect) {

        val overlayAsset = settings.overlayAsset
        if (overlayAsset != OverlayAsset.NONE_BACKDROP) {
            val overlaySource = overlayAsset.overlaySource.let {
                if (requested.isPreviewMode) {
                    // in Preview mode we want the whole texture and own scaling.
                    it.getBitmap(requested.width, requested.height, false)
                        ?: BitmapFactoryUtils.missingOrBrokenIcon()
                } else {
                    // If no bitmap is returned, preview falls back to a broken-image icon and
                    // export falls back to NOTHING_BITMAP.
                    it.getBitmap(destinationIn, requested.region)
                        ?: BitmapFactoryUtils.NOTHING_BITMAP
                }
            }

            overlayTexture.setBitmap(overlaySource)
            isTextureInitialized = requested.isPreviewMode
            render()
        }
    }

    companion object {
        /**
         * Returns a rect from the pool, anchored at contextRect's top-left, that keeps the
         * texture's aspect ratio. One side matches contextRect and the other side overflows it.
         */
        fun obtainTextureDestinationRect(
            contextRect: MultiRect,
            textureWidth: Int,
            textureHeight: Int
        ): MultiRect {
            val destinationMultiRect = MultiRect.obtainEmpty()

            val factor = textureWidth.toFloat() / textureHeight
            val scale = factor < contextRect.aspect
            // Take a 400x400 context (aspect 1) and a 1000x500 texture. The factor of 2 is not
            // below 1, so res = 500/400 = 1.25 and the result is 800x400. A 500x1000 texture has a
            // factor of 0.5, which takes the width branch, so res = 1.25 and the result is
            // 400x800.
            val res = if (scale) {
                textureWidth / contextRect.width()
            } else {
                textureHeight / contextRect.height()
            }
            destinationMultiRect.top = contextRect.top
            destinationMultiRect.left = contextRect.left
            destinationMultiRect.right = contextRect.left + textureWidth / res
            destinationMultiRect.bottom = contextRect.top + textureHeight / res
            return destinationMultiRect
        }
    }

    protected fun onRenderNeededEvent() {
        render()
    }

    protected fun onCacheInvalidEvent() {
        // The next preview draw uploads the overlay again.
        isTextureInitialized = false
        render()
    }

    override fun needBackdrop(): Boolean {
        // A backdrop is needed only when an overlay other than NONE_BACKDROP is selected.
        return OverlayAsset.NONE_BACKDROP != settings.overlayAsset
    }

    override fun doRespondOnClick(event: TransformedMotionEvent): Boolean {
        // The layer never consumes clicks.
        return false
    }

    override fun setImageRect(rect: Rect) {}

    override fun isRelativeToCrop(): Boolean {
        return false
    }

    override fun onDrawUI(canvas: Canvas) {}

    override fun onMotionEvent(event: TransformedMotionEvent) {}
}
