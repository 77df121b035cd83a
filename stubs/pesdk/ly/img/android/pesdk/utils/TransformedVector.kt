// Stand-in for the editor SDK's transformed vector: a position with radius, width, height and rotation held in a
// source space (e.g. image pixels) and read or written in a destination space (e.g. screen pixels) through a
// transformation. "Relative" source values are fractions of the source size (positions) or of its shorter side
// (sizes).
package ly.img.android.pesdk.utils

import android.graphics.Matrix
import ly.img.android.pesdk.backend.model.chunk.Recyclable
import ly.img.android.pesdk.backend.model.chunk.Recycler
import kotlin.math.atan2
import kotlin.math.min

class TransformedVector : Recyclable {

    override var alsoRecyclable: Recyclable? = null

    private val toDestination = Matrix()
    private val toSource = Matrix()
    private val point = FloatArray(2)

    /** Destination units per source unit, and the rotation the transformation adds, in degrees. */
    private var scale = 1f
    private var angle = 0f

    private var sourceSizeWidth = 1f
    private var sourceSizeHeight = 1f
    private val shortSide: Float get() = min(sourceSizeWidth, sourceSizeHeight)

    var sourcePositionX = 0f
        private set
    var sourcePositionY = 0f
        private set
    var sourceRadius = 0f
    var sourceRotation = 0f
    var sourceWidth = 0f
    var sourceHeight = 0f

    fun updateTransformation(transformation: Matrix?) {
        if (transformation == null) toDestination.reset() else toDestination.set(transformation)
        if (!toDestination.invert(toSource)) toSource.reset()
        scale = toDestination.mapRadius(1f)
        val p = floatArrayOf(0f, 0f, 1f, 0f)
        toDestination.mapPoints(p)
        angle = Math.toDegrees(atan2((p[3] - p[1]).toDouble(), (p[2] - p[0]).toDouble())).toFloat()
    }

    /** Also sets the source size the relative values refer to. */
    fun updateTransformation(transformation: Matrix?, sourceWidth: Int, sourceHeight: Int) {
        updateTransformation(transformation, sourceWidth.toFloat(), sourceHeight.toFloat())
    }

    fun updateTransformation(transformation: Matrix?, sourceWidth: Float, sourceHeight: Float) {
        updateTransformation(transformation)
        sourceSizeWidth = sourceWidth.coerceAtLeast(1f)
        sourceSizeHeight = sourceHeight.coerceAtLeast(1f)
    }

    fun setSource(x: Float, y: Float) {
        sourcePositionX = x
        sourcePositionY = y
    }

    fun setRelativeSource(x: Double, y: Double, radius: Double, rotation: Float) {
        setSource((x * sourceSizeWidth).toFloat(), (y * sourceSizeHeight).toFloat())
        sourceRadius = (radius * shortSide).toFloat()
        sourceRotation = rotation
    }

    fun setRelativeSource(x: Double, y: Double, width: Double, height: Double, rotation: Float) {
        setSource((x * sourceSizeWidth).toFloat(), (y * sourceSizeHeight).toFloat())
        sourceWidth = (width * shortSide).toFloat()
        sourceHeight = (height * shortSide).toFloat()
        sourceRotation = rotation
    }

    val relativeSourcePositionX: Double get() = sourcePositionX.toDouble() / sourceSizeWidth
    val relativeSourcePositionY: Double get() = sourcePositionY.toDouble() / sourceSizeHeight
    var relativeSourceRadiusShortSide: Double
        get() = sourceRadius.toDouble() / shortSide
        set(value) {
            sourceRadius = (value * shortSide).toFloat()
        }
    val relativeSourceWidthShortSide: Double get() = sourceWidth.toDouble() / shortSide
    val relativeSourceHeightShortSide: Double get() = sourceHeight.toDouble() / shortSide

    val destinationPositionX: Float
        get() = mapToDestination()[0]
    val destinationPositionY: Float
        get() = mapToDestination()[1]
    var destinationRadius: Float
        get() = sourceRadius * scale
        set(value) {
            sourceRadius = value / scale
        }
    var destinationWidth: Float
        get() = sourceWidth * scale
        set(value) {
            sourceWidth = value / scale
        }
    var destinationHeight: Float
        get() = sourceHeight * scale
        set(value) {
            sourceHeight = value / scale
        }
    var destinationRotation: Float
        get() = sourceRotation + angle
        set(value) {
            sourceRotation = value - angle
        }

    fun setDestinationPosition(x: Float, y: Float) {
        point[0] = x
        point[1] = y
        toSource.mapPoints(point)
        setSource(point[0], point[1])
    }

    fun setDestinationPositionOffset(x: Float, y: Float) {
        setDestinationPosition(destinationPositionX + x, destinationPositionY + y)
    }

    fun setDestination(x: Float, y: Float, radius: Float = destinationRadius, rotation: Float = destinationRotation) {
        setDestinationPosition(x, y)
        destinationRadius = radius
        destinationRotation = rotation
    }

    fun setDestination(x: Float, y: Float, width: Float, height: Float, rotation: Float) {
        setDestinationPosition(x, y)
        destinationWidth = width
        destinationHeight = height
        destinationRotation = rotation
    }

    private fun mapToDestination(): FloatArray {
        point[0] = sourcePositionX
        point[1] = sourcePositionY
        toDestination.mapPoints(point)
        return point
    }

    override fun recycle() {
        TransformedVector.recycle(this)
    }

    override fun onRecycle() {
        toDestination.reset()
        toSource.reset()
        scale = 1f
        angle = 0f
        sourceSizeWidth = 1f
        sourceSizeHeight = 1f
        sourcePositionX = 0f
        sourcePositionY = 0f
        sourceRadius = 0f
        sourceRotation = 0f
        sourceWidth = 0f
        sourceHeight = 0f
    }

    companion object : Recycler<TransformedVector>(100, { TransformedVector() })
}
