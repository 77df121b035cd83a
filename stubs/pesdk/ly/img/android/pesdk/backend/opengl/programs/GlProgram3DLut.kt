// Stand-in for the editor SDK's 3D lookup-table filter program. No GL: see GlProgram.
package ly.img.android.pesdk.backend.opengl.programs

import ly.img.android.opengl.programs.GlProgram
import ly.img.android.opengl.textures.GlTexture

class GlProgram3DLut : GlProgram() {
    /** Uses the program and sets it up in [block]. */
    inline fun use(block: GlProgram3DLut.() -> Unit) {
        use()
        block()
    }

    fun setUniformLutTexture(texture: GlTexture) = setUniform("u_lutTexture", texture)
    fun setUniformHTileCount(count: Int) = setUniform("u_hTileCount", count)
    fun setUniformVTileCount(count: Int) = setUniform("u_vTileCount", count)
    fun setUniformIntensity(intensity: Float) = setUniform("u_intensity", intensity)
    fun setUniformTexRes(resolution: Int) = setUniform("u_texRes", resolution)
}
