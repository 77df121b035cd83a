package ly.img.android.pesdk.backend.operator.rox

import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.operator.rox.models.Requested
import ly.img.android.pesdk.backend.operator.rox.models.ResultI

/**
 * This is the super class of all OpenGL operations, and handles the setup of an OpenGL operation.
 */
abstract class RoxGlOperation : RoxOperation() {
    /**
     * @see [setup]
     */
    protected open fun glSetup(): Boolean = true

    /**
     * A common pipeline to handle OpenGL calls.
     *
     * Return a [GlTexture] as a result.
     *
     * @param requested [Requested] provides the size that is needed and the quality
     * settings.
     *
     * @return The processed result, which is set as the operation result.
     *
     * @see RoxGlOperation.setup
     */
    protected abstract fun doOperation(requested: Requested): GlTexture?
    override fun setup() {
        // The Boolean returned by glSetup is not checked.
        glSetup()
    }

    override fun doOperation(requested: Requested, result: ResultI) {
        // The texture from the GL variant becomes this operation's result.
        doOperation(requested)?.let { result.setResult(it) }
    }

    /**
     * Uses the runtime class, so each subclass reports its own name.
     */
    override fun toString() = "RoxGlOperation{id=${this::class.java.name}}"
}
