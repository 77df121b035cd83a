// Stand-in for the editor SDK's layer shape: a GL shape with an extra set of background texture coordinates
// (for blending against the layers below). With no GL context, drawing does nothing, so only the vertices are kept.
package ly.img.android.opengl.canvas

open class GlLayerShape(vertices: FloatArray, isStatic: Boolean) : GlShape(vertices, isStatic) {

    fun updateVerticesData(vertices: FloatArray, textureCords: FloatArray, backgroundTextureCords: FloatArray) {
        this.vertices = vertices.copyOf()
    }
}
