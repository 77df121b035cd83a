// Stand-in for the editor SDK's arrow thumb handle: a drawable handle centred on (x, y) (for CENTER alignment).
package ly.img.android.pesdk.ui.layer

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import ly.img.android.PESDK
import ly.img.android.pesdk.utils.TransformedVector
import ly.img.android.pesdk.utils.VectorUtils
import kotlin.math.max

class ArrowThumbUIElement(val alignment: THUMB_ALIGNMENT, private val drawableRes: Int) : TouchableUIElement() {

    enum class THUMB_ALIGNMENT { CENTER }

    private val drawable: Drawable? by lazy { ResourcesCompat.getDrawable(PESDK.getAppResource(), drawableRes, null) }

    init {
        width = THUMB_SIZE_IN_DP * uiDensity
        height = THUMB_SIZE_IN_DP * uiDensity
        pivotPoint[0] = 0.5f
        pivotPoint[1] = 0.5f
        relativePivot[0] = 0.5f
        relativePivot[1] = 0.5f
    }

    override val mainColor: Int
        get() = paint.color

    /** Distance from the thumb's area (0 inside it). */
    override fun getTouchDistance(vectorPos: TransformedVector): Float {
        val distance = VectorUtils.distance(x, y, vectorPos.sourcePositionX, vectorPos.sourcePositionY)
        return max(0f, distance - max(width, height) / 2f)
    }

    override fun onDraw(canvas: Canvas) {
        drawable?.let {
            it.setBounds(0, 0, width.toInt(), height.toInt())
            it.draw(canvas)
        }
    }

    companion object {
        @JvmField
        var THUMB_SIZE_IN_DP = 24f
    }
}
