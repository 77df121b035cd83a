// Stand-in for the editor SDK's GL scissor (clip drawing to a rect of the viewport). It computes and keeps the
// scissor box; with no GL context, enabling it and clearing the viewport do nothing on the GPU.
package ly.img.android.opengl.canvas

import kotlin.math.roundToInt
import ly.img.android.pesdk.backend.model.chunk.MultiRect

class GlClearScissor : GlObject() {
    private var x = 0
    private var y = 0
    private var width = 0
    private var height = 0
    private var enabled = false

    /** Clips to [scissor] inside the drawn area [viewport] (GL boxes start at the bottom left). */
    fun set(scissor: MultiRect, viewport: MultiRect): GlClearScissor {
        x = (scissor.left - viewport.left).roundToInt()
        y = (viewport.bottom - scissor.bottom).roundToInt()
        width = scissor.width().roundToInt()
        height = scissor.height().roundToInt()
        return this
    }

    fun enable() {
        enabled = true
    }

    fun disable() {
        enabled = false
    }

    companion object {
        /** Clears the whole viewport to the given colour; nothing to clear without GL. */
        @JvmStatic
        fun viewPortClear(red: Float, green: Float, blue: Float, alpha: Float) {
        }
    }
}
