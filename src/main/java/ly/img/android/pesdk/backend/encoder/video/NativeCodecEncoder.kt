package ly.img.android.pesdk.backend.encoder.video

import android.media.MediaCodec
import android.os.Build
import android.util.Log

import java.nio.ByteBuffer
import java.util.concurrent.locks.ReentrantLock

import ly.img.android.pesdk.backend.decoder.InputBufferCompat
import ly.img.android.pesdk.backend.decoder.MediaSource
import ly.img.android.pesdk.backend.decoder.OutputBufferCompat
import ly.img.android.pesdk.utils.SingletonReference
import ly.img.android.pesdk.utils.TerminableLoop
import ly.img.android.pesdk.utils.TerminableThread
import ly.img.android.pesdk.utils.Trace

/**
 * This Class handles all encoding things for a [MediaCodec] object. It decode the source or
 * copy the raw samples to the [NativeMediaMuxer].
 *
 * This class saves every encoded buffer from [MediaCodec.dequeueOutputBuffer()]-Method to [MediaMuxer]
 * [MediaMuxer.writeSampleData]
 *
 * @property muxer [NativeMediaMuxer] instance, which used to save encoded Buffer
 * @property codec codec, which can encode raw Buffer
 * @property startAtNanosecond start time of the codec source
 * @property endAtNanosecond end time of the codec source
 * @property copySource if set this source will be copyed to the muxer
 */
