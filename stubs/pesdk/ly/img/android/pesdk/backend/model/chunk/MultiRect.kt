// Stand-in for the editor SDK's MultiRect: a RectF with helpers and the obtain/recycle API. Objects are not pooled
// (obtain always allocates, recycle only passes the recycle chain on), so a recycled rect can never be handed out twice.
package ly.img.android.pesdk.backend.model.chunk

import android.graphics.Rect
import android.graphics.RectF
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.min
import kotlin.math.max

class MultiRect() : RectF(), Recyclable {

    override var alsoRecyclable: Recyclable? = null

    val width: Float get() = width()
    val height: Float get() = height()

    /** width / height (0 for an empty height). */
    val aspect: Float get() = if (height() == 0f) 0f else width() / height()

    fun setBottom(bottom: Float) {
        this.bottom = bottom
    }

    fun setCenter(x: Float, y: Float): MultiRect {
        offset(x - centerX(), y - centerY())
        return this
    }

    fun scaleCentered(scale: Float): MultiRect {
        val cx = centerX()
        val cy = centerY()
        val hw = width() * scale / 2f
        val hh = height() * scale / 2f
        set(cx - hw, cy - hh, cx + hw, cy + hh)
        return this
    }

    /** Multiplies every edge by the factor (scales around the origin). */
    fun scaleSize(scale: Float): MultiRect {
        set(left * scale, top * scale, right * scale, bottom * scale)
        return this
    }

    fun addMargin(margin: Float): MultiRect = addMargin(margin, margin, margin, margin)

    fun addMargin(left: Float, top: Float, right: Float, bottom: Float): MultiRect {
        set(this.left - left, this.top - top, this.right + right, this.bottom + bottom)
        return this
    }

    /** Writes the four corners (left-top, right-top, left-bottom, right-bottom) as x/y pairs. */
    fun getEdges(out: FloatArray): FloatArray {
        out[0] = left; out[1] = top
        out[2] = right; out[3] = top
        out[4] = left; out[5] = bottom
        out[6] = right; out[7] = bottom
        return out
    }

    fun flipVertical(): MultiRect {
        val t = top
        top = bottom
        bottom = t
        return this
    }

    fun mapRectWith(transformation: Transformation): MultiRect {
        transformation.mapRect(this)
        return this
    }

    fun roundOut(): MultiRect {
        set(floor(left), floor(top), ceil(right), ceil(bottom))
        return this
    }

    fun obtainRoundOut(): Rect = RectRecycler.obtain().also { roundOut(it) }

    fun obtainRounded(): Rect = RectRecycler.obtain().also { round(it) }

    /** Sets the size around the given centre (x, y), or around the current centre if null. */
    fun setSize(width: Float, height: Float, center: FloatArray?): MultiRect {
        val cx = center?.get(0) ?: centerX()
        val cy = center?.get(1) ?: centerY()
        set(cx - width / 2f, cy - height / 2f, cx + width / 2f, cy + height / 2f)
        return this
    }

    override fun recycle() {
        val next = alsoRecyclable
        alsoRecyclable = null
        next?.recycle()
        onRecycle()
    }

    companion object {
        @JvmStatic
        fun obtain(): MultiRect = MultiRect()

        @JvmStatic
        fun obtainEmpty(): MultiRect = MultiRect()

        @JvmStatic
        fun permanent(): MultiRect = MultiRect()

        @JvmStatic
        fun obtain(rect: Rect): MultiRect = MultiRect().apply { set(rect) }

        @JvmStatic
        fun obtain(rect: RectF): MultiRect = MultiRect().apply { set(rect) }

        @JvmStatic
        fun obtain(left: Float, top: Float, right: Float, bottom: Float): MultiRect =
            MultiRect().apply { set(left, top, right, bottom) }

        @JvmStatic
        fun obtain(left: Int, top: Int, right: Int, bottom: Int): MultiRect =
            MultiRect().apply { set(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat()) }

        @JvmStatic
        fun obtainIn(mark: RecyclerMark): MultiRect = mark.add(obtain())

        @JvmStatic
        fun obtainIn(mark: RecyclerMark, rect: RectF): MultiRect = mark.add(obtain(rect))

        @JvmStatic
        fun obtainIn(mark: RecyclerMark, left: Int, top: Int, right: Int, bottom: Int): MultiRect =
            mark.add(obtain(left, top, right, bottom))

        /** The largest rect of the given aspect that fits into (0, 0, maxWidth, maxHeight), centred in it. */
        @JvmStatic
        fun generateCenteredRect(aspectWidth: Number, aspectHeight: Number, maxWidth: Number, maxHeight: Number): MultiRect =
            generateCenteredRect(obtain(), aspectWidth.toDouble(), aspectHeight.toDouble(), maxWidth.toDouble(), maxHeight.toDouble(), false)

        /** Like above into [out]; with [fill] the rect covers the area instead of fitting into it. */
        @JvmStatic
        fun generateCenteredRect(
            out: MultiRect, aspectWidth: Double, aspectHeight: Double, maxWidth: Double, maxHeight: Double, fill: Boolean
        ): MultiRect {
            val sx = if (aspectWidth == 0.0) 0.0 else maxWidth / aspectWidth
            val sy = if (aspectHeight == 0.0) 0.0 else maxHeight / aspectHeight
            val scale = if (fill) max(sx, sy) else min(sx, sy)
            val w = aspectWidth * scale
            val h = aspectHeight * scale
            val l = (maxWidth - w) / 2.0
            val t = (maxHeight - h) / 2.0
            out.set(l.toFloat(), t.toFloat(), (l + w).toFloat(), (t + h).toFloat())
            return out
        }
    }
}
