// Stand-in for the editor SDK's duotone filter program. No GL: see GlProgram.
package ly.img.android.pesdk.backend.opengl.programs

import ly.img.android.opengl.programs.GlProgram

class GlProgramDuoTone : GlProgram() {
    /** Uses the program and sets it up in [block]. */
    inline fun use(block: GlProgramDuoTone.() -> Unit) {
        use()
        block()
    }

    fun setUniformLight(color: Int) = setUniform("u_light", color)
    fun setUniformDark(color: Int) = setUniform("u_dark", color)
    fun setUniformIntensity(intensity: Float) = setUniform("u_intensity", intensity)
}
