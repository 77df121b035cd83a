// Stand-in for the editor SDK's GL shape (a triangle-strip quad with vertex and texture coordinates). The
// stand-in keeps and computes the vertex coordinates; with no GL context, drawing does nothing, so texture
// coordinates are not kept.
package ly.img.android.opengl.canvas

import ly.img.android.opengl.programs.GlProgram
import ly.img.android.pesdk.backend.model.chunk.MultiRect

open class GlShape(vertices: FloatArray, val isStatic: Boolean) : GlObject() {

    constructor(isStatic: Boolean) : this(FILL_VIEWPORT_VERTICES_DATA, isStatic)

    /** Vertex coordinates (x, y pairs in GL clip space). */
    protected var vertices: FloatArray = vertices.copyOf()

    /** The program the shape is enabled with, null while disabled. */
    private var program: GlProgram? = null

    fun enable(program: GlProgram) {
        this.program = program
    }

    /** Draws the shape with the enabled program; nothing to draw on without GL. */
    fun draw() {
    }

    fun disable() {
        program = null
    }

    companion object {
        /** Quad over the whole viewport: left-top, left-bottom, right-top, right-bottom. */
        @JvmField
        val FILL_VIEWPORT_VERTICES_DATA = floatArrayOf(-1f, 1f, -1f, -1f, 1f, 1f, 1f, -1f)

        /** Whole texture, in the same corner order as [FILL_VIEWPORT_VERTICES_DATA]. */
        @JvmField
        val FILL_TEXTURE_CORDS = floatArrayOf(0f, 0f, 0f, 1f, 1f, 0f, 1f, 1f)

        /** The corners of [rect] in quad order: left-top, left-bottom, right-top, right-bottom. */
        internal fun quadEdges(rect: MultiRect) = floatArrayOf(
            rect.left, rect.top, rect.left, rect.bottom, rect.right, rect.top, rect.right, rect.bottom
        )

        /** Maps points of a width x height area (y down) to GL clip space (-1..1, y up), in place. */
        @JvmStatic
        fun normalizeToVertexCords(data: FloatArray, width: Float, height: Float) {
            var i = 0
            while (i + 1 < data.size) {
                data[i] = data[i] / width * 2f - 1f
                data[i + 1] = 1f - data[i + 1] / height * 2f
                i += 2
            }
        }

        /** Maps points inside [rect] (y down) to GL clip space (-1..1, y up), in place. */
        @JvmStatic
        fun normalizeToVertexCords(data: FloatArray, rect: MultiRect) {
            var i = 0
            while (i + 1 < data.size) {
                data[i] = (data[i] - rect.left) / rect.width() * 2f - 1f
                data[i + 1] = 1f - (data[i + 1] - rect.top) / rect.height() * 2f
                i += 2
            }
        }

        /** Maps points inside [rect] to texture coordinates (0..1), in place. */
        @JvmStatic
        fun normalizeToTextureCords(data: FloatArray, rect: MultiRect) {
            var i = 0
            while (i + 1 < data.size) {
                data[i] = (data[i] - rect.left) / rect.width()
                data[i + 1] = (data[i + 1] - rect.top) / rect.height()
                i += 2
            }
        }
    }
}
