/*
 * Draws one corner bracket of a transform frame as an L-shaped stroked path, and reports how far a
 * touch is from that corner. The path is built once, from the density-scaled fixed width and
 * height. Every corner type reuses the same shape and turns it by adding a fixed offset in the
 * rotation getter. For hit testing, the touch is mapped into local space and measured from the
 * local origin, and TouchableUIElement compares that distance with its tolerance.
 */
package ly.img.android.pesdk.ui.layer

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import androidx.core.content.res.ResourcesCompat

import ly.img.android.IMGLY
import ly.img.android.R
import ly.img.android.pesdk.backend.layer.TransformUILayer
import ly.img.android.pesdk.utils.TransformedVector
import ly.img.android.pesdk.utils.VectorUtils

/**
 * @suppress
 */
class EdgeUIElement(val type: Type) : TouchableUIElement() {
    enum class Type {
        TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT
    }

    companion object {
        @JvmField
        var EDGE_WIDTH_IN_DP = 14f
        @JvmField
        var EDGE_HEIGHT_IN_DP = 14f
        @JvmField
        var EDGE_COLOR = ResourcesCompat.getColor(IMGLY.getAppResource(), R.color.imgly_sprite_handle_thumb_color, IMGLY.getAppContext().theme)
    }

    private val path = Path()

    init {
        touchable = true
        paint.color = EDGE_COLOR
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = TransformUILayer.EDGE_THICKNESS * uiDensity
        // The path reads the width and height getters here, so it keeps the EDGE_WIDTH_IN_DP and
        // EDGE_HEIGHT_IN_DP values from construction time; changing them later does not reshape
        // existing elements.
        path.moveTo(0f, height)
        path.lineTo(0f, 0f)
        path.lineTo(width, 0f)
    }

    /**
     * The width is derived from the companion field on every read, and the setter throws, so
     * generic sizing code must not assign it.
     */
    override var width: Float
        get() = EDGE_WIDTH_IN_DP * uiDensity
        set(@Suppress("UNUSED_PARAMETER") value) {
            throw RuntimeException("Set width is not supported, change EdgeUIElement.EDGE_WIDTH_IN_DP instead.")
        }

    override var height: Float
        get() = EDGE_HEIGHT_IN_DP * uiDensity
        set(@Suppress("UNUSED_PARAMETER") value) {
            throw RuntimeException("Set height is not supported, change EdgeUIElement.EDGE_HEIGHT_IN_DP instead.")
        }

    override val mainColor: Int
        get() = paint.color

    // The setter only stores the value; the getter adds the corner offset to the base rotation.
    override var rotation: Float = 0F
        get() = super.rotation + when (type) {
            // Example: a BOTTOM_RIGHT edge with a base rotation of 30 reports 210, which turns the
            // same L to face the opposite corner.
            Type.TOP_LEFT -> 0
            Type.TOP_RIGHT -> 90
            Type.BOTTOM_RIGHT -> 180
            Type.BOTTOM_LEFT -> 270
        }

    override fun getTouchDistance(vectorPos: TransformedVector): Float {
        val vec = TransformedVector.obtain()
        vec.updateTransformation(localTransformation)

        // The touch's source position is fed in as a destination of the local transformation, so
        // sourcePositionX/Y read it back in this element's own space, where the corner sits at
        // 0,0.
        vec.setDestination(vectorPos.sourcePositionX, vectorPos.sourcePositionY)

        val dist = VectorUtils.distance(0f, 0f, vec.sourcePositionX, vec.sourcePositionY)
        // The vector comes from a pool, so dist is computed before the vector is recycled.
        vec.recycle()
        return dist
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(path, paint)
    }
}
