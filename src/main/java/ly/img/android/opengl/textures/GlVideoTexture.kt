/*
 * Decodes a VideoSource through MediaCodec onto this texture's SurfaceTexture and can drive
 * playback of a matching AudioSource on a second thread. The public control methods never call the
 * decoder directly. They publish a fresh copy of VideoDecoderState or set atomic flags, and the
 * video decoder thread picks these up on its next loop pass. That thread waits for the texture
 * surface, performs any pending seek, pulls output buffers until one inside the time window is
 * rendered, then holds that frame until the clock or a caller's request makes it due. seekLock
 * keeps seeks, pause/play and audio buffer fills on the two threads from overlapping.
 */
package ly.img.android.opengl.textures

import android.graphics.SurfaceTexture
import android.media.MediaCodec
import android.os.Build
import android.util.Log
import android.view.Surface
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import ly.img.android.pesdk.backend.decoder.AudioSource
import ly.img.android.pesdk.backend.decoder.VideoSource
import ly.img.android.pesdk.backend.model.chunk.Recyclable
import ly.img.android.pesdk.backend.model.chunk.Recycler
import ly.img.android.pesdk.kotlin_extension.butMax
import ly.img.android.pesdk.utils.TerminableLoop
import ly.img.android.pesdk.utils.TerminableThread

/**
 * Represents a GL to MediaCodec Decoder which sets the decoder output buffer on the surface of the GlVideoTexture
 *
 * @see VideoSource
 */
