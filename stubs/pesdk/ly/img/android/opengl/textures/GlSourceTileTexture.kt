// Stand-in for the editor SDK's source texture (the loaded image or video, handed out in tiles). The stand-in
// has no GL context and no decoder: it keeps the source and the playback/seek state, never produces a video
// frame and draws nothing into the requested textures.
package ly.img.android.opengl.textures

import ly.img.android.opengl.canvas.GlObject
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.decoder.VideoSource
import ly.img.android.pesdk.backend.model.chunk.MultiRect

class GlSourceTileTexture : GlObject() {

    /** Called when a new source frame is available (never, without a decoder). */
    var onUpdate: (() -> Unit)? = null

    private var imageSource: ImageSource? = null
    private var videoSource: VideoSource? = null
    private var isExport = false
    private var isPlaying = false
    private var isFrameByFrame = false
    private var isSeeking = false
    private var startTimeInNanoseconds = 0L
    private var endTimeInNanoseconds = 0L

    /** Time of the current frame. */
    var presentationTimeInNanoseconds = 0L
        private set

    /** Whether the current frame is a key frame; no frame is decoded, so it never is. */
    val isKeyFrame: Boolean
        get() = false

    fun setSource(source: ImageSource, isExport: Boolean) {
        imageSource = source
        videoSource = null
        this.isExport = isExport
    }

    fun setSource(source: VideoSource, isExport: Boolean) {
        videoSource = source
        imageSource = null
        this.isExport = isExport
    }

    fun hasSource(): Boolean = imageSource != null || videoSource != null

    /** Continues (or pauses) playback at the given time. */
    fun setVideoAndAudioFrame(presentationTimeInNanoseconds: Long, isPlaying: Boolean) {
        this.presentationTimeInNanoseconds = presentationTimeInNanoseconds
        this.isPlaying = isPlaying
        isFrameByFrame = false
    }

    /** Switches to export mode: one frame per [waitForNextFrame], starting at [startAtNanosecond]. */
    fun startFrameByFrameMode(startAtNanosecond: Long) {
        isFrameByFrame = true
        isPlaying = false
        presentationTimeInNanoseconds = startAtNanosecond
    }

    /** Waits for the next frame; returns false when there is none (always: nothing is decoded). */
    fun waitForNextFrame(): Boolean = false

    fun stopVideoAndAudioDecoding() {
        isPlaying = false
    }

    fun seekTo(timeInNanoseconds: Long) {
        presentationTimeInNanoseconds = timeInNanoseconds
    }

    fun seekStart() {
        isSeeking = true
    }

    fun seekStop() {
        isSeeking = false
    }

    fun startVideo() {
        isPlaying = true
    }

    fun stopVideo() {
        isPlaying = false
    }

    fun setTimeRange(startTimeInNanoseconds: Long, endTimeInNanoseconds: Long) {
        this.startTimeInNanoseconds = startTimeInNanoseconds
        this.endTimeInNanoseconds = endTimeInNanoseconds
    }

    /** Draws [region] of the source into [target]; nothing is drawn without GL. */
    fun loadBufferedTexture(region: MultiRect, target: GlFrameBufferTexture, isExport: Boolean) {
    }

    override fun onRelease() {
        isPlaying = false
    }
}
