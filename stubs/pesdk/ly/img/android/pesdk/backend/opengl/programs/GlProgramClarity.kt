// Stand-in for the editor SDK's clarity program. No GL: see GlProgram.
package ly.img.android.pesdk.backend.opengl.programs

import ly.img.android.opengl.programs.GlProgram

class GlProgramClarity : GlProgram() {
    fun setUniformPixelDimension(x: Float, y: Float) = setUniform("u_pixelDimension", floatArrayOf(x, y))
    fun setUniformClarity(clarity: Float) = setUniform("u_clarity", clarity)
}
