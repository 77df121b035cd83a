package ly.img.android.pesdk.backend.encoder.video

import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLExt
import android.opengl.EGLSurface
import android.opengl.GLES20
import android.view.Surface
import ly.img.android.opengl.canvas.GlMakeCurrent

/**
 * This class represent the State of a GL Surface
 */
class VideoEncoderInputSurface(
    private var surface: Surface
) {

    companion object {
        /**
         * Attribute key used in the eglChooseConfig list below, paired with 1 to require a config
         * that is recordable.
         */
        private var EGL_RECORDABLE_ANDROID = 0x3142
    }

    private var eglDisplay = EGL14.EGL_NO_DISPLAY
    private var eglContext = EGL14.EGL_NO_CONTEXT
    private var eglSurface = EGL14.EGL_NO_SURFACE

    private var glCurrent: GlMakeCurrent? = null

    init {
        // Get a EGL14 display
        eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        if (eglDisplay === EGL14.EGL_NO_DISPLAY) {
            throw RuntimeException("unable to get EGL14 display")
        }
        // eglInitialize writes the major version at index 0 and the minor version at index 1.
        val version = IntArray(2)
        // Initialize the EGL14 display
        throwOtherwise(EGL14.eglInitialize(eglDisplay, version, 0, version, 1), "unable to initialize EGL14")

        // Only one matching config is requested, and configs[0] is used.
        val configs = arrayOfNulls<EGLConfig>(1)
        val numConfigs = IntArray(1)
        // Select a opengl config
        if (!EGL14.eglChooseConfig(eglDisplay,
                intArrayOf(
                    EGL14.EGL_RED_SIZE, 8,
                    EGL14.EGL_GREEN_SIZE, 8,
                    EGL14.EGL_BLUE_SIZE, 8,
                    EGL14.EGL_ALPHA_SIZE, 8,
                    EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                    EGL_RECORDABLE_ANDROID, 1,
                    EGL14.EGL_NONE),
                0, configs, 0, configs.size,
                numConfigs, 0)
        ) {
            throw RuntimeException("unable to find RGB888+recordable ES2 EGL config")
        }

        val config = configs[0]
        checkEglError("eglCreateContext RGB888+recordable ES2")

        // Acquires the opengl context from the current thread
        eglContext = EGL14.eglGetCurrentContext()

        // Create return with a new egl surface
        val eglSurface = EGL14.eglCreateWindowSurface(eglDisplay, config, surface,
            intArrayOf(
                EGL14.EGL_NONE
            ), 0)
            ?: throw RuntimeException("surface was null")
        this.eglSurface = eglSurface

        // The surface is only used through glCurrent, so enable() and disable() depend on this
        // running last.
        glCurrent = GlMakeCurrent(eglDisplay, this.eglSurface)
    }

    /**
     * Discards all resources held by this class(s egl stuff) and clean it up
     */
    fun release() {
        // Teardown resets eglDisplay to EGL_NO_DISPLAY, so a second call skips the EGL destroy and
        // terminate.
        if (eglDisplay !== EGL14.EGL_NO_DISPLAY) {
            EGL14.eglDestroySurface(eglDisplay, eglSurface)
            EGL14.eglTerminate(eglDisplay)
        }
        // The Surface passed to the constructor is released here even when no display was held.
        surface.release()
        eglDisplay = EGL14.EGL_NO_DISPLAY
        eglContext = EGL14.EGL_NO_CONTEXT
        eglSurface = EGL14.EGL_NO_SURFACE
    }

    /**
     * Make the eglSurface and its eglContext current
     */
    fun enable() {
        // The surface must be made current first, because eglSwapInterval applies to the surface
        // bound to the current context. An interval of 0 stops swaps from being throttled to the
        // display rate.
        glCurrent!!.enable()

        // No sync
        EGL14.eglSwapInterval(eglDisplay, 0)
    }

    /**
     * Make the glCurrent Class euglDiplay and eglSurface not current
     */
    fun disable() {
        glCurrent!!.disable()
    }

    /**
     * Finishes all opengl commands and swaps the buffers of the eglSurface
     *
     * @return true if the swap buffer was successful
     */
    fun swapBuffers(): Boolean {
        // glFinish blocks until all queued GL commands finish, so the frame is complete before it
        // is swapped.
        GLES20.glFinish()
        val result = EGL14.eglSwapBuffers(eglDisplay, eglSurface)

        // A swap that fails with an EGL error throws here instead of returning false.
        checkEglError("eglSwapBuffers")
        return result
    }

    /**
     * Sends the presentation time stamp to MediaCodec.  Time is expressed in nanoseconds.
     */
    fun setPresentationTime(nanosecs: Long) {
        // The time is in nanoseconds and applies to the frame of the next swap on eglSurface.
        EGLExt.eglPresentationTimeANDROID(eglDisplay, eglSurface, nanosecs)
        checkEglError("eglPresentationTimeANDROID")
    }

    // region Helper

    /**
     * Checks for EGL errors.
     */
    private fun checkEglError(msg: String) {
        // eglGetError returns the last error of the calling thread and resets it. The check
        // therefore also reports errors left by earlier calls.
        val error = EGL14.eglGetError()
        if (error != EGL14.EGL_SUCCESS) {
            throw RuntimeException(msg + ": EGL error: 0x" + Integer.toHexString(error))
        }
    }

    private fun throwOtherwise(condition: Boolean, e: String) {
        if (!condition) {
            throw RuntimeException(e)
        }
    }
    // endregion
}
