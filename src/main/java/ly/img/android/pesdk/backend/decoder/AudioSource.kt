package ly.img.android.pesdk.backend.decoder

import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.util.Log

import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

import kotlin.jvm.JvmStatic
import kotlin.math.abs
import kotlin.math.roundToLong

import ly.img.android.PESDK
import ly.img.android.pesdk.kotlin_extension.butMin
import ly.img.android.pesdk.utils.SingletonReference
import ly.img.android.pesdk.utils.getAssetResourceFileDescriptor
import ly.img.android.pesdk.utils.isAssetResource

/**
 * This class wraps the Android MediaExtractor to get specific audio metadata.
 */
class AudioSource : Parcelable, MediaSource {

    private constructor(resourceID: Int) {
        // A resource id of 0 gives NONE, and the extractor is then created without a data source.
        this.sourceType = if (resourceID == 0) SOURCE_TYPE.NONE else SOURCE_TYPE.RESOURCE
        this.resourceId = resourceID
    }

    private constructor(localUri: Uri, headers: Map<String, String>? = null) {
        this.sourceType = if (localUri.isAssetResource()) SOURCE_TYPE.ASSET else SOURCE_TYPE.URI
        this.uri = localUri
        if (headers != null) {
            this.headers.putAll(headers)
        }
    }


    /**
     * If from an url you can add additional headers to it
     */
    internal var headers = mutableMapOf<String, String>()

    private var currentDecoder: MediaCodec? = null
    private var decoderInputBuffers: InputBufferCompat? = null
    private var decoderOutputBuffers: OutputBufferCompat? = null
    private var bufferInfo = MediaCodec.BufferInfo()

    private var inputAvailable: Boolean = true
    private var outputAvailable = true

    private val extractorReference = SingletonReference {
        MediaExtractor().apply {
            when (sourceType) {
                SOURCE_TYPE.ASSET -> {
                    val assetFileDesc: AssetFileDescriptor? = uri?.getAssetResourceFileDescriptor()
                    if (assetFileDesc != null) {
                        // When the asset descriptor is null, no data source is set.
                        setDataSource(assetFileDesc.fileDescriptor, assetFileDesc.startOffset, assetFileDesc.length)
                        assetFileDesc.close()
                    }
                }
                SOURCE_TYPE.URI -> {
                    setDataSource(PESDK.getAppContext(), uri!!, headers)
                }
                SOURCE_TYPE.RESOURCE -> {
                    val res = getResources().openRawResourceFd(resourceId)
                    setDataSource(res.fileDescriptor, res.startOffset, res.length)
                    res.close()
                }
                else -> {
                }
            }
            audioTrackIndex = findFirstAudioTrack(this)
            if (audioTrackIndex >= 0) selectTrack(audioTrackIndex)
        }
    }
    val extractor: MediaExtractor by extractorReference


