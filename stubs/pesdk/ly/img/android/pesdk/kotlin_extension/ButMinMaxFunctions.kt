// Stand-in for the editor SDK's two-argument bounds: butMin(a, b) is a, but at least b; butMax(a, b) is a, but at
// most b. (A file of its own: the JVM signatures equal those of the infix forms in ButMinMax.kt.)
package ly.img.android.pesdk.kotlin_extension

fun butMin(value: Int, min: Int): Int = if (value < min) min else value
fun butMin(value: Double, min: Double): Double = if (value < min) min else value

fun butMax(value: Int, max: Int): Int = if (value > max) max else value
fun butMax(value: Float, max: Float): Float = if (value > max) max else value
