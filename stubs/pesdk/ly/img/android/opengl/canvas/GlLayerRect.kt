// Stand-in for the editor SDK's layer rectangle: a layer shape placed from rects and transformations. With no
// GL context, drawing does nothing, so background texture coordinates are not kept.
package ly.img.android.opengl.canvas

import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.Transformation

class GlLayerRect : GlLayerShape(FILL_VIEWPORT_VERTICES_DATA, false) {

    private fun mappedEdges(shape: MultiRect, transformation: Transformation?): FloatArray =
        quadEdges(shape).also { transformation?.mapPoints(it) }

    /** Places [shape] (mapped by [transformation]) relative to the drawn area [vertices]. */
    fun setShape(shape: MultiRect, transformation: Transformation?, vertices: MultiRect) {
        this.vertices = mappedEdges(shape, transformation).also { normalizeToVertexCords(it, vertices) }
    }

    /** Places [shape] (mapped by [transformation]) inside the background area [background]; not kept. */
    fun setBackgroundTexture(shape: MultiRect, transformation: Transformation?, background: MultiRect) {
    }
}
