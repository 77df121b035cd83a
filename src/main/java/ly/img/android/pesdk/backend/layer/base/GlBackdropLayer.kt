package ly.img.android.pesdk.backend.layer.base

import android.opengl.GLES20

import ly.img.android.opengl.canvas.GlObject
import ly.img.android.opengl.canvas.GlShape
import ly.img.android.opengl.programs.GlProgramShapeDraw
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.operator.rox.models.Requested

/**
 * Abstract class for GL Layers which are drawn with a backdrop.
 *
 * @param stateHandler The state handler of the current editor session.
 */
abstract class GlBackdropLayer(stateHandler: StateHandler) : GlLayerBase(stateHandler) {
    /**
     * This is true until setup has run. It becomes true again when the detection dummy is released
     * or rebound.
     */
    private var needSetup = true

    private var shapeDraw: GlProgramShapeDraw? = null
    private var fullStage: GlShape? = null

    // Held GL object whose release or rebound marks the GL context as lost.
    private var glContextDestroyDetectionDummy: GlObject? = null

    /**
     * Is this layer requesting a backdrop texture?
     *
     * @return  True, if a backdrop texture is needed.
     */
    abstract fun needBackdrop(): Boolean

    override fun glSetup(): Boolean {
        fullStage = GlShape(GlShape.FILL_VIEWPORT_VERTICES_DATA, true)
        shapeDraw = GlProgramShapeDraw()

        return true
    }

    protected abstract fun onDrawLayer(requested: Requested, backgroundTexture: GlTexture?)

    /**
     * Draws the effect layer on the given framebuffer.
     *
     * @param requested         The currently requested job containing the properties of the draw operation.
     * @param backgroundTexture The background texture that the backdrop should be drawn from.
     */
    fun glDrawLayer(requested: Requested, backgroundTexture: GlTexture?) {
        if (needSetup) {
            // Each setup creates a fresh dummy. Its callbacks only set needSetup, so setup reruns
            // on the next draw.
            glContextDestroyDetectionDummy = object : GlObject() {
                override fun onRelease() {
                    needSetup = true
                }

                override fun onRebound() {
                    super.onRebound()
                    needSetup = true
                }
            }

            // SetupInit values are filled before glSetup runs, so glSetup may read them.
            for (setupInit in setupBlocks) {
                setupInit.init()
            }

            glSetup()
            needSetup = false
        }

        // The backdrop is copied to the full viewport only in canvas mode 16 and only when a
        // texture was passed. Otherwise only onDrawLayer draws.
        if (showState.hasCanvasMode(16) && backgroundTexture != null) {
            fullStage!!.enable(shapeDraw!!)
            shapeDraw!!.setUniformImage(backgroundTexture)

            // draw the background layer
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
            fullStage!!.disable()
        }

        // This always runs, even when backgroundTexture is null.
        onDrawLayer(requested, backgroundTexture)
    }
}
