// Stand-in for the editor SDK's Transformation: an android.graphics.Matrix with helpers and the obtain/recycle API.
// Objects are not pooled (obtain always allocates, recycle only passes the recycle chain on).
package ly.img.android.pesdk.backend.model.chunk

import android.animation.TypeEvaluator
import android.graphics.Matrix

class Transformation() : Matrix(), Recyclable {

    override var alsoRecyclable: Recyclable? = null

    /** The scale factor of this matrix (length of a mapped unit vector). */
    val scale: Float get() = mapRadius(1f)

    /**
     * Sets this to: move [sourcePoint] to the origin, scale (mirrored on x if [flip]), rotate by [rotation] degrees,
     * then move to [destinationPoint].
     */
    fun setTo(scale: Float, rotation: Float, flip: Boolean, sourcePoint: FloatArray, destinationPoint: FloatArray) {
        reset()
        postTranslate(-sourcePoint[0], -sourcePoint[1])
        postScale(if (flip) -scale else scale, scale)
        postRotate(rotation)
        postTranslate(destinationPoint[0], destinationPoint[1])
    }

    /** Sets this to map the source points (x/y pairs, up to 4) onto the destination points. */
    fun setToCordsMapping(source: FloatArray, destination: FloatArray): Boolean =
        setPolyToPoly(source, 0, destination, 0, min(min(source.size, destination.size) / 2, 4))

    private fun min(a: Int, b: Int) = if (a < b) a else b

    fun obtainInverted(): Transformation = obtain().also { invert(it) }

    fun obtainInvertedIn(mark: RecyclerMark): Transformation = mark.add(obtainInverted())

    override fun recycle() {
        val next = alsoRecyclable
        alsoRecyclable = null
        next?.recycle()
        onRecycle()
    }

    companion object {
        /** Interpolates the nine matrix values linearly. */
        @JvmField
        val EVALUATOR: TypeEvaluator<Transformation> = TypeEvaluator { fraction, start, end ->
            val a = FloatArray(9)
            val b = FloatArray(9)
            start.getValues(a)
            end.getValues(b)
            for (i in 0 until 9) a[i] += (b[i] - a[i]) * fraction
            obtain().apply { setValues(a) }
        }

        @JvmStatic
        fun obtain(): Transformation = Transformation()

        @JvmStatic
        fun obtain(transformation: Transformation?): Transformation =
            Transformation().apply { if (transformation != null) set(transformation) }

        @JvmStatic
        fun permanent(): Transformation = Transformation()

        @JvmStatic
        fun obtainIn(mark: RecyclerMark): Transformation = mark.add(obtain())
    }
}
