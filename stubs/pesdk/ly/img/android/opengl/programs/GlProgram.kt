// Stand-in for the editor SDK's GL shader program base. There is no GL context in the stand-in: a program
// keeps its configuration; uniform values set on it are not kept, and using it and drawing with it do nothing.
package ly.img.android.opengl.programs

import android.graphics.ColorMatrix
import ly.img.android.opengl.canvas.GlObject
import ly.img.android.opengl.textures.GlTexture

abstract class GlProgram : GlObject() {
    private var inUse = false
    private var dynamicInput = false
    private var externalTexture = false

    protected fun setUniform(name: String, value: Any?) {
    }

    /** Makes this the current program. */
    fun use() {
        inUse = true
    }

    /** Whether the input texture may change between draws (selects the shader variant). */
    fun setUseDynamicInput(useDynamicInput: Boolean) {
        dynamicInput = useDynamicInput
    }

    /** Selects the shader variant for external (OES) or normal input textures. */
    fun setProgramConfig(isExternalTexture: Boolean) {
        externalTexture = isExternalTexture
    }

    fun setUniformImage(texture: GlTexture) = setUniform("u_image", texture)

    /** Takes an android colour matrix (4x5) as colour transform. */
    fun setAndroidColorMatrix(colorMatrix: ColorMatrix?) = setUniform("u_colorMatrix", colorMatrix?.array?.copyOf())

    /** Draws the input over the whole viewport; nothing to draw on without GL. */
    fun blitToViewPort() {
    }

    override fun onRelease() {
        inUse = false
    }
}
