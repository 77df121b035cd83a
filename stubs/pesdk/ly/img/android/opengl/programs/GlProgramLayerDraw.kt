// Stand-in for the editor SDK's program that blends a layer texture over a background. No GL: see GlProgram.
package ly.img.android.opengl.programs

import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.model.constant.BlendMode

class GlProgramLayerDraw : GlProgram() {
    fun setUniformAlpha(alpha: Float) = setUniform("u_alpha", alpha)

    fun setUniformBlendmode(blendMode: BlendMode?) = setUniform("u_blendmode", blendMode)

    fun setUniformBackgroundImage(texture: GlTexture?) = setUniform("u_backgroundImage", texture)
}
