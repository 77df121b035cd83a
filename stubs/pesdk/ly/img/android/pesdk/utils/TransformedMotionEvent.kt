// Stand-in for the editor SDK's transformed touch event: a MotionEvent whose pointer positions are mapped into
// another space (e.g. screen to image) by a transformation, with the gesture state needed by the layers:
// checkpoints (pointer count changes), release, click/double-tap and the transform difference since the last
// checkpoint. [screenEvent] is the same event in untransformed (screen) coordinates.
package ly.img.android.pesdk.utils

import android.graphics.Matrix
import android.graphics.RectF
import android.view.MotionEvent
import ly.img.android.pesdk.backend.model.chunk.Recyclable
import ly.img.android.pesdk.backend.model.chunk.Recycler
import kotlin.math.atan2
import kotlin.math.hypot
import kotlin.math.max

class TransformedMotionEvent private constructor(
    /** Screen positions (x, y pairs) of the pointers. */
    private val screenPoints: FloatArray,
    /** Screen positions of pointer 0 from the batched history, oldest first, then the current one. */
    private val screenPath: FloatArray,
    /** Maps screen to this event's space. */
    private val transformation: Matrix,
    val actionMasked: Int,
    private val clicked: Boolean,
    private val doubleTapped: Boolean,
    isScreenEvent: Boolean
) {
    val pointerCount: Int get() = screenPoints.size / 2
    val isCheckpoint: Boolean
        get() = actionMasked == MotionEvent.ACTION_DOWN ||
            actionMasked == MotionEvent.ACTION_POINTER_DOWN ||
            actionMasked == MotionEvent.ACTION_POINTER_UP
    val isRelease: Boolean
        get() = actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL

    val screenEvent: TransformedMotionEvent =
        if (isScreenEvent) this
        else TransformedMotionEvent(screenPoints, screenPath, Matrix(), actionMasked, clicked, doubleTapped, true)

    private var fixedCenter: FloatArray? = null

    fun hasClicked(): Boolean = clicked
    fun hasDoubleTapped(): Boolean = doubleTapped

    /** Makes [obtainTransformDifference] treat the gesture as turning and scaling about this point (this space). */
    fun setFixedCenterPoint(x: Float, y: Float) {
        fixedCenter = floatArrayOf(x, y)
    }

    /** The position of pointer [index] in this event's space (a new array). */
    fun getPosition(index: Int): FloatArray {
        val p = floatArrayOf(screenPoints[index * 2], screenPoints[index * 2 + 1])
        transformation.mapPoints(p)
        return p
    }

    /** All positions of pointer 0 since the previous event, in this space; fills [allocation] when it fits. */
    fun getInterpolatedPosition(allocation: FloatArray): FloatArray {
        val result = if (allocation.size == screenPath.size) allocation else FloatArray(screenPath.size)
        transformation.mapPoints(result, screenPath)
        return result
    }

    /** True if the screen position of pointer [index] lies in [rect] given in a space mapped to the screen by [transformation]. */
    fun isPositionHitting(index: Int, rect: RectF, transformation: Matrix): Boolean {
        val inverse = Matrix()
        if (!transformation.invert(inverse)) return false
        val p = floatArrayOf(screenPoints[index * 2], screenPoints[index * 2 + 1])
        inverse.mapPoints(p)
        return rect.contains(p[0], p[1])
    }

    /** The movement since the last checkpoint, in this event's space. */
    fun obtainTransformDifference(): TransformDiff {
        val diff = TransformDiff.obtain()
        val start = gestureStart.copyOf()
        transformation.mapPoints(start)
        val now = FloatArray(screenPoints.size)
        transformation.mapPoints(now, screenPoints)
        val count = minOf(start.size, now.size) / 2
        if (count == 0) return diff
        val center = fixedCenter
        val startCenterX: Float
        val startCenterY: Float
        val nowCenterX: Float
        val nowCenterY: Float
        val startSpanX: Float
        val startSpanY: Float
        val nowSpanX: Float
        val nowSpanY: Float
        if (center != null) {
            startCenterX = center[0]; startCenterY = center[1]
            nowCenterX = center[0]; nowCenterY = center[1]
            startSpanX = start[0] - center[0]; startSpanY = start[1] - center[1]
            nowSpanX = now[0] - center[0]; nowSpanY = now[1] - center[1]
        } else if (count >= 2) {
            startCenterX = (start[0] + start[2]) / 2; startCenterY = (start[1] + start[3]) / 2
            nowCenterX = (now[0] + now[2]) / 2; nowCenterY = (now[1] + now[3]) / 2
            startSpanX = start[2] - start[0]; startSpanY = start[3] - start[1]
            nowSpanX = now[2] - now[0]; nowSpanY = now[3] - now[1]
        } else {
            startCenterX = start[0]; startCenterY = start[1]
            nowCenterX = now[0]; nowCenterY = now[1]
            startSpanX = 0f; startSpanY = 0f; nowSpanX = 0f; nowSpanY = 0f
        }
        diff.startX = start[0]; diff.startY = start[1]
        diff.endX = now[0]; diff.endY = now[1]
        diff.xDiff = nowCenterX - startCenterX
        diff.yDiff = nowCenterY - startCenterY
        val startDistance = hypot(startSpanX, startSpanY)
        diff.distance = hypot(nowSpanX, nowSpanY)
        if (center != null || count >= 2) {
            diff.scale = if (startDistance > 0f) diff.distance / startDistance else 1f
            var angle = Math.toDegrees(
                atan2(nowSpanY.toDouble(), nowSpanX.toDouble()) - atan2(startSpanY.toDouble(), startSpanX.toDouble())
            ).toFloat()
            while (angle > 180f) angle -= 360f
            while (angle <= -180f) angle += 360f
            diff.angleDiff = angle
        }
        return diff
    }

    /** Ends the use of this event (it holds no pooled resources; only the fixed centre points are cleared). */
    fun recycle() {
        fixedCenter = null
        screenEvent.fixedCenter = null
    }

    /** The change of a gesture since its last checkpoint; recycle it (or chain it into a RecyclerMark) after use. */
    class TransformDiff : Recyclable {
        override var alsoRecyclable: Recyclable? = null
        var xDiff = 0f
        var yDiff = 0f
        var scale = 1f
        var angleDiff = 0f
        /** Distance between the two pointers (or the pointer and the fixed centre) now. */
        var distance = 0f
        internal var startX = 0f
        internal var startY = 0f
        internal var endX = 0f
        internal var endY = 0f

        override fun recycle() {
            TransformDiff.recycle(this)
        }

        override fun onRecycle() {
            xDiff = 0f; yDiff = 0f; scale = 1f; angleDiff = 0f; distance = 0f
            startX = 0f; startY = 0f; endX = 0f; endY = 0f
        }

        companion object : Recycler<TransformDiff>(50, { TransformDiff() })
    }

    companion object {
        private const val CLICK_TIME_MS = 300L
        private const val DOUBLE_TAP_TIME_MS = 300L

        // Gesture state shared by the events of one touch stream (one stream at a time).
        private var gestureStart = FloatArray(0)
        private var gestureDownTime = 0L
        private var gestureMaxMove = 0f
        private var gestureWasMultiTouch = false
        private var lastClickTime = -1L
        private var lastClickX = 0f
        private var lastClickY = 0f

        private fun slop(): Float = 12f * android.content.res.Resources.getSystem().displayMetrics.density

        @JvmStatic
        @Synchronized
        fun obtain(event: MotionEvent, transformation: Matrix): TransformedMotionEvent {
            val action = event.actionMasked
            val lifted = if (action == MotionEvent.ACTION_POINTER_UP) event.actionIndex else -1
            val count = event.pointerCount
            val points = FloatArray(count * 2)
            for (i in 0 until count) {
                points[i * 2] = event.getX(i)
                points[i * 2 + 1] = event.getY(i)
            }
            val history = event.historySize
            val path = FloatArray((history + 1) * 2)
            for (h in 0 until history) {
                path[h * 2] = event.getHistoricalX(0, h)
                path[h * 2 + 1] = event.getHistoricalY(0, h)
            }
            path[history * 2] = event.getX(0)
            path[history * 2 + 1] = event.getY(0)

            var clicked = false
            var doubleTapped = false
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    gestureDownTime = event.eventTime
                    gestureMaxMove = 0f
                    gestureWasMultiTouch = false
                    gestureStart = points.copyOf()
                }
                MotionEvent.ACTION_POINTER_DOWN -> {
                    gestureWasMultiTouch = true
                    gestureStart = points.copyOf()
                }
                MotionEvent.ACTION_POINTER_UP -> {
                    // The remaining pointers start a new checkpoint.
                    val remaining = FloatArray((count - 1) * 2)
                    var j = 0
                    for (i in 0 until count) if (i != lifted) {
                        remaining[j++] = points[i * 2]
                        remaining[j++] = points[i * 2 + 1]
                    }
                    gestureStart = remaining
                }
                else -> {
                    if (gestureStart.size >= 2) {
                        gestureMaxMove = max(gestureMaxMove, hypot(points[0] - gestureStart[0], points[1] - gestureStart[1]))
                    }
                    if (action == MotionEvent.ACTION_UP && !gestureWasMultiTouch &&
                        event.eventTime - gestureDownTime <= CLICK_TIME_MS && gestureMaxMove <= slop()
                    ) {
                        clicked = true
                        doubleTapped = lastClickTime >= 0 && event.eventTime - lastClickTime <= DOUBLE_TAP_TIME_MS &&
                            hypot(points[0] - lastClickX, points[1] - lastClickY) <= slop() * 4
                        lastClickTime = if (doubleTapped) -1L else event.eventTime
                        lastClickX = points[0]
                        lastClickY = points[1]
                    }
                }
            }
            return TransformedMotionEvent(points, path, Matrix(transformation), action, clicked, doubleTapped, false)
        }
    }
}

/**
 * How far the gesture moved away from the point ([x], [y]): the movement of the first pointer projected on the
 * direction from that point to where the pointer started.
 */
fun TransformedMotionEvent.TransformDiff.orthogonalDistanceTo(x: Float, y: Float): Float {
    val dirX = startX - x
    val dirY = startY - y
    val length = hypot(dirX, dirY)
    if (length == 0f) return 0f
    return ((endX - startX) * dirX + (endY - startY) * dirY) / length
}
