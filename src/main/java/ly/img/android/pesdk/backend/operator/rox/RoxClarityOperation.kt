/*
 * Fetches the source texture and, unless clarity is zero, renders it through a clarity shader into
 * a reused frame buffer texture, which it returns. The shader receives the size of one pixel from
 * the requested dimensions. It also receives a color matrix, scaled by clarity, that shifts
 * saturation and contrast in opposite directions.
 */
package ly.img.android.pesdk.backend.operator.rox

import android.graphics.ColorMatrix

import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.model.state.ColorAdjustmentSettings
import ly.img.android.pesdk.backend.opengl.programs.GlProgramClarity
import ly.img.android.pesdk.backend.operator.rox.models.Request
import ly.img.android.pesdk.backend.operator.rox.models.Requested
import ly.img.android.pesdk.utils.ColorMatrixUtils

/**
 * Rox clarity filter
 */
class RoxClarityOperation : RoxGlOperation() {
    override val estimatedMemoryConsumptionFactor = 1f
    private val clarityProgram: GlProgramClarity by SetupInit { GlProgramClarity() }
    private val frameBufferTexture: GlFrameBufferTexture by SetupInit { GlFrameBufferTexture() }

    private val adjustmentSettings: ColorAdjustmentSettings by stateHandlerResolve<ColorAdjustmentSettings>()

    override fun flagAsDirty() {
        super.flagAsDirty()
    }


    override fun doOperation(requested: Requested): GlTexture {
        val roxRequest = Request.generateSourceRequest(requested)

        val texture = requestSourceAsTexture(roxRequest)

        roxRequest.recycle()

        // This is an exact float comparison, so only a clarity of precisely 0 skips rendering.
        if (adjustmentSettings.clarity == 0F) {
            return texture
        }

        frameBufferTexture.changeSize(texture)
        try {
            frameBufferTexture.startRecord(true)
            val clarity = adjustmentSettings.clarity

            clarityProgram.apply {
                use()
                setUniformImage(texture)
                // The reciprocal of the requested size gives one pixel's step in normalized
                // coordinates; for example, a width of 1000 gives 0.001.
                setUniformPixelDimension(
                        1f / requested.width,
                        1f / requested.height
                )
                setUniformClarity(clarity)
                colorMatrix.reset()
                // For clarity 1 this gives saturation -0.3 and contrast 0.1; a negative clarity
                // flips both signs.
                colorMatrix.postConcat(
                        ColorMatrixUtils.generateSaturationMatrix(
                                -0.3f * clarity
                        )
                )
                colorMatrix.postConcat(
                        ColorMatrixUtils.generateContrastMatrix(
                                0.1f * clarity
                        )
                )
                setAndroidColorMatrix(colorMatrix)

                blitToViewPort()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Recording always ends here. An exception is only printed, and the buffer is returned
            // either way.
            frameBufferTexture.stopRecord()
        }

        return frameBufferTexture
    }

    private val colorMatrix = ColorMatrix()


}
