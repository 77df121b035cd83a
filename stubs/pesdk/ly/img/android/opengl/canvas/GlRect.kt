// Stand-in for the editor SDK's GL rectangle shape: computes its vertex coordinates from rects and
// transformations; with no GL context, drawing does nothing, so texture coordinates are not kept.
package ly.img.android.opengl.canvas

import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.Transformation

open class GlRect(vertices: FloatArray, textureCords: FloatArray, isStatic: Boolean) :
    GlShape(vertices, isStatic) {

    constructor() : this(false)
    constructor(isStatic: Boolean) : this(FILL_VIEWPORT_VERTICES_DATA, FILL_TEXTURE_CORDS, isStatic)

    private fun mappedEdges(shape: MultiRect, transformation: Transformation?): FloatArray =
        quadEdges(shape).also { transformation?.mapPoints(it) }

    /** Places [shape] (mapped by [transformation]) relative to the drawn area [vertices]. */
    fun setShape(shape: MultiRect, transformation: Transformation? = null, vertices: MultiRect) {
        this.vertices = mappedEdges(shape, transformation).also { normalizeToVertexCords(it, vertices) }
    }

    /** Places [shape] (mapped by [transformation]) relative to a width x height area. */
    fun setShape(shape: MultiRect, transformation: Transformation?, width: Int, height: Int) {
        this.vertices = mappedEdges(shape, transformation).also {
            normalizeToVertexCords(it, width.toFloat(), height.toFloat())
        }
    }

    /**
     * Places [shape] mapped by [transformation] in the current GL viewport. The viewport size comes from GL,
     * which the stand-in does not have, so the mapped points are kept as they are.
     */
    fun setShapeInViewport(shape: MultiRect, transformation: Transformation) {
        this.vertices = mappedEdges(shape, transformation)
    }

    /** Takes the texture area [texture] (mapped by [transformation]) of a width x height texture; not kept. */
    fun setTexture(texture: MultiRect, transformation: Transformation?, width: Int, height: Int) {
    }
}
