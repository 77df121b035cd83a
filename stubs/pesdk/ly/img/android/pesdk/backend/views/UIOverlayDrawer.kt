// Stand-in for the editor SDK's UI overlay drawer interface (things drawn over the preview: layers, surface views).
package ly.img.android.pesdk.backend.views

import android.graphics.Canvas

interface UIOverlayDrawer {
    fun onDrawUI(canvas: Canvas)
}
