// Stand-in for the editor SDK's focus UI layer. The real one draws the focus handles and moves them
// by touch; this one draws nothing and ignores touches.
package ly.img.android.pesdk.backend.layer

import android.graphics.Rect
import ly.img.android.pesdk.backend.layer.base.LayerBase
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.utils.TransformedMotionEvent

class FocusUILayer(stateHandler: StateHandler) : LayerBase(stateHandler) {

    override fun onMotionEvent(event: TransformedMotionEvent) {}

    override fun doRespondOnClick(event: TransformedMotionEvent): Boolean = false

    override fun setImageRect(rect: Rect) {}

    override fun isRelativeToCrop(): Boolean = false
}