    private fun findFirstAudioTrack(extractor: MediaExtractor): Int {
        for (i in 0 until extractor.trackCount) {
            if (extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME)!!.startsWith("audio/")) {
                return i
            }
        }
        // Returns -2 rather than -1 because the audioTrackIndex getter treats -1 as "not looked up
        // yet". With -2 the search is not repeated, and hasAudio() reports false.
        return -2
    }


    /**
     * If this is true the decoded audio is also written to the AudioTrack.
     */
    var playAsOutput: Boolean = false
        set(value) {
            // Changing playAsOutput during playback stops and flushes the track. The offset is
            // reset to -1 so the next decoded buffer sets a fresh one.
            if (audioTrack.playState == AudioTrack.PLAYSTATE_PLAYING) {
                audioTrack.stop()
                audioTrack.flush()
                playbackHeadOffsetInUs.set(-1)
            }
            field = value
        }

    /**
     * Time at which the AudioTrack started playing, in nanoseconds
     */
    @Volatile
    var playStartTimeInNanoseconds = 0L

    // #######################################################################################
    // General methods
    // #######################################################################################

    private val audioTrack: AudioTrack
        get() = audioTrackReferance.value
    private val audioTrackReferance = SingletonReference<AudioTrack>(
            { it.state == AudioTrack.STATE_UNINITIALIZED },
            @Suppress("DEPRECATION")
            {
                // Uses the minimum buffer size for this rate, mask and 16-bit PCM. In stream mode,
                // writing a byte array waits until the data is accepted.
                AudioTrack(AudioManager.STREAM_MUSIC,
                        sampleRate,
                        channelMode,
                        AudioFormat.ENCODING_PCM_16BIT,
                        AudioTrack.getMinBufferSize(sampleRate, channelMode, AudioFormat.ENCODING_PCM_16BIT), /* mode */
                        AudioTrack.MODE_STREAM)
            })

    /**
     * The offset of the current playback head position to the start of the extractor
     */
    private val playbackHeadOffsetInUs: AtomicLong = AtomicLong(-1)

    /**
     * Returns true if it has a readable audio track
     */
    fun hasAudio() = audioTrackIndex >= 0

    /**
     * The property getters use -1 as "not read yet". Reading any of them creates the extractor
     * through audioFormat.
     */
    var sampleRate: Int = -1
        get() {
            if (field == -1) {
                field = if (audioFormat.containsKey(MediaFormat.KEY_SAMPLE_RATE))
                    audioFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE) else 44100
            }
            return field
        }

    var channelMode: Int = -1
        get() {
            if (field == -1) {
                field = if (audioFormat.containsKey(MediaFormat.KEY_CHANNEL_MASK)) {
                    audioFormat.getInteger(MediaFormat.KEY_CHANNEL_MASK)
                } else {
                    // This runs only when the format has no channel mask. Three channels map to
                    // the quad mask.
                    when (channelCount) {
                        1 -> AudioFormat.CHANNEL_OUT_MONO
                        2 -> AudioFormat.CHANNEL_OUT_STEREO
                        3, 4 -> AudioFormat.CHANNEL_OUT_QUAD
                        5 -> AudioFormat.CHANNEL_OUT_SURROUND
                        6 -> AudioFormat.CHANNEL_OUT_5POINT1
                        7 -> CHANNEL_OUT_5POINT1_SIDE
                        8 -> AudioFormat.CHANNEL_OUT_7POINT1_SURROUND
                        else -> AudioFormat.CHANNEL_OUT_DEFAULT
                    }
                }
            }
            return field
        }

    var channelCount: Int = -1
        get() {
            if (field == -1) {
                // A missing channel count is treated as mono.
                field = if (audioFormat.containsKey(MediaFormat.KEY_CHANNEL_COUNT)) audioFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT) else 1
            }
            return field
        }

    var bitRate: Int = -1
        get() {
            if (field == -1) {
                field = if (audioFormat.containsKey(MediaFormat.KEY_BIT_RATE))
                    audioFormat.getInteger(MediaFormat.KEY_BIT_RATE)
                else if (audioFormat.containsKey(MediaFormat.KEY_MAX_BIT_RATE))
                    audioFormat.getInteger(MediaFormat.KEY_MAX_BIT_RATE) else 128000
            }
            return field
        }

    /**
     * Time since the AudioTrack started playing in nanoseconds, or 0 if this source is not played as output
     */
    val playTimeInNanoseconds: Long
        get() = if (playAsOutput) System.nanoTime() - playStartTimeInNanoseconds else 0L

    var audioTrackIndex: Int = -1
        get() {
            if (field == -1) {
                field = findFirstAudioTrack(extractor)
            }
            return field
        }
        private set

    /**
     * An empty MediaFormat marks "not loaded". The format is read from the extractor until it
     * contains a MIME type.
     */
    var audioFormat: MediaFormat = MediaFormat()
        get() {
            if (!field.containsKey(MediaFormat.KEY_MIME)) {
                field = extractor.getTrackFormat(audioTrackIndex)
            }
            return field
        }

    private var mimeType: String = ""
        get() {
            if (field.isEmpty()) {
                field = audioFormat.getString(MediaFormat.KEY_MIME)!!
            }
            return field
        }

    var bufferSize: Int = -1
        get() {
            if (field == -1) {
                field = if (audioFormat.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE))
                    // Without a max input size, samples are read into 0x8000 (32768) byte buffers.
                    audioFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) else 0x8000
            }
            return field
        }

    fun selectAudioTrack() {
        extractor.selectTrack(audioTrackIndex)
    }

    fun getAudioFormatFor(container: Int): MediaFormat {
        return audioFormat
    }


    /**
     * Returns false only when the buffer wrapper is missing or a buffer carries END_OF_STREAM.
     * Info codes and timeouts return true, so pulling continues.
     */
    private fun drainOutput(decoder: MediaCodec, onFrameReached: (info: MediaCodec.BufferInfo, array: ByteArray) -> Unit)
            : Boolean { // #######################################################################################
        // Decode/encode
        // #######################################################################################

        val outputBufferId =
                decoder.dequeueOutputBuffer(
                        bufferInfo,
                        DECODER_TIMEOUT
                )
        when {
            outputBufferId >= 0 -> {
                val buffer = decoderOutputBuffers?.get(outputBufferId) ?: return false

                // write to audio Output
                val array = ByteArray(bufferInfo.size)
                buffer.get(array)
                buffer.clear() // ** MUST DO!!! OTHERWISE THE NEXT TIME YOU GET THIS SAME BUFFER BAD THINGS WILL HAPPEN

                if (playAsOutput) {
                    var play = false
                    if (audioTrack.playState != AudioTrack.PLAYSTATE_PLAYING) {
                        audioTrack.play()
                        play = true
                    }
                    // Only the first buffer written after a reset to -1 fixes the head offset.
                    // Later buffers leave it unchanged until stop, flush, pause or seek set it
                    // back to -1.
                    playbackHeadOffsetInUs.compareAndSet(-1, bufferInfo.presentationTimeUs)
                    audioTrack.write(array, 0, bufferInfo.size)
                    // The start time is taken after the first write, and only when this call
                    // started playback. Later writes keep the earlier start time.
                    if (play) {
                        playStartTimeInNanoseconds = System.nanoTime()
                    }
                }

                // The output buffer is released before the callback runs. The callback only gets
                // the copied array. bufferInfo is a shared field that the next dequeue overwrites,
                // so the callback must not keep it.
                decoder.releaseOutputBuffer(outputBufferId, false)

                onFrameReached(bufferInfo, array)

                // All decoded frames have been delivered, no more output is available
                return bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM == 0
            }
            outputBufferId == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED -> {
                Log.d("AUDIO DECODER", "INFO_OUTPUT_BUFFERS_CHANGED")
                // The cached buffer array has to be reread after this code, or indices point at
                // stale buffers.
                decoderOutputBuffers?.refresh()
            }
            outputBufferId == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
                if (playAsOutput) {
                    // The track's rate follows the sample rate the decoder actually outputs, which
                    // can differ from the container format.
                    audioTrack.setPlaybackRate(decoder.outputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE))
                }
            }
            outputBufferId == MediaCodec.INFO_TRY_AGAIN_LATER -> {
                // no output available yet
                Log.d("AUDIO DECODER", "dequeueOutputBuffer timed out!")
            }

        }
        return true
    }

    /**
     * Returns false after the end-of-stream buffer is queued or when the buffer wrapper is
     * missing. When no input buffer frees up within the timeout, it returns true and nothing is
     * queued.
     */
    private fun queueInput(decoder: MediaCodec): Boolean {
        val inputBufferId =
                decoder.dequeueInputBuffer(DECODER_TIMEOUT)

        if (inputBufferId >= 0) {
            val buffer = decoderInputBuffers?.get(inputBufferId) ?: return false

            // Read the sample data into the ByteBuffer. This neither respects nor
            // updates inputBuffer's position, limit, etc.
            val sampleSize = extractor.readSampleData(buffer, 0)
            if (sampleSize >= 0) {
                // Add additional information to the ByteBuffer.
                // Enqueue the buffer. For now we will use the timestamp to pass the media time
                // from the extractor.
                decoder.queueInputBuffer(inputBufferId, 0, sampleSize, extractor.sampleTime, 0)
                // Drop the ByteBuffer reference and advance the extractor to the next sample.
                // Without this the same sample would be selected again next iteration.
                extractor.advance()
            } else {
                // We've reached the end of stream. Let the decoder know by enqueuing an
                // end-of-stream buffer. For this we need a valid buffer, but it can be empty.
                decoder.queueInputBuffer(inputBufferId, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                return false
            }
        }
        return true
    }

    /**
     * Any previous decoder is stopped and released first. The track is reselected, and the new
     * decoder is started and configured from audioFormat with both flags reset.
     */
    private fun initDecoder(): MediaCodec {
        currentDecoder?.apply {
            try {
                if (isDecoderRunning()) {
                    stop()
                }
                release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        extractor.selectTrack(audioTrackIndex)
        return getDecoder().apply {
            start()
            decoderInputBuffers = InputBufferCompat(this)
            decoderOutputBuffers = OutputBufferCompat(this)
            currentDecoder = this
            inputAvailable = true
            outputAvailable = true
        }
    }

    /**
     * The head position is the playback offset plus frames played divided by the sample rate. For
     * example, 22050 frames at 44100 Hz add 500000 us. Without playback output, it falls back to
     * the extractor's sample time, and to -1 when there is no extractor or a call throws.
     */
    internal fun getHeadPos(): Long {
        try {
            if (audioTrackReferance.exists() && playAsOutput && isDecoderRunning()) {
                try {
                    return playbackHeadOffsetInUs.get().butMin(0) +
                            (1e6 * audioTrack.playbackHeadPosition / audioTrack.sampleRate).roundToLong()
                } catch (e: Exception) {
                }
            }

            return extractorReference.getIfExists()?.sampleTime ?: -1
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return -1
    }

    /**
     * Drift check: the head position in microseconds times 1000 is compared with the play time in
     * nanoseconds. A head of 1,000,000 us (1e9 ns) against a play time of 1.05e9 ns differs by 50
     * ms, which is over the 30 ms limit and starts a resync. The compareAndSet lets only one sync
     * thread run at a time.
     */
    fun fillAudioTrackBuffer() {
        val playTime = playTimeInNanoseconds
        val audioTrackTime = this.getHeadPos()
        if (abs(audioTrackTime * 1000 - playTime) > 30_000_000 &&
                isWhileSynchronizing.compareAndSet(false, true)) {
            syncNanoTime.run()
        }

        pullNextRawData { _, _ ->

        }
    }

    /**
     * At the end of the stream readSampleData is negative. The size is then kept at 0 and
     * END_OF_STREAM is added to the extractor's flags. The extractor is advanced on every call.
     */
    override fun pullNextSampleData(buffer: ByteBuffer, info: MediaCodec.BufferInfo) {
        val sampleSize = extractor.readSampleData(buffer, 0)
        info.size = sampleSize.butMin(0)
        info.flags = extractor.getSampleFlags()
        if (sampleSize < 0) {
            info.flags = info.flags or MediaCodec.BUFFER_FLAG_END_OF_STREAM
        }
        info.presentationTimeUs = extractor.getSampleTime()
        info.offset = 0
        extractor.advance()
    }

    override fun getFormat(): MediaFormat {
        return audioFormat
    }

    override fun createSampleBuffer(): ByteBuffer {
        return ByteBuffer.allocate(bufferSize)
    }

    /**
     * Set while a resynchronization of the playback is running
     */
    private val isWhileSynchronizing = AtomicBoolean(false)

    /**
     * Realigns the playback with the play time and clears the synchronization flag afterwards
     */
    private val syncNanoTime: Runnable = Runnable {
        // Seeks to the wall-clock play time converted to microseconds, so decoding catches up with
        // or falls back to real time.
        if (playAsOutput && isDecoderRunning()) {
            seekTo(playTimeInNanoseconds / 1000)
        }
        isWhileSynchronizing.set(false)
    }


    /**
     * Each call does at most one input step and one output step. It returns true while paused, and
     * false once output has reported its end.
     */
    override fun pullNextRawData(onFrameReached: (info: MediaCodec.BufferInfo, array: ByteArray) -> Unit): Boolean {
        if (!isDecoderRunning()) {
            // We are finish if we paused
            return true
        }

        // The decoder is created on the first pull.
        val decoder = currentDecoder ?: initDecoder()

        if (inputAvailable) {
            inputAvailable = queueInput(decoder)
        }

        if (outputAvailable) {
            outputAvailable = drainOutput(decoder, onFrameReached)
            return outputAvailable
        }

        return false
    }

    fun getDecoder(): MediaCodec {
        // The codec is picked by MIME type and configured with the track format, without a surface
        // or crypto. Flag 0 makes it a decoder.
        val codec = MediaCodec.createDecoderByType(mimeType)
        codec.configure(audioFormat, null, null, 0)
        return codec
    }

    fun isDecoderRunning(): Boolean {
        return !isStoppedAtomic.get()
    }

    private val isStoppedAtomic = AtomicBoolean(false)

    /**
     * Pauses the audio track and the decoder
     */
    fun pause() {
        // compareAndSet makes repeated pause calls no-ops. Flushing discards queued audio, so the
        // offset is reset as well.
        if (isStoppedAtomic.compareAndSet(false, true)) {
            audioTrackReferance.getIfExists()?.apply {
                pause()
                flush()
                playbackHeadOffsetInUs.set(-1)
            }
            currentDecoder?.stop()
        }
    }

    /**
     * Resumes the audio track and the decoder
     */
    fun play() {
        // isStoppedAtomic starts false, so this only acts after a pause.
        if (isStoppedAtomic.compareAndSet(true, false)) {

            audioTrackReferance.getIfExists()?.play()

            currentDecoder?.apply {
                configure(audioFormat, null, null, 0)
                start()
                decoderInputBuffers = InputBufferCompat(this)
                decoderOutputBuffers = OutputBufferCompat(this)
                inputAvailable = true
            }
        }
    }

    /**
     * This will seek inside the Audio stream.
     */
    fun seekTo(timeUs: Long, mode: Int = MediaExtractor.SEEK_TO_PREVIOUS_SYNC) {
        extractor.seekTo(timeUs, mode)

        if (playAsOutput) {
            val playing = audioTrack.playState == AudioTrack.PLAYSTATE_PLAYING
            audioTrack.stop()
            audioTrack.flush()

            playbackHeadOffsetInUs.set(-1)
            audioTrack.reloadStaticData()

            if (playing) {
                audioTrack.play()
                playStartTimeInNanoseconds = System.nanoTime()
            }
        }
        // The decoder is flushed so no samples from before the seek come out. Both flags are reset
        // so pulling starts again.
        currentDecoder?.flush()
        inputAvailable = true
        outputAvailable = true
    }


    /**
     * Release every system object this class holds
     * You should only call this if you are finish with this object
     */
    fun release() {
        // destroy returns the track only if one was created.
        audioTrackReferance.destroy()?.apply {
            try {
                stop()
                release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        extractorReference.destroy {
            try {
                release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (currentDecoder != null) {
            try {
                // Stops only if pause has not already stopped it. Afterwards isDecoderRunning()
                // reports false.
                if (isStoppedAtomic.compareAndSet(false, true)) {
                    currentDecoder!!.stop()
                }
                currentDecoder!!.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        currentDecoder = null
    }

    /**
     * Only resourceId and uri are compared. Headers and sourceType are ignored, matching hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as AudioSource
        if (resourceId != other.resourceId) return false
        return let { (uri == other.uri) }
    }

    override fun hashCode(): Int {
        var result = resourceId
        result = 31 * result + (uri?.hashCode() ?: 0)
        return result
    }

    internal enum class SOURCE_TYPE {
        /** From Android Resources (res/raw) */
        RESOURCE,
        /** From Android assets folder */
        ASSET,
        /** From a File or from a Url */
        URI,

        NONE
    }

    private lateinit var sourceType: SOURCE_TYPE
    internal var resourceId: Int = 0
    internal var uri: Uri? = null


    /**
     * Checks if resource was set
     *
     * @return true if this source was build from a resourceId
     */
    fun hasResourceId() = sourceType == SOURCE_TYPE.RESOURCE

    // #######################################################################################
    // Create and cloning methods
    // #######################################################################################

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the parcel constructor: ordinal, resourceId, uri, header count,
     * then key and value pairs. Reordering SOURCE_TYPE changes what a stored ordinal means.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.sourceType.ordinal)
        dest.writeInt(this.resourceId)
        dest.writeParcelable(this.uri, flags)
        dest.writeInt(this.headers.size)
        for ((key, value) in this.headers) {
            dest.writeString(key)
            dest.writeString(value)
        }
    }

    protected constructor(parcel: Parcel) {
        this.sourceType = SOURCE_TYPE.values()[parcel.readInt()]
        this.resourceId = parcel.readInt()
        this.uri = parcel.readParcelable(Uri::class.java.classLoader)
        val headersSize = parcel.readInt()
        for (i in 0 until headersSize) {
            // A null key or value in the parcel throws here.
            val key = parcel.readString()!!
            val value = parcel.readString()!!
            this.headers[key] = value
        }
    }

    companion object {

        /**
         * Create an AudioSource from a videoSource
         *
         * @param videoSource The videoSource as input
         * @return {@link AudioSource}
         */
        @JvmStatic
        fun create(videoSource: VideoSource): AudioSource {
            // A non-resource VideoSource must have a uri, or the !! throws.
            return if (videoSource.hasResourceId())
                AudioSource(videoSource.resourceId)
            else AudioSource(videoSource.uri!!, null)
        }

        /**
         * Creates an AudioSource from a appFile
         *
         * @param file appFile
         * @return {@link AudioSource}
         */
        @JvmStatic
        fun create(file: File): AudioSource {
            return AudioSource(Uri.fromFile(file), null)
        }

        /**
         * Creates an AudioSource from an android resource which is saved inside the res/raw folder
         *
         * @param resourceId raw audio file resourceId
         * @return {@link AudioSource}
         */
        @JvmStatic
        fun create(resourceId: Int): AudioSource {
            return AudioSource(resourceId)
        }

        /**
         * Creates an AudioSource from a uri
         *
         * @param localUri Uri to an audio file
         * @param headers additional headers for this url
         * @see create
         * @return {@link AudioSource}
         */
        @JvmStatic
        fun create(localUri: Uri, headers: MutableMap<String, String>?): AudioSource {
            return AudioSource(localUri, headers)
        }

        /**
         * Creates an AudioSource from a uri
         *
         * @param localUri Uri to an audio file
         * @see AudioSource.create(localUri, headers)
         * @return {@link AudioSource}
         */
        @JvmStatic
        fun create(localUri: Uri) = create(localUri, null)

        internal fun getResources(): Resources = PESDK.getAppResource()

        @JvmField
        val CREATOR: Parcelable.Creator<AudioSource> = object : Parcelable.Creator<AudioSource> {
            override fun createFromParcel(source: Parcel): AudioSource {
                return AudioSource(source)
            }

            override fun newArray(size: Int): Array<AudioSource?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * MediaCodec timeouts are in microseconds, so each dequeue waits at most 1 ms.
         */
        private const val DECODER_TIMEOUT = 1000L
        private const val CHANNEL_OUT_5POINT1_SIDE = 6204
    }
}
