/*
 * Fetches the source image for the requested region as a GL texture and, when any color adjustment
 * differs from its default, renders it once through an adjust shader into a frame buffer texture
 * held by the operation. Blacks, whites, temperature, gamma, shadows and highlights go to the
 * shader as separate uniforms. Exposure, saturation, contrast and brightness are folded into one
 * Android ColorMatrix by setColorMatrixValues. The same matrix builder serves Canvas drawing
 * through createColorMatrix and changePaintColorMatrix. The returned frame buffer is the same
 * object on every call, so a later call overwrites its content.
 */
package ly.img.android.pesdk.backend.operator.rox

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint

import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.model.state.ColorAdjustmentSettings
import ly.img.android.pesdk.backend.opengl.programs.GlProgramAdjust
import ly.img.android.pesdk.backend.operator.rox.models.Request
import ly.img.android.pesdk.backend.operator.rox.models.Requested
import ly.img.android.pesdk.utils.ColorMatrixUtils

/**
 * Rox adjust filter
 */
class RoxAdjustOperation : RoxGlOperation() {
    override val estimatedMemoryConsumptionFactor = 1f
    private val adjustProgram: GlProgramAdjust by SetupInit { GlProgramAdjust() }
    private val frameBufferTexture: GlFrameBufferTexture by SetupInit { GlFrameBufferTexture() }

    private val adjustmentSettings: ColorAdjustmentSettings by stateHandlerResolve<ColorAdjustmentSettings>()

    override fun flagAsDirty() {
        super.flagAsDirty()
    }


    override fun doOperation(requested: Requested): GlTexture {
        val roxRequest = Request.generateSourceRequest(requested)

        val texture = requestSourceAsTexture(roxRequest)

        // The request is recycled as soon as the texture is obtained, so nothing below may read
        // roxRequest.
        roxRequest.recycle()

        // With every setting at its default, the source texture is returned untouched and no
        // render pass runs.
        if (!adjustmentSettings.hasNonDefaults()) {
            return texture
        } else {
            val texBuffer = frameBufferTexture
            // Sizing the buffer to the source texture lets the viewport blit cover it pixel for
            // pixel.
            texBuffer.changeSize(texture)
            try {
                // Drawing goes into texBuffer until stopRecord. The finally block ends recording
                // even if a uniform or the blit throws; the exception is only printed, and the
                // buffer is still returned.
                texBuffer.startRecord(true)
                adjustProgram.apply {
                    use()
                    setUniformImage(texture)
                    setUniformBlacks(adjustmentSettings.blacks)
                    setUniformWhites(adjustmentSettings.whites)
                    setUniformTemperature(adjustmentSettings.temperature)
                    setUniformGamma(adjustmentSettings.gamma)
                    setUniformShadows(adjustmentSettings.shadow)
                    setUniformHighlights(adjustmentSettings.highlight)
                    // Passes the operation's own colorMatrix field, which is reset and refilled on
                    // each call.
                    setAndroidColorMatrix(setColorMatrixValues(adjustmentSettings, colorMatrix))

                    blitToViewPort()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                texBuffer.stopRecord()
            }

            return texBuffer
        }
    }


    private val colorMatrix = ColorMatrix()
    fun setColorMatrixValues(
            settings: ColorAdjustmentSettings,
            colorMatrix: ColorMatrix
    ): ColorMatrix {
        val exposureValue = settings.exposure
        val contrastValue = settings.contrast
        val saturationValue = settings.saturation
        val brightnessValue = settings.brightness
        // Starts from identity, then post-concatenates exposure, saturation, contrast and
        // brightness. Matrix products do not commute, so reordering these calls changes the
        // resulting colors.
        colorMatrix.reset()
        colorMatrix.postConcat(ColorMatrixUtils.generateExposureMatrix(exposureValue))
        colorMatrix.postConcat(ColorMatrixUtils.generateSaturationMatrix(saturationValue))
        colorMatrix.postConcat(ColorMatrixUtils.generateContrastMatrix(contrastValue))
        colorMatrix.postConcat(ColorMatrixUtils.generateBrightnessMatrix(brightnessValue))
        return colorMatrix
    }

    /**
     * Creates a new android [ColorMatrix] from the given adjustment settings.
     */
    fun createColorMatrix(settings: ColorAdjustmentSettings): ColorMatrix {
        // A fresh matrix keeps callers from sharing the colorMatrix field that doOperation
        // refills.
        return setColorMatrixValues(settings, ColorMatrix())
    }

    fun changePaintColorMatrix(paint: Paint, settings: ColorAdjustmentSettings) {
        paint.colorFilter = ColorMatrixColorFilter(createColorMatrix(settings))
    }
}
