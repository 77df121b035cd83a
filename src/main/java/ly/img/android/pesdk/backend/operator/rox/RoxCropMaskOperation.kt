/*
 * Applies a crop mask to the source image only when the aspect config asks for a masked crop,
 * export or preview wants the mask, and the transform settings are not in edit mode. Otherwise the
 * source texture passes through. The mask centre and radius come from the fit rect for the
 * requested transformation. The shader maps the requested region into world coordinates using the
 * editor's image rect. The result is drawn into a reused frame buffer texture.
 */
package ly.img.android.pesdk.backend.operator.rox

import kotlin.math.min

import ly.img.android.opengl.programs.GlProgramCropMask
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.operator.rox.models.Request
import ly.img.android.pesdk.backend.operator.rox.models.Requested

/**
 * Rox crop mask filter
 */
class RoxCropMaskOperation : RoxGlOperation() {
    override val estimatedMemoryConsumptionFactor = 1f
    private val cropMaskProgram: GlProgramCropMask by SetupInit { GlProgramCropMask() }
    private val transformSettings: TransformSettings
            by stateHandlerResolve<TransformSettings>()
    private val showState: EditorShowState by stateHandlerResolve<EditorShowState>()
    private val frameBufferTexture: GlFrameBufferTexture by SetupInit { GlFrameBufferTexture() }

    override fun flagAsDirty() {
        super.flagAsDirty()
    }

    override fun doOperation(requested: Requested): GlTexture {
        val roxRequest = Request.generateSourceRequest(requested)

        val texture = requestSourceAsTexture(roxRequest)

        roxRequest.recycle()

        val aspectConfig = transformSettings.aspectConfig;
        // In preview mode the mask is drawn even when shouldExportCropMask is false. During export
        // it needs that flag, and in edit mode it is never drawn.
        val shouldUseCropMask = aspectConfig.isMaskedCrop && (aspectConfig.shouldExportCropMask() || requested.isPreviewMode) && !transformSettings.isInEditMode
        if(!shouldUseCropMask){
            return texture
        }

        val fitRect = transformSettings.obtainFitRect(requested.transformation)
        // This copy of the editor's image rect is read during shader setup and recycled only after
        // rendering.
        val showRect = MultiRect.obtain(showState.imageRectF)

        val x = fitRect.centerX()
        val y = fitRect.centerY()
        // The radius is half the shorter side; a fit rect of 800 by 600 gives 300, and the shader
        // receives 299.5 after HALF_PIXEL is subtracted.
        val size = min(fitRect.width, fitRect.height) / 2f
        val gradientSize = 1f

        frameBufferTexture.changeSize(texture)

        try {
            frameBufferTexture.startRecord(true)
            // The input mode follows whether the source is an external texture, and is set before
            // the program is used.
            cropMaskProgram.setUseDynamicInput(texture.isExternalTexture)
            try {
                frameBufferTexture.startRecord(true)

                cropMaskProgram.apply {
                    use()
                    // Maps the requested region onto the image rect, scaled to the buffer's pixel
                    // size.
                    setChunkWorldCords(requested.region, showRect, frameBufferTexture.width, frameBufferTexture.height)
                    setUniformBgColor(transformSettings.cropMaskColor)
                    setUniformTexSize(frameBufferTexture.width, frameBufferTexture.height)
                    setUniformSize(size - HALF_PIXEL)
                    setUniformGradientSize(gradientSize)
                    setUniformStartPosition(
                            x.toFloat(),
                            y.toFloat()
                    )
                    setUniformImage(texture)

                    blitToViewPort()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Each finally block ends its recording even on failure. Exceptions are only
                // printed, and the frame buffer is still returned.
                frameBufferTexture.stopRecord()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            frameBufferTexture.stopRecord()
        }

        showRect.recycle()

        return frameBufferTexture
    }

    companion object {
        /**
         * Subtracted from the mask radius before it is passed to the shader.
         */
        const val HALF_PIXEL = 0.5f
    }
}
