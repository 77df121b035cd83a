// Stand-in for the editor SDK's EGL/GL error logger. There is no GL context in the stand-in, so there is never
// a GL error to read.
package ly.img.android.opengl

object EGLLogWrapper {
    /** GLES20.GL_NO_ERROR */
    const val GL_NO_ERROR = 0

    /** Returns the pending GL error; without a GL context that is always [GL_NO_ERROR]. */
    @JvmStatic
    fun readGlError(): Int = GL_NO_ERROR
}
