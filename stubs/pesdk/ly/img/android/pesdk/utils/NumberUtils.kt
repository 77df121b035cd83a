// Stand-in for the editor SDK's top-level clamp helpers.
package ly.img.android.pesdk.utils

fun clamp(value: Int, min: Int, max: Int): Int = if (value < min) min else if (value > max) max else value

fun Float.clamp(min: Float, max: Float): Float = if (this < min) min else if (this > max) max else this
