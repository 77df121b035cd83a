/*
 * Base for hit-testable UI elements. Each screen-coordinate overload wraps the point in a pooled
 * vector from obtainLocalToWorldTransformedVector, calls the vector overload, and recycles the
 * vector. Subclasses supply getTouchDistance in local units. getTouchDistanceInPixel maps that
 * distance through invertedLocalTransformation, and isTouchInsideTolerance compares the result
 * with the density-scaled tolerance. Untouchable elements report Float.MAX_VALUE, and
 * canRespondToTouchAt additionally requires touchable.
 */
package ly.img.android.pesdk.ui.layer

import ly.img.android.pesdk.utils.TransformedVector

/**
 * @suppress
 */
abstract class TouchableUIElement : UIElement() {
    var touchable: Boolean = false
    /**
     * -1 means no id; subclasses assign shared ids to their thumbs.
     */
    var id: Int = -1

    fun canRespondToTouchAt(screenPos: FloatArray): Boolean = canRespondToTouchAt(screenPos[0], screenPos[1])
    fun canRespondToTouchAt(screenPosX: Float, screenPosY: Float): Boolean {
        val vector = obtainLocalToWorldTransformedVector()
        // The result is captured before recycle, because the vector returns to the pool.
        vector.setDestinationPosition(screenPosX, screenPosY)
        val result = canRespondToTouchAt(vector)
        vector.recycle()
        return result
    }

    internal open fun canRespondToTouchAt(vectorPos: TransformedVector): Boolean = touchable && isTouchInsideTolerance(vectorPos)

    fun getTouchDistanceInPixel(screenPos: FloatArray) = getTouchDistanceInPixel(screenPos[0], screenPos[1])
    fun getTouchDistanceInPixel(screenPosX: Float, screenPosY: Float): Float {
        val vector = obtainLocalToWorldTransformedVector()
        vector.setDestinationPosition(screenPosX, screenPosY)
        val distance = getTouchDistanceInPixel(vector)
        vector.recycle()
        return distance
    }

    /**
     * mapRadius converts the local-space distance into pixels, so elements of different scale
     * compare fairly.
     */
    internal open fun getTouchDistanceInPixel(vectorPos: TransformedVector) =
            if (touchable) invertedLocalTransformation.mapRadius(getTouchDistance(vectorPos))
            else Float.MAX_VALUE

    fun isTouchInsideTolerance(screenPos: FloatArray) = isTouchInsideTolerance(screenPos[0], screenPos[1])
    open fun isTouchInsideTolerance(screenPosX: Float, screenPosY: Float): Boolean {

        val vector = obtainLocalToWorldTransformedVector()
        vector.setDestinationPosition(screenPosX, screenPosY)
        val result = isTouchInsideTolerance(vector)
        vector.recycle()

        return result
    }
    /**
     * Example: 20 dp at density 3 gives 60 px; a distance of exactly 60 still counts as inside.
     */
    internal open fun isTouchInsideTolerance(vectorPos: TransformedVector): Boolean =
            TOUCH_TOLERANCE_IN_DP * uiDensity >= getTouchDistanceInPixel(vectorPos)

    internal abstract fun getTouchDistance(vectorPos: TransformedVector): Float

    /**
     * The tolerance is a mutable global, and subclasses also use it to pad their hit areas, so
     * changing it affects every element.
     */
    companion object {
        // This value will automatically converted to pixel
        @JvmField
        var TOUCH_TOLERANCE_IN_DP = 20f
    }
}
