// Stand-in for the editor SDK's layer shape: a GL shape with an extra set of background texture coordinates
// (for blending against the layers below). With no GL context, drawing does nothing.
package ly.img.android.opengl.canvas

open class GlLayerShape(vertices: FloatArray, isStatic: Boolean) : GlShape(vertices, isStatic) {

    /** Background texture coordinates, one (u, v) pair per vertex. */
    protected var backgroundTextureCords: FloatArray = FILL_TEXTURE_CORDS.copyOf()

    fun updateVerticesData(vertices: FloatArray, textureCords: FloatArray, backgroundTextureCords: FloatArray) {
        this.vertices = vertices.copyOf()
        this.textureCords = textureCords.copyOf()
        this.backgroundTextureCords = backgroundTextureCords.copyOf()
    }
}
