// Stand-in for the editor SDK's brush model (the stroke parameters a paint chunk is drawn with).
package ly.img.android.pesdk.backend.brush.models

import android.graphics.Color

class Brush @JvmOverloads constructor(
    val size: Float = 0.05f,
    val hardness: Float = 0.5f,
    val color: Int = Color.WHITE
)
