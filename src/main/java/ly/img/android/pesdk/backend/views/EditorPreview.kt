/*
 * Editor preview view that passes its own life cycle and geometry to the shared show state. It
 * marks the state ready when created, reports its position and size on each resize, and relays
 * pause, resume and shutdown.
 */
package ly.img.android.pesdk.backend.views

import android.content.Context
import android.util.AttributeSet

/**
 * Shows the preview for the Editor
 */
class EditorPreview @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : GlGround(context, attrs) {
    init {
        showState.callReady()
    }

    override fun onSizeChanged(sizeX: Int, sizeY: Int, oldSizeX: Int, oldSizeY: Int) {
        super.onSizeChanged(sizeX, sizeY, oldSizeX, oldSizeY)
        val loc = intArrayOf(0, 0)
        this.getLocationOnScreen(loc)
        // The preview position comes from getLocationOnScreen, so it is given in screen
        // coordinates; the preview is then marked dirty so it redraws at the new size.
        showState.setPreviewSize(loc[0], loc[1], sizeX, sizeY)
        showState.callPreviewDirty()
    }


    fun onPause() {
        showState.notifyOnPause()
    }

    fun onResume() {
        showState.notifyOnResume()
    }

    fun onShutdown() {
        showState.notifyOnShutdown()
    }
}
