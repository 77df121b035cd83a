// Stand-in for the editor SDK's hatch filter program. No GL: see GlProgram.
package ly.img.android.pesdk.backend.opengl.programs

import ly.img.android.opengl.programs.GlProgram

class GlProgramHatch : GlProgram() {
    /** Uses the program and sets it up in [block]. */
    inline fun use(block: GlProgramHatch.() -> Unit) {
        use()
        block()
    }

    fun setDelta(delta: Float) = setUniform("u_delta", delta)
    fun setWidth(width: Int) = setUniform("u_width", width)
    fun setHeight(height: Int) = setUniform("u_height", height)
}