@Suppress("DeprecatedCallableAddReplaceWith")
open class GlVideoTexture(width: Int = 1, height: Int = 1) : GlSurfaceTexture(width, height),
    SurfaceTexture.OnFrameAvailableListener {

    private var audioSource: AudioSource? = null
    private var videoSource: VideoSource? = null
    /**
     * Invoked from onFrameAvailable, so it runs each time the SurfaceTexture reports a new frame.
     */
    var onUpdate: (() -> Unit)? = null

    /**
     * Starts an audio thread only on a false-to-true change when no audio thread reports
     * willStayRunning; setting false starts nothing and leaves the audio loop to exit on its own
     * check of playAudio.
     */
    private var playAudio: Boolean = false
        set(value) {
            if (value && !field && !isAudioDecoderRunning) {
                currentAudioDecoderThread = TerminableThread("audio decoder", audioDecoderRunnable).also { it.start() }
            }
            field = value
        }

    /**
     * Both locks are fair, so waiting threads acquire them in arrival order; seekLock is shared
     * with the audio thread, so no audio buffer is filled while the sources seek, pause or play.
     */
    private val seekLock = ReentrantLock(true)
    private val audioSeekLock = ReentrantLock(true)

    /**
     * Reads willStayRunning of the current thread and is false when no thread has been created
     * yet.
     */
    private val isVideoDecoderRunning: Boolean
        get() = currentVideoDecoderThread?.willStayRunning() ?: false

    private val isAudioDecoderRunning: Boolean
        get() = currentAudioDecoderThread?.willStayRunning() ?: false


    private var currentVideoDecoderThread: TerminableThread? = null
    private var currentAudioDecoderThread: TerminableThread? = null
    /**
     * Handshake for frame-by-frame mode: waitForNextFrame sets isFrameRequested and polls
     * isFrameRendered, which the decoder thread sets once the requested frame is on the surface.
     */
    private val isFrameRendered = AtomicBoolean(false)
    private val isFrameRequested = AtomicBoolean(false)
    /**
     * Replaced as a whole by setVideoState, but the decoder thread also writes seekTimeInNanos,
     * presentationTimeInNanoseconds and isKeyFrame on the instance it holds.
     */
    private var videoDecoderState = VideoDecoderState()

    private val videoDecoderRunnable = DoExtractVideoFrames()
    private val audioDecoderRunnable = DoExtractAudioFrames()

    /**
     * Volatile because the decoder thread writes it while waitForNextFrame and the audio thread
     * poll it; false once the decoder runs out of output without looping or decoding is stopped.
     */
    @Volatile
    private var nextFrameAvailable = false
    private var lastFramePulls = longArrayOf()
    private var lastFramePullID = 0
    /**
     * One-shot requests; the decoder loop consumes each with compareAndSet after its current pass.
     */
    private var shouldPause = AtomicBoolean(false)
    private var shouldPlay = AtomicBoolean(false)

    /**
     * Clock origin when no audio clock is used: the current time is System.nanoTime() - startTime.
     */
    private var startTime = System.nanoTime()

    val isKeyFrame: Boolean
        get() = videoDecoderState.isKeyFrame

    val presentationTimeInNanoseconds
        get() = videoDecoderState.presentationTimeInNanoseconds

    /**
     * Changes go through setVideoState, so the decoder thread sees them when it next reads
     * videoDecoderState.
     */
    var minFrameTimeInNanoseconds: Long
        get() = videoDecoderState.minFrameTimeInNanoseconds
        set(value) {
            setVideoState {
                minFrameTimeInNanoseconds = value
            }
        }

    var maxFrameTimeInNanoseconds: Long
        get() = videoDecoderState.maxFrameTimeInNanoseconds
        set(value) {
            setVideoState {
                maxFrameTimeInNanoseconds = value
            }
        }

    override fun onAttach(handle: Int) {
        super.onAttach(handle)

        if (videoSource != null) {
            @Suppress("ConstantConditionIf")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                startDecoding()
            }
        }

        surfaceTexture?.setOnFrameAvailableListener(this)
    }

    /**
     * The listener is removed first so no frame callbacks arrive during teardown. The threads are
     * stopped and awaited before the sources are released.
     */
    override fun onRelease() {
        surfaceTexture?.setOnFrameAvailableListener(null)
        // Audio is stopped before video, and both are awaited before their sources are released.
        currentAudioDecoderThread?.terminateSync()
        currentAudioDecoderThread = null
        currentVideoDecoderThread?.terminateSync()
        currentVideoDecoderThread = null
        videoSource?.release()
        audioSource?.release()

        this.videoSource = null
        this.audioSource = null

        super.onRelease()
    }

    private fun startDecoding() {
        // Does nothing while a video thread reports willStayRunning; a new audio thread is only
        // started together with a new video thread.
        if (!isVideoDecoderRunning) {
            currentVideoDecoderThread = TerminableThread("video decoder", videoDecoderRunnable).apply {
                // On a crash the source swaps its decoder and startDecoding runs again, which
                // starts a thread only if isVideoDecoderRunning reports false.
                uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, throwable ->
                    Log.e(TAG, "Video thread crashed, retry decoding with other decoder", throwable)
                    excludeCodecAndRestart()
                }
                start()
            }

            if (playAudio && !isAudioDecoderRunning) {
                currentAudioDecoderThread = TerminableThread("audio decoder", audioDecoderRunnable).also { it.start() }
            }
        }
    }

    /**
     * Copy-on-write: a pooled copy of the current state is edited by the block and then published
     * by one reference assignment, so the decoder thread never sees a half-applied change.
     */
    private fun setVideoState(changeValueBlock: VideoDecoderState.() -> Unit) {
        val state = VideoDecoderState.obtain(videoDecoderState)
        changeValueBlock(state)
        videoDecoderState = state
    }

    private val frameTimeInNanoseconds
        get() = 1000000000L / videoSource!!.frameRate

    private fun excludeCodecAndRestart() {
        videoSource?.swapBrokenDecoder()
        startDecoding()
    }

    private class VideoDecoderState : Recyclable {
        override var alsoRecyclable: Recyclable? = null
        /**
         * -1 means no seek is pending; the decoder thread resets it to -1 once it takes the value.
         */
        var seekTimeInNanos = -1L
        /**
         * Milliseconds the decoder thread sleeps per pass while paused with no pending seek.
         */
        var temporalWaitTime = SEEK_WAIT

        var isInTemporalPausedMode = false
        /**
         * When true, frames are shown once the playback clock reaches them; when false
         * (frame-by-frame), each frame waits for a request.
         */
        var isInStreamMode = true
        var minFrameTimeInNanoseconds = 0L
        var maxFrameTimeInNanoseconds = 0L
        var loopVideo = true

        var presentationTimeInNanoseconds = 0L
        var isKeyFrame = false

        var startAtNanosecond = 0L

        override fun recycle() {
            Companion.recycle(this)
        }

        /**
         * Copies every field except isKeyFrame and alsoRecyclable.
         */
        fun set(decoderState: VideoDecoderState) {
            seekTimeInNanos = decoderState.seekTimeInNanos
            temporalWaitTime = decoderState.temporalWaitTime
            isInTemporalPausedMode = decoderState.isInTemporalPausedMode
            isInStreamMode = decoderState.isInStreamMode
            minFrameTimeInNanoseconds = decoderState.minFrameTimeInNanoseconds
            maxFrameTimeInNanoseconds = decoderState.maxFrameTimeInNanoseconds
            loopVideo = decoderState.loopVideo
            startAtNanosecond = decoderState.startAtNanosecond
            presentationTimeInNanoseconds = decoderState.presentationTimeInNanoseconds
        }


        companion object : Recycler<VideoDecoderState>(5, ::VideoDecoderState) {
            /**
             * Returns an instance from the pool of this Recycler, filled from decoderState by set.
             */
            fun obtain(decoderState: VideoDecoderState): VideoDecoderState {
                val state = VideoDecoderState.obtain()
                state.set(decoderState)
                return state
            }
        }
    }

    /**
     * Releases and clears both sources without terminating any thread, unlike
     * stopVideoAndAudioDecoding.
     */
    fun releaseSource() {
        audioSource?.release()
        audioSource = null
        videoSource?.release()
        videoSource = null
    }

    fun setSource(videoSource: VideoSource, playAudio: Boolean = true) {
        // Old threads are stopped and old sources released before the new source is taken.
        stopVideoAndAudioDecoding()
        this.videoSource = videoSource
        // audioSource is kept only when the stream has audio; if creating it throws, video plays
        // without sound.
        audioSource = try {
            AudioSource.create(videoSource).also {
                it.playAsOutput = playAudio
                // playAudio becomes true only when audio is both requested and present, and its
                // setter may start the audio thread here.
                this.playAudio = playAudio && it.hasAudio()
            }.takeIf { it.hasAudio() }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        // When not attached yet, onAttach starts decoding later.
        if (isAttached) {
            startDecoding()
        }
    }

    override fun onFrameAvailable(surfaceTexture: SurfaceTexture) {
        onUpdate?.invoke()
    }

    fun startFrameByFrameMode(startAtNanosecond: Long) {
        // Seeks to the start, turns audio off and pre-requests the first frame, so the first frame
        // at or after startAtNanosecond passes videoFrameIsRepresentativeYet.
        setVideoState {
            this.startAtNanosecond = startAtNanosecond
            this.isInStreamMode = false
            this.seekTimeInNanos = startAtNanosecond
            this.presentationTimeInNanoseconds = startAtNanosecond
        }
        playAudio = false
        audioSource?.playAsOutput = false
        isFrameRequested.set(true)
    }

    fun seekStart() {
        // Paused mode with a 30 ms poll, so seeks made while scrubbing are picked up quickly;
        // stopVideo uses a 1000 ms poll instead.
        setVideoState {
            temporalWaitTime = SEEK_WAIT
            isInTemporalPausedMode = true
        }
    }

    fun seekStop() {
        setVideoState {
            isInTemporalPausedMode = false
        }
    }

    fun stopVideo() {
        setVideoState {
            temporalWaitTime = PAUSE_WAIT
            isInTemporalPausedMode = true
        }
    }

    fun startVideo() {
        setVideoState {
            temporalWaitTime = SEEK_WAIT
            isInTemporalPausedMode = false
        }
    }

    /** reset to stream mode */
    fun startStreamMode() {
        setVideoState {
            // VideoDecoderState has no playAudio, so this sets the texture's property and its
            // setter may start the audio thread.
            playAudio = true
            isInStreamMode = true
        }
    }

    fun seekTo(startAtNanosecond: Long) {
        // Only records the target; the decoder thread seeks on its next pass, and while paused a
        // pending seek makes it decode one frame.
        setVideoState {
            seekTimeInNanos = startAtNanosecond
        }
    }

    /**
     * Stops the thread which decodes the video and the audio
     */
    fun stopVideoAndAudioDecoding() {
        seekLock.withLock {
            // Cleared under seekLock, so the audio thread, which checks it under the same lock,
            // stops filling, and the video loop exits at its next check.
            nextFrameAvailable = false
        }
        currentVideoDecoderThread?.terminateSync()
        currentAudioDecoderThread?.terminateSync()
        videoSource?.release()
        audioSource?.release()
    }

    fun pauseVideoAndAudio() {
        shouldPlay.set(false)
        shouldPause.set(true)
    }

    fun playVideoAndAudio(atNanosecond: Long, isPlaying: Boolean) {
        shouldPause.set(!isPlaying)
        shouldPlay.set(isPlaying)
        // The seek is recorded after the thread start, and the play/pause flags are applied by the
        // decoder thread after its current pass.
        startDecoding()
        setVideoState {
            seekTimeInNanos = atNanosecond
        }
    }

    fun waitForNextFrame(): Boolean {
        // Blocks the caller, polling every 1 ms, until the decoder reports the frame rendered, the
        // stream ends or the thread stops; returns whether more frames can follow.
        if (nextFrameAvailable) {
            isFrameRendered.set(false)
            isFrameRequested.set(true)
            while (!isFrameRendered.get() && nextFrameAvailable && isVideoDecoderRunning) {
                Thread.sleep(1)
            }
        }
        return nextFrameAvailable
    }

    private val currentTimeInNanoseconds
        get() = audioSource.let {
            if (videoDecoderState.isInTemporalPausedMode) videoDecoderState.presentationTimeInNanoseconds
            else if (playAudio && it != null) it.playTimeInNanoseconds
            else (System.nanoTime() - startTime)
        }

    /**
     * Paused frames are due at once; stream frames are due when the clock reaches them; in
     * frame-by-frame mode, frames at or after the start wait for a request and consume it, while
     * earlier frames pass.
     */
    private fun videoFrameIsRepresentativeYet(state: VideoDecoderState, presentationTimeInNanoseconds: Long): Boolean {
        return when {
            state.isInTemporalPausedMode -> true
            state.isInStreamMode -> currentTimeInNanoseconds >= presentationTimeInNanoseconds
            presentationTimeInNanoseconds >= state.startAtNanosecond -> isFrameRequested.compareAndSet(true, false)
            else -> true
        }
    }

    private inner class DoExtractVideoFrames : (TerminableLoop) -> Unit {
        override operator fun invoke(loop: TerminableLoop) {
            // The source is read once and used for the whole run.
            val videoSource = videoSource ?: return
            setSize(videoSource.width, videoSource.height)
            var surface: Surface? = null
            // Wait until the texture surface is available
            while (loop.isAlive && surface == null) {
                surface = getSurface()
                if (surface == null) {
                    Thread.sleep(1L)
                }
            }
            if (surface == null) {
                return
            }
            videoSource.surface = surface

            nextFrameAvailable = true
            startTime = System.nanoTime()

            while (loop.isAlive && nextFrameAvailable) {
                if (!nextFrameAvailable) {
                    return
                }

                // Takes the state once per pass and consumes any pending seek so it runs only
                // once.
                var curVideoState = videoDecoderState
                val shouldNotifyWhenFrameRendered = !curVideoState.isInStreamMode && !curVideoState.isInTemporalPausedMode
                var seekTimeInNanos = curVideoState.seekTimeInNanos
                curVideoState.seekTimeInNanos = -1

                if (seekTimeInNanos >= 0) {
                    curVideoState.presentationTimeInNanoseconds = seekTimeInNanos
                    // Moves the clock origin so currentTimeInNanoseconds reads the seek time;
                    // nanoseconds are divided by 1000 for the microsecond seek calls.
                    startTime = System.nanoTime() - seekTimeInNanos
                    seekLock.withLock {
                        videoSource.seekTo(seekTimeInNanos / 1000, 0)
                        audioSource?.seekTo(seekTimeInNanos / 1000, 0)
                    }
                }

                // Decodes while playing, or once per pending seek while paused.
                if (videoSource.isDecoderRunning() && (!curVideoState.isInTemporalPausedMode || seekTimeInNanos >= 0)) {
                    // While playing, the lower bound is minFrameTimeInNanoseconds. While paused,
                    // it is the seek time, so frames before the target are dropped: a paused seek
                    // to 1.5 s gives minTimeInMicros 1_500_000 and maxTimeInMicros 0.
                    if (!curVideoState.isInTemporalPausedMode) {
                        seekTimeInNanos = curVideoState.minFrameTimeInNanoseconds
                    }
                    val minTimeInMicros = seekTimeInNanos / 1000
                    val maxTimeInMicros = (when {
                        curVideoState.isInTemporalPausedMode -> 0L
                        else -> curVideoState.maxFrameTimeInNanoseconds
                    } / 1000)

                    var presentationTimeInNanoseconds = -1L
                    lastFramePullID++

                    nextFrameAvailable = if (videoSource.isDecoderRunning()) {
                        var codec = videoSource.currentDecoder

                        // The decoder is created lazily on the source's surface; with no surface
                        // this throws, and the thread's handler catches it.
                        if (codec == null) {
                            val videoSurface = videoSource.surface
                            if (videoSurface != null) {
                                codec = videoSource.initDecoder(videoSurface)
                            } else {
                                throw RuntimeException("you need to setSurface first")
                            }
                        }

                        var frameRendered = false
                        var outputAvailable = false

                        // Pulls until one frame is rendered or both input and output are
                        // exhausted.
                        while (!frameRendered && (videoSource.inputAvailable || videoSource.outputAvailable)) {

                            // queueInput returning 0 marks the input as exhausted; the loop then
                            // drains the frames still in the decoder.
                            if (videoSource.inputAvailable) videoSource.inputAvailable = videoSource.queueInput(codec) != 0

                            if (!videoSource.outputAvailable) {
                                break
                            }

                            val butMaxTimeMicros = maxTimeInMicros.butMax(videoSource.durationInMicroseconds)
                            // Waits up to 1000 µs; a negative index means nothing is ready yet,
                            // and output is still treated as available.
                            val bufferIndex = codec.dequeueOutputBuffer(videoSource.bufferInfo, 1_000)
                            videoSource.outputAvailable = if (bufferIndex >= 0) {
                                videoSource.lastFramePresentationTimeInMicroseconds = videoSource.bufferInfo.presentationTimeUs

                                // A negative lower bound disables the check, and a maximum ≤ 0
                                // disables the upper one.
                                val timeValid = minTimeInMicros < 0 ||
                                        videoSource.bufferInfo.presentationTimeUs >= minTimeInMicros
                                val maxTimeValid = butMaxTimeMicros <= 0 ||
                                        videoSource.bufferInfo.presentationTimeUs <= butMaxTimeMicros

                                val dataValid = videoSource.bufferInfo.size != 0

                                val doRender = dataValid && timeValid && maxTimeValid

                                val partialFrame = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    (videoSource.bufferInfo.flags and MediaCodec.BUFFER_FLAG_PARTIAL_FRAME) != 0
                                } else {
                                    false
                                }

                                // Releasing with render true sends the buffer to the surface; with
                                // false it is dropped.
                                codec.releaseOutputBuffer(bufferIndex, doRender)

                                // A partial frame is rendered but does not end the pull, so the
                                // loop continues to the rest of that frame.
                                if (doRender && !partialFrame) {
                                    // render
                                    val bufferInfo = videoSource.bufferInfo
                                    curVideoState.isKeyFrame = bufferInfo.flags and MediaCodec.BUFFER_FLAG_KEY_FRAME != 0
                                    if (curVideoState.presentationTimeInNanoseconds == bufferInfo.presentationTimeUs * 1000)
                                        Log.i("IMGLY", "Decoding same frame as before")
                                    presentationTimeInNanoseconds = bufferInfo.presentationTimeUs * 1000
                                    // cancel reading of input
                                    frameRendered = true
                                }

                                // Output continues unless the buffer carries END_OF_STREAM or lies
                                // past the maximum.
                                videoSource.bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM == 0 && maxTimeValid
                            } else {
                                true
                            }

                            if (frameRendered || !videoSource.outputAvailable) {
                                outputAvailable = videoSource.outputAvailable
                                break
                            }
                        }

                        // This becomes nextFrameAvailable: false once the decoder can give no more
                        // output in the window.
                        outputAvailable
                    } else true


                    // In frame-by-frame mode, no frame means the end: the waiter is released and
                    // the thread ends.
                    if (shouldNotifyWhenFrameRendered && presentationTimeInNanoseconds < 0) {
                        nextFrameAvailable = false
                        isFrameRendered.set(true)
                        return
                    }

                    invalidateSurface()

                    // Spins without sleeping until the frame is due; if the loop is terminated,
                    // the presented time is left unchanged.
                    run representative@{
                        if (!curVideoState.isInTemporalPausedMode) {
                            do {
                                if (!loop.isAlive) return@representative
                            } while (!videoFrameIsRepresentativeYet(curVideoState, presentationTimeInNanoseconds))
                        }
                        curVideoState.presentationTimeInNanoseconds = presentationTimeInNanoseconds
                    }

                    if (curVideoState.isInStreamMode) {
                        // At the end of a looping stream, the clock, the presented time and both
                        // sources rewind to minFrameTimeInNanoseconds.
                        if (curVideoState.loopVideo && !nextFrameAvailable) {
                            startTime = System.nanoTime() - curVideoState.minFrameTimeInNanoseconds
                            curVideoState.presentationTimeInNanoseconds = curVideoState.minFrameTimeInNanoseconds
                            seekLock.withLock {
                                videoSource.seekTo(curVideoState.minFrameTimeInNanoseconds / 1000, 0)
                                audioSource?.seekTo(curVideoState.minFrameTimeInNanoseconds / 1000, 0)
                            }
                            nextFrameAvailable = true
                        }
                    } else {
                        // Wakes waitForNextFrame in frame-by-frame mode.
                        isFrameRendered.set(true)
                    }
                } else {
                    // Paused with no pending seek: sleep temporalWaitTime ms, either 30 or 1000.
                    Thread.sleep(curVideoState.temporalWaitTime)
                }

                if (shouldPause.compareAndSet(true, false)) {
                    seekLock.withLock {
                        videoSource.pause()
                        audioSource?.pause()
                    }
                }
                if (shouldPlay.compareAndSet(true, false)) {
                    seekLock.withLock {
                        videoSource.play()
                        audioSource?.play()
                    }
                }

                if (curVideoState == videoDecoderState) {
                    continue
                }
                curVideoState = videoDecoderState
            }

            // When video decoding ends, the audio thread is stopped as well.
            currentAudioDecoderThread?.terminateSync()
        }
    }

    private inner class DoExtractAudioFrames : (TerminableLoop) -> Unit {
        override operator fun invoke(loop: TerminableLoop) {
            // Fills the audio track buffer while playAudio holds. return@withLock only leaves the
            // lock block, so while paused, before video starts or when the audio decoder stops,
            // the loop keeps spinning rather than exiting.
            val audioSource = audioSource ?: return

            while (loop.isAlive && playAudio) {
                seekLock.withLock {
                    if (videoDecoderState.isInTemporalPausedMode || !nextFrameAvailable || !audioSource.isDecoderRunning()) {
                        return@withLock
                    }
                    audioSeekLock.withLock {
                        audioSource.fillAudioTrackBuffer()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Both wait values are milliseconds passed to Thread.sleep.
         */
        const val PAUSE_WAIT = 1000L
        const val SEEK_WAIT = 30L
        const val TAG = "PESDK-Video-Decoder"
        private const val DEBUG_FPS = false
    }
}
