// Stand-in for the editor SDK's colour pipette UI layer: moves the pipette (in stage pixels) with the
// finger. The real one also draws the magnifier; this one draws nothing.
package ly.img.android.pesdk.backend.layer

import android.graphics.Rect
import ly.img.android.pesdk.backend.layer.base.LayerBase
import ly.img.android.pesdk.backend.model.state.ColorPipetteState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.utils.TransformedMotionEvent

class ColorPipetteUILayer(stateHandler: StateHandler) : LayerBase(stateHandler) {

    private val pipetteState: ColorPipetteState
        get() = stateHandler.getStateModel(ColorPipetteState::class.java)

    override fun onSizeChanged(w: Int, h: Int) {
        if (!pipetteState.hasInitialPosition()) pipetteState.setPosition(w / 2f, h / 2f)
    }

    override fun onMotionEvent(event: TransformedMotionEvent) {
        val position = event.screenEvent.getPosition(0)
        pipetteState.setPosition(position[0], position[1])
    }

    override fun doRespondOnClick(event: TransformedMotionEvent): Boolean = false

    override fun setImageRect(rect: Rect) {}

    override fun isRelativeToCrop(): Boolean = false
}
