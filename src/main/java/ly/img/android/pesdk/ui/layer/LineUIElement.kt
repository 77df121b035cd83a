/*
 * Draws a stroked line of density-scaled thickness between two points, with a touch test that
 * accepts hits along its length. setPos turns start and end points into a position, a width (the
 * length) and a rotation. It also picks the vertical pivot so the thickness lies above, centred on
 * or below the given line. The pivot x is fixed at 0, so rotation turns the line around its start.
 * color is copied to the paint on every draw, so a change shows on the next draw.
 */
package ly.img.android.pesdk.ui.layer

import android.graphics.Canvas
import android.graphics.Paint

import androidx.core.content.res.ResourcesCompat

import ly.img.android.PESDK
import ly.img.android.R
import ly.img.android.pesdk.backend.layer.TransformUILayer
import ly.img.android.pesdk.kotlin_extension.butMin
import ly.img.android.pesdk.utils.TransformedVector
import ly.img.android.pesdk.utils.VectorUtils
import kotlin.math.abs

/**
 * @suppress
 */
class LineUIElement(
        override val mainColor: Int = ResourcesCompat.getColor(
                PESDK.getAppResource(),
                R.color.imgly_sprite_handle_line_color,
                PESDK.getAppContext().theme
        ),
        thicknessInDp: Float = TransformUILayer.EDGE_THICKNESS
) : TouchableUIElement() {

    /**
     * color starts as mainColor but may be reassigned, while mainColor keeps the constructor
     * value.
     */
    var color = mainColor

    init {
        pivotPoint[0] = 0f
        pivotPoint[1] = 0f

        // height equals the stroke thickness, and both setPos and the touch test use it as the
        // band size.
        height = thicknessInDp * uiDensity

        paint.color = color
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = thicknessInDp * uiDensity
    }

    public override var width: Float
        get() = super.width
        set(value) {
            super.width = value
        }

    enum class ThicknessDirection {
        TOP, CENTER, BOTTOM
    }

    fun setPos(startX: Float, startY: Float, endX: Float, endY: Float, type: ThicknessDirection) {
        x = startX
        // Example: with a thickness of 4 px and CENTER, y becomes startY + 2 and the pivot y
        // becomes 0.5.
        y = startY + when (type) {
            ThicknessDirection.TOP -> 0f
            ThicknessDirection.CENTER -> height / 2f
            ThicknessDirection.BOTTOM -> height
        }
        pivotPoint[1] = when (type) {
            ThicknessDirection.TOP -> 0f
            ThicknessDirection.CENTER -> 0.5f
            ThicknessDirection.BOTTOM -> 1f
        }

        // width becomes the line's length, so the line from 0 to width in onDraw spans start to
        // end once rotated.
        width = VectorUtils.distance(startX, startY, endX, endY)
        rotation = VectorUtils.getAngle(startX, startY, endX, endY) + 180f
    }

    override fun getTouchDistance(vectorPos: TransformedVector): Float {

        val vec = TransformedVector.obtain()
        vec.updateTransformation(localTransformation)
        vec.setDestination(vectorPos.sourcePositionX, vectorPos.sourcePositionY)

        // Short lines get extra reach before their start. Example: a tolerance of 40 px and a
        // width of 30 give xMin 10 and xMax 40, so local x from -10 to 40 passes. A width of 100
        // gives the range 0 to 100.
        val xMin = (TOUCH_TOLERANCE_IN_DP * uiDensity - width).butMin(0f)
        val xMax = xMin + width

        val dist: Float
        // Outside the length range the distance is Float.MAX_VALUE, so this line never wins a
        // nearest-element comparison.
        if (vec.sourcePositionX < -xMin || vec.sourcePositionX > xMax) {
            dist = Float.MAX_VALUE
        } else {
            // This is the distance outside the band from 0 to height. Example: with height 4, y =
            // 6 gives |2-6|-2 = 2, and y = 1 gives -1, which is floored to 0.
            dist = (abs(height / 2f - vec.sourcePositionY) - height / 2f)
                    .butMin(0f)
        }

        vec.recycle()

        return dist
    }

    override fun onDraw(canvas: Canvas) {
        paint.color = color
        canvas.drawLine(0f, 0f, width, 0f, paint)
    }

}
