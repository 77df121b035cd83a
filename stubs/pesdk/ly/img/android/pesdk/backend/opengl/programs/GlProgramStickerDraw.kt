// Stand-in for the editor SDK's sticker/text drawing program (colour matrix plus an outline outside the
// visible range). No GL: see GlProgram.
package ly.img.android.pesdk.backend.opengl.programs

import ly.img.android.opengl.programs.GlProgram

class GlProgramStickerDraw : GlProgram() {
    fun setUniformOutsideLineColor(rgba: FloatArray) = setUniform("u_outsideLineColor", rgba.copyOf())
    fun setUniformOutsideLineAspect(aspect: Float) = setUniform("u_outsideLineAspect", aspect)
    fun setUniformOutsideRangeRect(x: Float, y: Float, width: Float, height: Float) =
        setUniform("u_outsideRangeRect", floatArrayOf(x, y, width, height))
}
