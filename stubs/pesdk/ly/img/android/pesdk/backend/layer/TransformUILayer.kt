// Stand-in for the editor SDK's transform UI layer; only its drawing constants are used.
package ly.img.android.pesdk.backend.layer

import android.graphics.Color

class TransformUILayer private constructor() {
    companion object {
        /** Stroke width of crop edges and lines, in dp. */
        const val EDGE_THICKNESS: Float = 2f

        /** Colour of the crop lines. */
        @JvmField
        val LINE_COLOR: Int = Color.argb(200, 255, 255, 255)
    }
}
