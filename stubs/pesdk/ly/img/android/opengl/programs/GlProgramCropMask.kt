// Stand-in for the editor SDK's program that masks the image outside a round crop. No GL: see GlProgram.
package ly.img.android.opengl.programs

import ly.img.android.pesdk.backend.model.chunk.MultiRect

class GlProgramCropMask : GlProgram() {
    /** Where the drawn [chunk] (of texWidth x texHeight pixels) lies in [world]. */
    fun setChunkWorldCords(chunk: MultiRect, world: MultiRect, texWidth: Int, texHeight: Int) = setUniform(
        "u_chunkWorldCords",
        floatArrayOf(chunk.left, chunk.top, chunk.right, chunk.bottom, world.left, world.top, world.right, world.bottom,
            texWidth.toFloat(), texHeight.toFloat())
    )

    fun setUniformBgColor(color: Int) = setUniform("u_bgColor", color)

    fun setUniformTexSize(width: Int, height: Int) = setUniform("u_texSize", intArrayOf(width, height))

    fun setUniformSize(size: Float) = setUniform("u_size", size)

    fun setUniformGradientSize(gradientSize: Float) = setUniform("u_gradientSize", gradientSize)

    fun setUniformStartPosition(x: Float, y: Float) = setUniform("u_startPosition", floatArrayOf(x, y))
}
