/*
 * Outlines a stroked rectangle from 0,0 to width,height and treats touches as a plain hit or miss.
 * The pivot sits at the centre, and the stroke uses the shared line colour and edge thickness. The
 * touch test checks the source position against an enlarged box around x,y and returns 0 inside it
 * or Float.MAX_VALUE outside.
 */
package ly.img.android.pesdk.ui.layer

import android.graphics.Canvas
import android.graphics.Paint

import ly.img.android.pesdk.backend.layer.TransformUILayer
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.kotlin_extension.butMin
import ly.img.android.pesdk.utils.TransformedVector

/**
 * @suppress
 */
class RectUIElement : TouchableUIElement() {

    init {
        relativePivot[0] = 0.5f
        relativePivot[1] = 0.5f
        paint.color = TransformUILayer.LINE_COLOR
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = TransformUILayer.EDGE_THICKNESS * uiDensity
    }

    override val mainColor: Int
        get() = paint.color

    override fun getTouchDistance(vectorPos: TransformedVector): Float {
        // The box reaches a full width and height on each side of x,y, but at least the pixel
        // tolerance. Example: a width of 10 with a tolerance of 40 px spans x-40 to x+40.
        val rect = MultiRect.obtain(
                x - width.butMin(TOUCH_TOLERANCE_IN_DP * uiDensity),
                y - height.butMin(TOUCH_TOLERANCE_IN_DP * uiDensity),
                x + width.butMin(TOUCH_TOLERANCE_IN_DP * uiDensity),
                y + height.butMin(TOUCH_TOLERANCE_IN_DP * uiDensity))
        val dist = if (rect.contains(vectorPos.sourcePositionX, vectorPos.sourcePositionY)) 0f else Float.MAX_VALUE
        // The pooled rect is recycled only after contains has been evaluated.
        rect.recycle()
        return dist
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(0f, 0f, width, height, paint)
    }

}
