// Stand-in for the editor SDK's brush model (the stroke parameters a paint chunk is drawn with).
package ly.img.android.pesdk.backend.brush.models

import android.graphics.Color

class Brush @JvmOverloads constructor(
    var size: Float = 0.05f,
    var hardness: Float = 0.5f,
    var color: Int = Color.WHITE
) {
    fun copy() = Brush(size, hardness, color)
}
