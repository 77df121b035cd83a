// Stand-in for the editor SDK's infix bounds: `a butMin b` is a, but at least b; `a butMax b` is a, but at most b.
package ly.img.android.pesdk.kotlin_extension

infix fun Int.butMin(min: Int): Int = if (this < min) min else this
infix fun Long.butMin(min: Long): Long = if (this < min) min else this
infix fun Float.butMin(min: Float): Float = if (this < min) min else this

infix fun Int.butMax(max: Int): Int = if (this > max) max else this
infix fun Long.butMax(max: Long): Long = if (this > max) max else this
infix fun Double.butMax(max: Double): Double = if (this > max) max else this
