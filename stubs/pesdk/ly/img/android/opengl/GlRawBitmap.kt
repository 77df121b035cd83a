// Stand-in for the editor SDK's raw pixel buffer read back from a GL frame buffer: width x height ARGB ints.
package ly.img.android.opengl

class GlRawBitmap(val width: Int, val height: Int) {
    val data = IntArray(width * height)

    /** Copies the pixels into [buffer] (as many as fit). */
    fun copyToBitmapBuffer(buffer: IntArray) {
        System.arraycopy(data, 0, buffer, 0, minOf(data.size, buffer.size))
    }
}
