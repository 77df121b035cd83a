// Stand-in for the editor SDK's native video encoder. The real one renders GL frames into a hardware
// encoder and muxes audio; this plain version takes its configuration but encodes nothing and writes
// no file.
package ly.img.android.pesdk.backend.encoder.video

import android.net.Uri
import ly.img.android.opengl.textures.GlTexture

class NativeVideoEncoder(
    inputUri: Uri?,
    outputPath: String,
    width: Int,
    height: Int,
    frameRate: Int,
    targetBitrate: Int,
    videoFormat: String,
    startTimeInNanoseconds: Long,
    endTimeInNanoseconds: Long,
    delayBetweenKeyFrame: Int,
    noOperation: Boolean
) {
    /** Without operations the source would be copied sample by sample instead of rendered. */
    val fastTrimMode: Boolean = noOperation

    var isEnabled = false
        private set
    var frameCount = 0
        private set
    var isFinalized = false
        private set

    fun enable() {
        isEnabled = true
    }

    fun disable() {
        isEnabled = false
    }

    /** Copies the remaining source samples; returns the progress in ns, or a negative value when done. */
    fun copyRemainingFramesFromSource(): Long = -1

    fun addFrame(texture: GlTexture) {
        frameCount++
    }

    fun finalizeVideo() {
        isFinalized = true
    }
}
