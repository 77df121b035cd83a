// Stand-in for the editor SDK's paint chunk: one stroke, i.e. a brush and the relative points drawn with it.
package ly.img.android.pesdk.backend.brush.models

class PaintChunk(val brush: Brush) {
    private val pointList = ArrayList<FloatArray>()

    @Volatile
    var isFinalized = false
        internal set

    val points: List<FloatArray>
        @Synchronized get() = ArrayList(pointList)

    @Synchronized
    fun pointCount(): Int = pointList.size

    @Synchronized
    internal fun addPoint(point: FloatArray) {
        if (!isFinalized) pointList.add(point.copyOf())
    }
}
