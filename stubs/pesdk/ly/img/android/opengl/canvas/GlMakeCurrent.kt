// Stand-in for the editor SDK's "make this EGL surface current" switch. The stand-in does no GL/EGL work: it
// keeps the display and surface and whether the switch is on.
package ly.img.android.opengl.canvas

import android.opengl.EGLDisplay
import android.opengl.EGLSurface

class GlMakeCurrent(private val display: EGLDisplay?, private val surface: EGLSurface?) {
    private var enabled = false

    /** Makes the surface current (and remembers the previous one). */
    fun enable() {
        enabled = true
    }

    /** Restores the surface that was current before [enable]. */
    fun disable() {
        enabled = false
    }
}
