/*
 * Renders the image rotated and optionally mirrored. It builds a rotation, plus a horizontal
 * mirror when enabled, both about the centre of the shown image rectangle. It then inverts that
 * transformation and asks the upstream source for a texture through it.
 */
package ly.img.android.pesdk.backend.operator.rox

import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.model.chunk.Transformation
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.operator.rox.models.Request
import ly.img.android.pesdk.backend.operator.rox.models.Requested

class RoxTransformOperation : RoxGlOperation() {

    val showState by lazy { stateHandler.getStateModel(EditorShowState::class.java) }
    val transformSettings by lazy { stateHandler.getStateModel(TransformSettings::class.java) }
    override val estimatedMemoryConsumptionFactor = 1f

    override fun doOperation(requested: Requested): GlTexture {
        val request = Request.generateSourceRequest(requested)

        val imageRect = showState.imageRect

        val rotateTransformation = Transformation.obtain()
        // Pivoting on the exact float centre keeps that point fixed, so a rect centred at (50, 30)
        // stays centred there after rotating.
        rotateTransformation.postRotate(transformSettings.rotation, imageRect.exactCenterX(), imageRect.exactCenterY())

        if (transformSettings.isHorizontalFlipped) {
            rotateTransformation.postScale(
                -1f, 1f,
                imageRect.exactCenterX(), imageRect.exactCenterY()
            )
        }

        // The source is requested through the inverse of the rotation/flip.
        rotateTransformation.obtainInverted().let {
            request.transformation = it
            it.recycle()
        }
        rotateTransformation.recycle()

        // The request is recycled only after the source texture is fetched, because that call
        // still reads it.
        return requestSourceAsTexture(request).also {
            request.recycle()
        }
    }

}
