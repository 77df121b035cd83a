package ly.img.android.pesdk.backend.layer.base

import ly.img.android.opengl.canvas.GlObject
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.operator.rox.models.Requested

/**
 * Abstract class for GL Layers.
 *
 * @param stateHandler The state handler of the current editor session.
 */
abstract class GlLayer(stateHandler: StateHandler) : GlLayerBase(stateHandler) {

    /**
     * This is true until the first draw completes setup, and again after a context loss is
     * detected.
     */
    private var needSetup = true

    // Held GL object whose release or rebound marks the GL context as lost.
    private var glContextDestroyDetectionDummy: GlObject? = null

    protected abstract fun onDrawLayer(requested: Requested)

    fun glDrawLayer(requested: Requested) {
        if (needSetup) {
            glContextDestroyDetectionDummy = object : GlObject() {
                override fun onRelease() {
                    needSetup = true
                }

                override fun onRebound() {
                    super.onRebound()
                    needSetup = true
                    // needSetup is already set when the subclass hook runs, so the next draw
                    // redoes setup.
                    this@GlLayer.onRebound()
                }
            }
            for (setupInit in setupBlocks) {
                setupInit.init()
            }
            glSetup()
            needSetup = false
        }
        onDrawLayer(requested)
    }

    /**
     * Gets rebound if the OpenGL context gets lost.
     */
    open fun onRebound() {}

    /**
     * Is the setup for OpenGL done?
     */
    val isSetupDone: Boolean get() {
        return !needSetup
    }

    protected fun finalize(){
        glContextDestroyDetectionDummy = null
    }

    override fun onActivated() {
        super.onActivated()
        // This redraws so that the change in activation becomes visible.
        render()
    }

    override fun onDeactivated() {
        super.onDeactivated()
        render()
    }
}
