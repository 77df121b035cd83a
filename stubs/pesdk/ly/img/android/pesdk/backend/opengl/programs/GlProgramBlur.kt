// Stand-in for the common part of the editor SDK's focus blur programs (gaussian, linear, mirrored, radial),
// which read their input from a GlVirtualMipMapTexture. No GL: see GlProgram.
package ly.img.android.pesdk.backend.opengl.programs

import ly.img.android.opengl.programs.GlProgram
import ly.img.android.opengl.textures.GlVirtualMipMapTexture
import ly.img.android.pesdk.backend.model.chunk.MultiRect

abstract class GlProgramBlur(useDynamicInput: Boolean) : GlProgram() {
    private var virtualTextureType: GlVirtualMipMapTexture.VirtualTextureType? = null
    private var lodCount = 1

    init {
        setUseDynamicInput(useDynamicInput)
    }

    /** Selects the shader variant for the given virtual texture type and number of detail levels. */
    fun setProgramConfig(virtualTextureType: GlVirtualMipMapTexture.VirtualTextureType, lodCount: Int) {
        this.virtualTextureType = virtualTextureType
        this.lodCount = lodCount
    }

    /** Where the drawn [chunk] (of texWidth x texHeight pixels) lies in [world]. */
    fun setChunkWorldCords(chunk: MultiRect, world: MultiRect, texWidth: Int, texHeight: Int) = setUniform(
        "u_chunkWorldCords",
        floatArrayOf(chunk.left, chunk.top, chunk.right, chunk.bottom, world.left, world.top, world.right, world.bottom,
            texWidth.toFloat(), texHeight.toFloat())
    )

    fun setUniformTexSize(width: Int, height: Int) = setUniform("u_texSize", intArrayOf(width, height))
    fun setUniformBlurRadius(radius: Float) = setUniform("u_blurRadius", radius)
    fun setUniformSize(size: Float) = setUniform("u_size", size)
    fun setUniformGradientSize(gradientSize: Float) = setUniform("u_gradientSize", gradientSize)
    fun setUniformStartPosition(x: Float, y: Float) = setUniform("u_startPosition", floatArrayOf(x, y))
    fun setUniformEndPosition(x: Float, y: Float) = setUniform("u_endPosition", floatArrayOf(x, y))
    fun setUniformDelta(x: Float, y: Float) = setUniform("u_delta", floatArrayOf(x, y))

    /** Relative offsets of the current detail level's border. */
    fun setOffset(left: Float, top: Float, right: Float, bottom: Float) =
        setUniform("u_offset", floatArrayOf(left, top, right, bottom))
}
