package ly.img.android.pesdk.backend.layer.base

import android.graphics.Canvas

import ly.img.android.PESDK
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.model.state.manager.StateHandlerBindable
import ly.img.android.pesdk.backend.model.state.manager.stateHandlerResolve
import ly.img.android.pesdk.backend.views.UIOverlayDrawer

/**
 * This is the base class of all Layers.
 *
 * @param stateHandler The state handler of the current editor session.
 */
abstract class LayerBase(stateHandler: StateHandler) : UIOverlayDrawer, LayerI, StateHandlerBindable {
    override var stateHandler: StateHandler = stateHandler
    protected var willDrawUi: Boolean = false
        set(value) {
            // The show state is contacted only while attached. Before attachment, onAttachedToUI
            // applies the stored value.
            field = value
            if (isAttached) {
                if (value) {
                    showState.enableUiDrawback(this)
                } else {
                    showState.disableUiDrawback(this)
                }
            }
        }

    @JvmField
    protected var isAttached = false
    @JvmField
    protected var isEnabled = false

    /**
     * The state of the current show view.
     */
    protected val showState: EditorShowState by stateHandlerResolve()

    @JvmField
    protected var uiDensity: Float = PESDK.getAppResource().displayMetrics.density


    override fun onActivated() {
        isEnabled = true
    }

    override fun onDeactivated() {
        isEnabled = false
    }

    fun postInvalidateUi() {
        showState.triggerUiOverlayRedraw()
    }

    /**
     * Called when this layer got attached to the preview UI.
     */
    protected open fun onAttachedToUI(stateHandler: StateHandler) {
        if (willDrawUi) {
            showState.enableUiDrawback(this)
        } else {
            showState.disableUiDrawback(this)
        }
    }

    /**
     * Called when this layer got detached from the preview UI.
     */
    protected open fun onDetachedFromUI(stateHandler: StateHandler) {
        // The drawback is disabled whatever willDrawUi says.
        showState.disableUiDrawback(this)
    }

    /**
     * Called when this layer got attached to any view.
     *
     * @return  Returns true if this layer was actually attached to this view, false otherwise
     */
    override fun onAttached(): Boolean {
        // Repeated attach calls return false, so the listener is registered only once.
        if (!isAttached) {
            isAttached = true
            onAttachedToUI(stateHandler)
            stateHandler.registerSettingsEventListener(this)
            return true
        }
        return false
    }

    /**
     * Called when this layer got detached from any view.
     *
     * @return  Returns true if this layer was actually detached to this view, false otherwise
     */
    override fun onDetached(): Boolean {
        if (isAttached) {
            isAttached = false
            // Detaching undoes the steps of onAttached in reverse order.
            stateHandler.unregisterSettingsEventListener(this)
            onDetachedFromUI(stateHandler)
            return true
        }
        return false
    }

    /**
     * Called when the view has changed its width and height.
     *
     * @param w The new width.
     * @param h The new height.
     */
    override fun onSizeChanged(w: Int, h: Int) {}

    /**
     * Draws normal UI values in the canvas.
     *
     * @param canvas The canvas for drawing the UI.
     */
    override fun onDrawUI(canvas: Canvas) {}
}
