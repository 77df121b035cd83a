// Stand-in for the editor SDK's colour adjustment program. No GL: see GlProgram.
package ly.img.android.pesdk.backend.opengl.programs

import ly.img.android.opengl.programs.GlProgram

class GlProgramAdjust : GlProgram() {
    fun setUniformBlacks(value: Float) = setUniform("u_blacks", value)
    fun setUniformWhites(value: Float) = setUniform("u_whites", value)
    fun setUniformTemperature(value: Float) = setUniform("u_temperature", value)
    fun setUniformGamma(value: Float) = setUniform("u_gamma", value)
    fun setUniformShadows(value: Float) = setUniform("u_shadows", value)
    fun setUniformHighlights(value: Float) = setUniform("u_highlights", value)
}