@Suppress("DEPRECATION")
class NativeCodecEncoder constructor(private val muxer: NativeMediaMuxer, private var codec: MediaCodec,
                                     private var startAtNanosecond: Long = 0, private var endAtNanosecond: Long = Long.MAX_VALUE, private val copySource: MediaSource? = null) {

    /**
     * Set by stop(). The drain loop ends at the next INFO_TRY_AGAIN_LATER, once the codec has
     * nothing pending.
     */
    private var encoderAskToStop = false
    /**
     * Once true, decodeSourceFrame, copySourceSample and drainEncoder do no further work.
     */
    private var endOfStreamIsFlushed = false
    /**
     * Stays null until the first copySourceSample. That first call also forces a key frame.
     */
    private var sampleBuffer: ByteBuffer? = null
    private var codecLock = ReentrantLock()
    /**
     * -1 until the muxer assigns a track, either in startCopyMode or on
     * INFO_OUTPUT_FORMAT_CHANGED.
     */
    private var trackIndex = -1
    private var bufferInfo = MediaCodec.BufferInfo()
    private var encoderOutputBuffers = OutputBufferCompat(codec)
    private var encoderInputBuffers = lazy { InputBufferCompat(codec) }
    /**
     * The initial -1 divided by 1000 gives 0 µs, so copySourceSample skips no sample with a
     * non-negative time until something is drained.
     */
    private var encodedPresentationTimeInNanoseconds :Long = -1
    /**
     * The thread is created on the first access to value. stop() destroys it, so a later start()
     * builds a new one.
     */
    private val terminableThread = SingletonReference<TerminableThread> { TerminableThread { loop -> drainEncoder(loop) } }

    companion object {
        private const val DEBUG = true
        /**
         * 100,000 µs (0.1 s) per output dequeue. Input dequeues wait five times as long (0.5 s).
         */
        private const val TIMEOUT_IN_MICROSECONDS = 1000000L / 10L
        /**
         * Below API 21 the key-frame flag is only available as BUFFER_FLAG_SYNC_FRAME.
         */
        private val BUFFER_FLAG_KEY_FRAME = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) MediaCodec.BUFFER_FLAG_KEY_FRAME else MediaCodec.BUFFER_FLAG_SYNC_FRAME
    }

    /**
     * init an Encoder, syntax sugar to add the Encoder to a [NativeMediaMuxer]
     */
    init {
        // The muxer starts once its track count equals its encoder count. Every encoder must
        // therefore be constructed before any of them adds a track.
        muxer.addEncoder(this)
    }

    /**
     * start the codec and the [TerminableThread]. Always the codec have to be started before all
     * other things
     */
    fun start() {
        // The codec is started before the drain thread, so dequeueOutputBuffer never runs on an
        // unstarted codec.
        codec.start()
        terminableThread.value.start()
    }

    private fun releaseCodec() {
        codec.stop()
        codec.release()
    }

    /**
     * stop the codec. You have to make sure to decode all Buffer from source and let him flush
     * your codec before. If this doesn't happend some bugs are possible
     */
    fun stop() {
        // If start() never created the thread, nothing is stopped and the codec is not released
        // here.
        if(terminableThread.exists()) {
            encoderAskToStop = true
            terminableThread.destroy {
                // The drain thread is terminated synchronously before release, so the loop never
                // touches a released codec.
                it.terminateSync(flush = false)
                releaseCodec()
            }
        }
    }


    /**
     * change this Encoder codec behind taking effect in the [muxer]. This could be usefully
     * to splice source together.
     *
     * @param codec new codec, to swap
     */
    fun hotChangeCodec(codec: MediaCodec) {
        // trackIndex is kept, so the new codec's output goes to the same muxer track unless it
        // reports a format change.
        stop()
        this.codec = codec
        encoderOutputBuffers = OutputBufferCompat(codec)
        encoderInputBuffers = lazy { InputBufferCompat(codec) }
        encoderAskToStop = false
        start()
    }

    /**
     * pull/decode all Buffers to the [codec] which are under a specific time.
     *
     * @param maxPresentationTimeInNanoseconds time until the buffer get decoded
     * @param sendEndOfStream unused, the frames are always decoded without notifying the codec about the end of the source
     */
    fun decodeSource(maxPresentationTimeInNanoseconds: Long, sendEndOfStream: Boolean = false) {
        while (decodeSourceFrame(maxPresentationTimeInNanoseconds, false));
    }

    /**
     * Decode a Frame from the source to the internal codec. Repeated the read is successively
     * for each frame and audio sample.
     *
     * @param maxPresentationTimeInNanoseconds maximum time to read the source
     * @param sendEndOfStream If set, the codec get notified when the source is read finished
     * @return true if there are more frames to decode before the maximum time
     */
    fun decodeSourceFrame(maxPresentationTimeInNanoseconds: Long = Long.MAX_VALUE, sendEndOfStream: Boolean = false): Boolean {
        // Once end of stream has been drained, no more input is fed.
        if (endOfStreamIsFlushed) {
            return false
        }

        var hasMore = false
        var pst = Long.MAX_VALUE
        if (copySource != null) {
            hasMore = copySource.pullNextRawData { sourceInfo, rawData ->
                try {
                    // Samples before the start time take no input buffer.
                    if (sourceInfo.presentationTimeUs - startAtNanosecond / 1000L < 0) {
                        pst = sourceInfo.presentationTimeUs * 1000L - startAtNanosecond
                        return@pullNextRawData
                    }
                    // If no input buffer frees up within 0.5 s, this raw sample is dropped.
                    val inputBufferIndex = codec.dequeueInputBuffer(TIMEOUT_IN_MICROSECONDS * 5)
                    if (inputBufferIndex >= 0) {
                        val inputBuffer = encoderInputBuffers.value[inputBufferIndex]
                        if (inputBuffer != null) {
                            inputBuffer.clear()
                            inputBuffer.put(rawData)

                            if (inputBuffer != null) {
                                // Time relative to startAtNanosecond in microseconds. E.g. source
                                // at 2,500,000 µs with start 2,000,000,000 ns gives 500,000 µs.
                                // pst is the same offset in nanoseconds.
                                val sampleTime = sourceInfo.presentationTimeUs - startAtNanosecond / 1000L
                                pst = sourceInfo.presentationTimeUs * 1000L - startAtNanosecond

                                // Samples before the start time are not queued.
                                if (sampleTime >= 0) {
                                    // A sample at or past the end time carries END_OF_STREAM, so
                                    // the codec finishes its output there.
                                    if (sourceInfo.presentationTimeUs * 1000L >= endAtNanosecond) {
                                        sourceInfo.flags = sourceInfo.flags or MediaCodec.BUFFER_FLAG_END_OF_STREAM
                                    }

                                    codec.queueInputBuffer(inputBufferIndex, 0, rawData.size,
                                            sampleTime, sourceInfo.flags)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // pst stays Long.MAX_VALUE when nothing was queued, so a dequeue timeout also ends
            // decodeSource's loop.
            hasMore = hasMore && pst < maxPresentationTimeInNanoseconds
            // setDecoderEndFrame
            if (sendEndOfStream && !hasMore) {
                    codec.signalEndOfInputStream()
            }
        }
        return hasMore
    }

    /**
     * Let this Encoder enter the Copy modus. In this mode
     * you can just copy the [MediaSource] to the muxer by calling [copySourceSample].
     */
    fun startCopyMode() {
        // Only adds the track once; repeated calls keep the first index.
        if (trackIndex < 0) {
            trackIndex = muxer.addTrack(this, copySource!!.format)
        }
    }

    /**
     * copy a sample from the [MediaSource] to the muxer
     *
     * @param maxPresentationTimeInNanoseconds maximum time to copy sample.
     * @return time of the copied sample in nanoseconds, 0 if the muxer is not started or -1 if the end is reached
     */
    fun copySourceSample(maxPresentationTimeInNanoseconds: Long = Long.MAX_VALUE) = if (copySource == null) {
        -1L
    } else if (!muxer.muxerStarted) {
        // 0 tells the caller to retry once the other encoders' tracks have started the muxer.
        0L
    } else if (endOfStreamIsFlushed) {
        -1L
    } else {
        var sampleBuffer = sampleBuffer
        var needKeyFrame = false
        if (sampleBuffer == null) {
            sampleBuffer = copySource.createSampleBuffer()
            this.sampleBuffer = sampleBuffer
            needKeyFrame = true
        }

        // E.g. 40,000,999 ns gives 40,000 µs, so only samples strictly before the last drained one
        // are skipped.
        val encodedPresentationTimeInMicroseconds = encodedPresentationTimeInNanoseconds / 1000L
        copySource.pullNextSampleData(sampleBuffer, bufferInfo)

        // skip samples until the encoded time is reached and, on the first sample, until a key frame
        while ((bufferInfo.presentationTimeUs < encodedPresentationTimeInMicroseconds
                        && bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM == 0)
                || (needKeyFrame && bufferInfo.flags and BUFFER_FLAG_KEY_FRAME == 0)) {

            copySource.pullNextSampleData(sampleBuffer, bufferInfo)
        }

        val newEncodedPresentationTimeInNanoseconds = bufferInfo.presentationTimeUs * 1000L
        // A sample at or past the limit, or an end-of-stream sample, finishes copying.
        val didEncodeNewSample = newEncodedPresentationTimeInNanoseconds < maxPresentationTimeInNanoseconds
                && bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM == 0

        if (!didEncodeNewSample) {
            // The last sample is written with END_OF_STREAM even when it lies past the limit.
            // Later calls return -1.
            bufferInfo.flags = bufferInfo.flags or MediaCodec.BUFFER_FLAG_END_OF_STREAM
            endOfStreamIsFlushed = true
        }

        muxer.writeSampleData(trackIndex, sampleBuffer, bufferInfo)
        if (didEncodeNewSample) {
            newEncodedPresentationTimeInNanoseconds
        } else {
            -1L
        }
    }

    /**
     * get called from the [terminableThread] loop to pull the "output" from the codecs
     * and save it to the [muxer].
     *
     * @param loop the loop of the thread, which drains the codec to the muxer
     */
    internal fun drainEncoder(loop: TerminableLoop) {
        mLoop@
        while (loop.isAlive && !endOfStreamIsFlushed) {
            // The track exists but the muxer waits for other encoders. Output stays in the codec
            // so nothing is written before the muxer starts.
            if (!muxer.muxerStarted && trackIndex != -1) {
                Thread.sleep(1)
                continue@mLoop
            }
            // A buffer with the index has been encodeded
            val outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, TIMEOUT_IN_MICROSECONDS)
            when {
                outputBufferIndex >= 0 -> {
                    // finish and release new encodeVideo frame
                    val outputBuffer = encoderOutputBuffers[outputBufferIndex] ?: throw RuntimeException("EncoderOutputBuffer $outputBufferIndex was null.")

                    // Adding 999 keeps the microsecond value when it is divided back. E.g. 40,000
                    // µs becomes 40,000,999 ns.
                    encodedPresentationTimeInNanoseconds = bufferInfo.presentationTimeUs * 1000L + 999L

                    if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0 || bufferInfo.size == 0) {
                        // codec config data and empty buffers are not written to the muxer
                    } else {
                        // Restricts the buffer to the valid bytes the codec reported, so the muxer
                        // reads only this sample.
                        outputBuffer.position(bufferInfo.offset)
                        outputBuffer.limit(bufferInfo.offset + bufferInfo.size)

                        muxer.writeSampleData(trackIndex, outputBuffer, bufferInfo)
                        Trace.out("Encode", "Write ${if (copySource == null) "VIDEO" else "AUDIO"} sample Data.", bufferInfo.presentationTimeUs)
                        }
                    // Every dequeued index must be returned, also for skipped config or empty
                    // buffers, or the codec runs out of output buffers.
                    codec.releaseOutputBuffer(outputBufferIndex, false)

                    if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                        endOfStreamIsFlushed = true
                    }
                }
                outputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER -> {
                    // no more pending frames -> have to feed again
                    if (encoderAskToStop) {
                        loop.isAlive = false
                    }
                    Trace.out("Encode", "Try again by ${if (copySource == null) "VIDEO" else "AUDIO"}", bufferInfo.presentationTimeUs)
                }
                outputBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED -> {
                    // not expected for an Encoder
                    encoderOutputBuffers.refresh()
                }
                outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
                    // should happen before receiving buffers, and should only happen once
                    val newFormat = codec.outputFormat

                    // Each format change adds another track to the muxer and may trigger its
                    // start.
                    trackIndex = muxer.addTrack(this, newFormat)
                }
                else -> {
                    Log.w("Encoder", "unexpected result from audioEncoder.dequeueOutputBuffer: " + outputBufferIndex)
                }
            }
        }

    }

    /**
     * In the case of decoding a source buffer to this Encoders codec without copy,
     * you have to notify the codec that the end of the stream of the source is reached
     * by calling this method.
     */
    fun signalEndOfInputStream() {

        if (!endOfStreamIsFlushed) {
            try {
                codec.signalEndOfInputStream()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
