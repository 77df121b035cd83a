// Stand-in for the editor SDK's paint chunk: one stroke, i.e. the relative points drawn.
package ly.img.android.pesdk.backend.brush.models

class PaintChunk {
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
