/*
 * VideoSource wraps one video, given as a raw resource id, an asset uri or a general uri, and
 * decodes its first video track with MediaCodec. A MediaExtractor and a MediaMetadataRetriever are
 * opened lazily through SingletonReference holders, and most metadata getters read the track's
 * MediaFormat once and cache it behind a sentinel value. initDecoder picks a codec through
 * getDecoder and findCodec and starts it. queueInput then feeds extractor samples in, and
 * pullNextFrame renders output to the surface while pullNextRawData copies output into byte
 * arrays. The isStoppedAtomic flag is shared by initDecoder, pause, play, release and the surface
 * setter. Parcelling keeps only the source identity and headers, so decoders and cached metadata
 * are rebuilt on demand after unparcelling.
 */
package ly.img.android.pesdk.backend.decoder

import android.content.res.Resources
import android.graphics.Bitmap
import android.media.MediaCodec
import android.media.MediaCodecList
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.view.Surface
import androidx.annotation.AnyThread
import androidx.annotation.RawRes
import androidx.annotation.RequiresApi
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.roundToInt
import ly.img.android.PESDK
import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.kotlin_extension.butMax
import ly.img.android.pesdk.kotlin_extension.butMin
import ly.img.android.pesdk.utils.SingletonReference
import ly.img.android.pesdk.utils.getAssetResourceFileDescriptor
import ly.img.android.pesdk.utils.isAssetResource

@Suppress("WeakerAccess", "unused")
/**
 * Source class for video-player and video-editor
 * You can use it to create input source
 */
open class VideoSource : Parcelable, MediaSource {

    companion object {
        /**
         * Read from PESDK on every access; only the RESOURCE branches use it, to open the raw
         * resource descriptor.
         */
        internal val resources: Resources get() = PESDK.getAppResource()

        /** Create new normal VideoSource from a file.
         * It has no special headers
         *
         * @param file the source of the media
         */
        @JvmStatic
        fun create(file: File): VideoSource {
            // The file becomes a Uri, so it goes through the uri constructor and isAssetResource
            // decides between ASSET and URI.
            return VideoSource(Uri.fromFile(file))
        }

        /** Create new resource VideoSource from Resource id.
         *
         * @param resourceId the Android ResourceId
         */
        @JvmStatic
        fun create(@RawRes resourceId: Int): VideoSource {
            // A resource id of 0 gives SOURCE_TYPE.NONE, for which neither the extractor nor the
            // retriever gets a data source.
            return VideoSource(resourceId)
        }

        /** Create new normal VideoSource from uri.
         *
         * @param uri the source of the media
         * @param headers the headers used to request the media
         */
        @JvmStatic
        fun create(uri: Uri, headers: Map<String, String>?): VideoSource {
            return VideoSource(uri, headers)
        }

        /** Create new normal VideoSource from uri.
         * It has no special headers
         *
         * @param uri the source of the media
         */
        @JvmStatic
        fun create(uri: Uri): VideoSource {
            // With null headers the instance's headers map stays empty.
            return create(uri, null)
        }

        /**
         * FALLBACK_BBP is used to calculate the bit rate if it can't be read from the video
         *
         * We use the default 0.08 Bits per Pixel
         *
         * @suppress
         */
        var FALLBACK_BBP = 0.08

        /** @suppress */
        @JvmField
        val CREATOR: Parcelable.Creator<VideoSource> = object : Parcelable.Creator<VideoSource> {
            // Uses the protected Parcel constructor, which must read the fields in the exact order
            // writeToParcel writes them.
            override fun createFromParcel(source: Parcel): VideoSource = VideoSource(source)
            override fun newArray(size: Int): Array<VideoSource?> = arrayOfNulls(size)
        }

        /**
         * MediaCodec dequeue timeouts are given in microseconds, so each dequeue waits at most 1
         * ms before giving up.
         */
        const val DECODER_OUTPUT_TIMEOUT = 1000L
        const val DECODER_INPUT_TIMEOUT = DECODER_OUTPUT_TIMEOUT
    }

    /** @suppress */
    enum class SOURCE_TYPE { RESOURCE, ASSET, URI, NONE }

    /** @suppress */
    var currentDecoder: MediaCodec? = null
    /** @suppress */
    var surface: Surface? = null
        set(value) {
            // The decoder was configured with the old surface, so it is stopped if needed,
            // released and dropped; the next pullNextFrame builds a new one for the new surface.
            // Failures here are only printed.
            currentDecoder?.run {
                try {
                    if (isStoppedAtomic.compareAndSet(true, false))
                        stop()
                    release()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            currentDecoder = null
            field = value
        }
    /**
     * Created for each started decoder by initDecoder and play; queueInput takes its buffers from
     * here.
     */
    private var decoderInputBuffers: InputBufferCompat? = null
    /**
     * Built lazily by drainOutputRaw and reset to null whenever a decoder is (re)started.
     */
    private var decoderOutputBuffers: OutputBufferCompat? = null

    /**
     * Sent to the extractor only for URI sources, and written to the parcel.
     */
    internal var headers: MutableMap<String, String> = mutableMapOf()

    private val KEY_ROTATION = "rotation-degrees"
    /** @suppress */
    var bufferInfo: MediaCodec.BufferInfo = MediaCodec.BufferInfo()
    /** @suppress */
    var inputAvailable = true
    /** @suppress */
    var outputAvailable = true
    /** @suppress */
    var lastFramePresentationTimeInMicroseconds = -1L

    /** @suppress */
    val size: ImageSize by lazy {
        // Computed once. Any failure, such as findFirstVideoTrack throwing when there is no video
        // track, yields 0x0 instead of propagating.
        try {
            ImageSize(videoFormat.getInteger(MediaFormat.KEY_WIDTH), videoFormat.getInteger(MediaFormat.KEY_HEIGHT))
        } catch (e: Exception) {
            ImageSize(0, 0)
        }
    }

    /** @suppress */
    val width get() = size.width

    /** @suppress */
    val height get() = size.height

    /** @suppress */
    val aspect get() = size.aspect

    /** @suppress */
    var rotation = -1
        get() {
            // -1 means not read yet; a format without the rotation key caches 0.
            if (field == -1) {
                field = if (videoFormat.containsKey(KEY_ROTATION))
                    videoFormat.getInteger(KEY_ROTATION)
                else
                    0
            }
            return field
        }

    /**
     * true means no decoder has been started or the current one is stopped; it starts as true.
     */
    private val isStoppedAtomic = AtomicBoolean(true)

    /** @suppress */
    var durationInMicroseconds = -2L
        get() {
            // -2 means not read yet, and -1 is cached when the format has no duration, so callers
            // must handle -1.
            if (field == -2L) {
                field = if (videoFormat.containsKey(MediaFormat.KEY_DURATION))
                    videoFormat.getLong(MediaFormat.KEY_DURATION)
                else
                    -1
            }
            return field
        }

    /** @suppress */
    var frameRate = -1
        get() {
            // Defaults to 30 when the format lacks a frame rate; findCodec and the bit rate
            // estimate use this value.
            if (field == -1) {
                field = if (videoFormat.containsKey(MediaFormat.KEY_FRAME_RATE))
                    videoFormat.getInteger(MediaFormat.KEY_FRAME_RATE)
                else
                    30
            }
            return field
        }

    /** @suppress */
    var bitRate = -1
        get() {
            if (field == -1) {
                // Tried in order: the track format, the retriever's bitrate metadata, then an
                // estimate. A metadata string that fails to parse becomes null and falls through
                // to the estimate.
                field = when {
                    videoFormat.containsKey(MediaFormat.KEY_BIT_RATE) ->
                        videoFormat.getInteger(MediaFormat.KEY_BIT_RATE)
                    else -> {
                        val bitRate = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)?.let {
                            try {
                                Integer.parseInt(it)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                null
                            }
                        }
                        // Estimate is width × height × FALLBACK_BBP × frameRate, e.g. 1920 × 1080
                        // × 0.08 × 30 = 4,976,640 bits per second.
                        bitRate ?: ((width * height * FALLBACK_BBP * frameRate).roundToInt())
                    }
                }
            }
            return field
        }

    /** @suppress */
    var keyFrameIntervalInMicroseconds = -1
        get() {
            if (field == -1) {
                field = if (videoFormat.containsKey("i-frame-interval"))
                    // The interval is read in seconds and turned into microseconds, e.g. 2 becomes
                    // 2,000,000; 0 is cached when the key is missing.
                    videoFormat.getInteger("i-frame-interval") * 1000_000
                else
                    0
            }
            return field
        }

    /** @suppress */
    var bufferSize = -1
        get() {
            if (field == -1) {
                field = if (videoFormat.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE))
                    videoFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE)
                else
                    262144
            }
            return field
        }

    /** @suppress */
    var videoTrackIndex = -1
        get() {
            // Reading extractor here may create it, and creating it already sets this field
            // through the private setter; the getter then still stores its own lookup result.
            if (field == -1) {
                field = findFirstVideoTrack(extractor)
            }
            return field
        }
        private set

    private var videoFormat: MediaFormat = MediaFormat()
        get() {
            // An empty MediaFormat marks "not loaded"; the presence of the mime key shows that the
            // real track format is in place.
            if (!field.containsKey(MediaFormat.KEY_MIME)) {
                field = extractor.getTrackFormat(videoTrackIndex)
            }
            return field
        }

    private var mimeType: String = ""
        get() {
            if (field.isEmpty()) {
                // Loaded once from the track format; the !! fails if the track format has no mime
                // string.
                field = videoFormat.getString(MediaFormat.KEY_MIME)!!
            }
            return field
        }

    /**
     * Set exactly once by whichever constructor runs.
     */
    internal lateinit var sourceType: SOURCE_TYPE
        private set
    internal var resourceId = 0
    internal var uri: Uri? = null

    private constructor(resourceId: Int) {
        this.sourceType = if (resourceId == 0) {
            SOURCE_TYPE.NONE
        } else {
            SOURCE_TYPE.RESOURCE
        }
        this.resourceId = resourceId
    }

    private constructor(uri: Uri, headers: Map<String, String>? = null) {
        // Asset uris are read through an asset file descriptor; all other uris go through the
        // content resolver path with headers.
        this.sourceType = if (uri.isAssetResource()) {
            SOURCE_TYPE.ASSET
        } else {
            SOURCE_TYPE.URI
        }
        this.uri = uri
        // Entries are copied into this instance's own map, so later changes to the caller's map
        // have no effect.
        headers?.also { this.headers.putAll(it) }
    }

    /** @suppress */
    protected constructor(parcel: Parcel) {
        // Relies on the enum ordinal written by writeToParcel, so the SOURCE_TYPE order must not
        // change between writing and reading.
        sourceType = SOURCE_TYPE.values()[parcel.readInt()]
        resourceId = parcel.readInt()
        uri = parcel.readParcelable(Uri::class.java.classLoader)
        // Reads a count followed by that many key/value pairs, matching writeToParcel.
        repeat(parcel.readInt()) {
            headers[parcel.readString()!!] = parcel.readString()!!
        }
    }

    /**
     * Created on first use. For NONE, or for an asset whose descriptor cannot be opened, no data
     * source is set.
     */
    private val _metadataRetrieverReference = SingletonReference<MediaMetadataRetriever> {
        MediaMetadataRetriever().apply {
            when (sourceType) {
                SOURCE_TYPE.RESOURCE -> {
                    // The descriptor is closed by use once setDataSource has returned.
                    resources.openRawResourceFd(resourceId).use {
                        setDataSource(it.fileDescriptor, it.startOffset, it.length)
                    }
                }
                SOURCE_TYPE.ASSET -> {
                    val fd = uri?.getAssetResourceFileDescriptor()
                    fd?.use { setDataSource(it.fileDescriptor, it.startOffset, it.length) }
                }
                SOURCE_TYPE.URI -> {
                    // The !! relies on URI instances always having been built with a uri.
                    setDataSource(PESDK.getAppContext(), uri!!)
                }
                else -> {
                }
            }
        }
    }
    private val metadataRetriever: MediaMetadataRetriever by _metadataRetrieverReference

    /** @suppress */
    var _extractorReference = SingletonReference<MediaExtractor> {
        MediaExtractor().apply {
            when (sourceType) {
                SOURCE_TYPE.RESOURCE -> resources.openRawResourceFd(resourceId).use {
                    setDataSource(it.fileDescriptor, it.startOffset, it.length)
                }
                SOURCE_TYPE.ASSET -> {
                    uri?.getAssetResourceFileDescriptor()?.use { fd ->
                        setDataSource(fd.fileDescriptor, fd.startOffset, fd.length)
                    }
                }
                SOURCE_TYPE.URI -> setDataSource(PESDK.getAppContext(), uri!!, headers)
                else -> {
                }
            }
            // Assigned through the private setter so the videoTrackIndex getter does not look up
            // the track a second time.
            videoTrackIndex = findFirstVideoTrack(this)
            selectTrack(videoTrackIndex)
        }
    }
    private val extractor: MediaExtractor by _extractorReference

    /** @suppress */
    fun selectVideoTrack() = extractor.selectTrack(videoTrackIndex)

    /** @suppress */
    fun isSupportedVideoContainer(): Boolean {
        // Because size maps failures to 0x0, an unreadable source or one without a video track
        // reports false instead of throwing.
        return !size.isZero
    }

    /** @suppress */
    override fun getFormat() = videoFormat

    /** @suppress */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the source identity and headers are written; decoders, cached metadata and excluded
        // codecs are not carried over.
        parcel.writeInt(sourceType.ordinal)
        parcel.writeInt(resourceId)
        parcel.writeParcelable(uri, flags)
        parcel.writeInt(headers.size)
        headers.forEach {
            parcel.writeString(it.key)
            parcel.writeString(it.value)
        }
    }

    /** @suppress */
    override fun describeContents(): Int {
        return 0
    }

    /** @suppress */
    internal fun findFirstVideoTrack(extractor: MediaExtractor) = (0 until extractor.trackCount)
            .firstOrNull { i ->
                extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME)!!.startsWith("video/")
            }
            ?: throw RuntimeException("No video track found")

    /** @suppress */
    override fun equals(other: Any?): Boolean {
        // Only the class, resourceId and uri are compared; headers and sourceType are ignored.
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as VideoSource

        // Two instances are equal only if both are exactly VideoSource or both are the same
        // subclass.
        if (resourceId != other.resourceId) return false
        if (uri != other.uri) return false

        return true
    }

    /** @suppress */
    override fun hashCode(): Int {
        // Uses the same two fields as equals, so equal instances hash alike.
        var result = resourceId
        result = 31 * result + (uri?.hashCode() ?: 0)
        return result
    }

    /**
     * @suppress
     *
     * Returns true if the VideoSource has a resource id
     */
    fun hasResourceId(): Boolean = sourceType == SOURCE_TYPE.RESOURCE

    /**
     * Returns at once the first decoder, not in excludedCodecs, whose capabilities accept the size
     * at frameRate in either orientation. Otherwise it falls back to the candidate chosen by the
     * rule below.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun findCodec(mimeType: String, requiredWidth: Int, requiredHeight: Int, excludedCodecs: List<String>?): String? {
        // Runtime guard in addition to the annotation, since MediaCodecList.getCodecCount is used
        // below.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            throw RuntimeException("API 21 method called in lower API level")
        }

        var codec: String? = null
        for (i in 0 until MediaCodecList.getCodecCount()) {
            val codecInfo = MediaCodecList.getCodecInfoAt(i)
            // Names land in excludedCodecs through swapBrokenDecoder, so a codec that failed
            // earlier is skipped here.
            if (codecInfo.isEncoder || excludedCodecs?.contains(codecInfo.name) == true) {
                continue
            }

            for (supportedType in codecInfo.supportedTypes) {
                if (!supportedType.equals(mimeType, ignoreCase = true)) {
                    continue
                }

                val capabilities = codecInfo.getCapabilitiesForType(mimeType)
                val videoCaps = capabilities.videoCapabilities
                // Checking the swapped order lets a codec that lists 1920x1080 accept a portrait
                // 1080x1920 track.
                if (videoCaps.areSizeAndRateSupported(requiredWidth, requiredHeight, frameRate.toDouble())
                        || videoCaps.areSizeAndRateSupported(requiredHeight, requiredWidth, frameRate.toDouble())
                ) {
                    return codecInfo.name
                }

                // The first matching codec is the fallback, later ones replace it only if the size fits
                if (codec == null
                        || videoCaps.supportedWidths.contains(requiredWidth) && videoCaps.supportedHeights.contains(requiredHeight)
                        || videoCaps.supportedWidths.contains(requiredHeight) && videoCaps.supportedHeights.contains(requiredWidth)
                ) {
                    codec = codecInfo.name
                }
            }
        }

        // null when no decoder lists the mime type; getDecoder then falls back to
        // createDecoderByType.
        return codec
    }

    /** @suppress */
    fun drainOutput(
        firstFrameAfterMicroseconds: Long,
        lastFrameBeforeMicroseconds: Long,
        decoder: MediaCodec,
        onFrameReached: (bufferInfo: MediaCodec.BufferInfo) -> Unit
    ): Boolean {
        // Handles at most one output buffer. Negative ids, such as a timeout or a format change,
        // return true so the caller keeps polling.
        val outputBufferId = decoder.dequeueOutputBuffer(bufferInfo, DECODER_OUTPUT_TIMEOUT)
        return if (outputBufferId >= 0) {
            lastFramePresentationTimeInMicroseconds = bufferInfo.presentationTimeUs
            // A negative lower bound or a non-positive upper bound switches that bound off.
            val afterTime = firstFrameAfterMicroseconds < 0 || bufferInfo.presentationTimeUs >= firstFrameAfterMicroseconds
            val beforeTime = lastFrameBeforeMicroseconds <= 0 || bufferInfo.presentationTimeUs <= lastFrameBeforeMicroseconds
            val acceptedFrame = bufferInfo.size != 0 && afterTime && beforeTime
            val isPartialFrame = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                (bufferInfo.flags and MediaCodec.BUFFER_FLAG_PARTIAL_FRAME) != 0
            } else {
                false
            }
            // Rendering to the surface happens only for accepted frames; partial frames are
            // rendered but do not trigger the callback.
            decoder.releaseOutputBuffer(outputBufferId, acceptedFrame)
            if (acceptedFrame && !isPartialFrame) {
                onFrameReached(bufferInfo)
            }

            (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) == 0 && beforeTime
        } else {
            true
        }
    }

    /**
     * Copies every dequeued output buffer, empty ones included, into a new array, releases it
     * without rendering and then calls back. It returns false only after the end-of-stream flag.
     */
    private fun drainOutputRaw(
        decoder: MediaCodec,
        onFrameReached: (bufferInfo: MediaCodec.BufferInfo, pixel: ByteArray) -> Unit
    ): Boolean {
        val outputBufferId = decoder.dequeueOutputBuffer(bufferInfo, DECODER_OUTPUT_TIMEOUT)
        return if (outputBufferId >= 0) {
            val outputBuffers = this.decoderOutputBuffers ?: run {
                OutputBufferCompat(decoder).also { this.decoderOutputBuffers = it }
            }
            val pixels = ByteArray(bufferInfo.size)
            outputBuffers[outputBufferId]?.apply {
                get(pixels)
                clear()
            }
            decoder.releaseOutputBuffer(outputBufferId, false)
            onFrameReached(bufferInfo, pixels)

            (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) == 0
        } else if (outputBufferId == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
            // Only refreshes when the wrapper already exists; otherwise the next frame builds a
            // fresh one.
            decoderOutputBuffers?.refresh()
            true
        } else {
            true
        }
    }

    /**
     * @suppress
     * Reads the next sample of the selected track into the buffer and describes it in info
     *
     * @param buffer the buffer that receives the sample data
     * @param info the info that receives size, time and flags of the sample
     */
    override fun pullNextSampleData(
        buffer: ByteBuffer,
        info: MediaCodec.BufferInfo
    ) {
        // Clearing first makes the sample start at position 0 of the buffer.
        buffer.clear()
        val size = extractor.readSampleData(buffer, 0)
        if (size < 0) info.flags = info.flags or MediaCodec.BUFFER_FLAG_END_OF_STREAM
        info.set(0, size butMin 0, extractor.sampleTime, extractor.sampleFlags)
        // Advancing after each read makes the next call return the following sample.
        extractor.advance()
    }

    /**
     * @suppress
     * Creates an ByteBuffer of the size#bufferSize
     * @return the new ByteBuffer
     */
    override fun createSampleBuffer(): ByteBuffer =
        ByteBuffer.allocate(bufferSize)

    /** @suppress */
    fun queueInput(decoder: MediaCodec): Int {
        // Return codes: 2 means no input buffer was free within the timeout, 1 means a sample was
        // queued, and 0 means end of stream was queued or there is no input wrapper. Callers treat
        // any non-zero value as "input still available".
        val inputBufferId: Int = decoder.dequeueInputBuffer(DECODER_INPUT_TIMEOUT)

        return if (inputBufferId >= 0) {
            // decoderInputBuffers is set by initDecoder and play; if it is missing, 0 is returned
            // and input stops for good.
            val buffer = decoderInputBuffers?.get(inputBufferId)
            if (buffer != null) {
                val chunkSize = extractor.readSampleData(buffer, 0)
                if (chunkSize >= 0) {
                    decoder.apply {
                        queueInputBuffer(inputBufferId, 0, chunkSize, extractor.sampleTime, 0)
                        extractor.advance()
                    }
                    1
                } else {
                    // A negative chunk size means the extractor ran out of samples, so an empty
                    // end-of-stream buffer is queued instead.
                    decoder.queueInputBuffer(inputBufferId, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                    0
                }
            } else {
                0
            }
        } else {
            2
        }
    }

    /** @suppress */
    @Throws(IOException::class)
    fun initDecoder(surface: Surface?): MediaCodec =
            currentDecoder?.run {
                try {
                    if (isStoppedAtomic.compareAndSet(false, true))
                        stop()
                    release()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                null
            } ?: run {
                // Track selection is repeated here in case the extractor was used without it.
                extractor.selectTrack(videoTrackIndex)

                // Passes the list built by swapBrokenDecoder so codecs that failed before are
                // skipped.
                getDecoder(surface, excludedCodecs)
                        .apply {
                            start()
                            // Must follow start so that isDecoderRunning and pause see a live
                            // decoder.
                            isStoppedAtomic.set(false)
                        }
                        .also { decoder ->
                            decoderInputBuffers = InputBufferCompat(decoder)
                            // Output wrappers from a previous decoder would point at the wrong
                            // buffers, so drainOutputRaw rebuilds them.
                            decoderOutputBuffers = null
                            currentDecoder = decoder
                            inputAvailable = true
                            outputAvailable = true
                        }
            }

    /**
     * @suppress
     * Util method for the pullNextFrame as callback method
     *
     * @param firstFrameAfterMicroseconds Frame before this time will be ignored
     * @param lastFrameBeforeMicroseconds Frame after this time will be ignored
     * @param onFrameReached The callback wit the found sample data
     * @return returns is any other frame will be available
     */
    @Throws(IOException::class, Throwable::class)
    fun pullNextFrame(
        firstFrameAfterMicroseconds: Long = -1L,
        lastFrameBeforeMicroseconds: Long = -1L,
        onFrameReached: (bufferInfo: MediaCodec.BufferInfo) -> Unit
    ): Boolean {
        // While paused this returns true without decoding. Otherwise a decoder is built on demand
        // from surface, and the call throws if no surface was set.
        return if (isDecoderRunning()) {
            val decoder: MediaCodec = currentDecoder ?: run {
                val s = surface ?: throw RuntimeException("you need to setSurface first")
                initDecoder(s)
            }

            // While we need to decode any frame
            var frameAccepted = false
            // Each pass queues at most one input sample and drains at most one output buffer,
            // until a frame is accepted or output ends.
            while (!frameAccepted && (inputAvailable || outputAvailable)) {
                // A return of 2, meaning no free buffer yet, keeps input available for the next
                // pass.
                if (inputAvailable) inputAvailable = queueInput(decoder) != 0
                if (!outputAvailable) {
                    break
                }
                val lastFrameAfterMicroseconds = lastFrameBeforeMicroseconds butMax durationInMicroseconds
                outputAvailable = decoder.run {
                    val outputBufferId = decoder.dequeueOutputBuffer(bufferInfo, DECODER_OUTPUT_TIMEOUT)
                    if (outputBufferId >= 0) {
                        // Same acceptance rules as drainOutput, with frameAccepted added so the
                        // loop can stop after one delivered frame.
                        lastFramePresentationTimeInMicroseconds = bufferInfo.presentationTimeUs
                        val afterTime = firstFrameAfterMicroseconds < 0 || bufferInfo.presentationTimeUs >= firstFrameAfterMicroseconds
                        val beforeTime = lastFrameAfterMicroseconds <= 0 || bufferInfo.presentationTimeUs <= lastFrameAfterMicroseconds
                        val acceptedFrame = bufferInfo.size != 0 && afterTime && beforeTime

                        val isPartialFrame = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            (bufferInfo.flags and MediaCodec.BUFFER_FLAG_PARTIAL_FRAME) != 0
                        } else {
                            false
                        }
                        releaseOutputBuffer(outputBufferId, acceptedFrame)
                        if (acceptedFrame && !isPartialFrame) {
                            onFrameReached(bufferInfo)
                            frameAccepted = true
                        }

                        (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) == 0 && beforeTime
                    } else {
                        true
                    }
                }
                // After an accepted frame this returns true unless that same buffer carried end of
                // stream.
                if (frameAccepted || !outputAvailable) {
                    return outputAvailable
                }
            }
            // Output ended before any frame passed the time bounds.
            false
        } else {
            // A paused decoder reports true so callers keep polling until play.
            true
        }
    }

    /** @suppress */
    fun getThumbnail(atTimeInMicroseconds: Long = durationInMicroseconds / 2, thumbnailSize: Int = 512) = try {
        // Exceptions, including a null frame hitting the !!, give null. The default time is half
        // the duration, and a duration of -1 becomes 0 through integer division. On API 27+ the
        // frame is scaled to fit a thumbnailSize box.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            metadataRetriever.getScaledFrameAtTime(atTimeInMicroseconds, MediaMetadataRetriever.OPTION_CLOSEST_SYNC, thumbnailSize, thumbnailSize)
        } else {
            val frameAtTime = metadataRetriever.getFrameAtTime(atTimeInMicroseconds, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)!!
            // Older APIs scale so the height equals thumbnailSize, e.g. a 1920x1080 frame with 512
            // becomes 910x512.
            val scale = thumbnailSize.toFloat() / frameAtTime.height
            Bitmap.createScaledBitmap(frameAtTime, (frameAtTime.width * scale).roundToInt(), (frameAtTime.height * scale).roundToInt(), true).run {
                // createScaledBitmap may return the same bitmap, which must then not be recycled.
                if (this !== frameAtTime) frameAtTime.recycle()
                this
            }
        }
    } catch (e: Exception) {
        null
    }

    /**
     * Filled only by swapBrokenDecoder and never cleared, so an excluded codec stays excluded for
     * this instance.
     */
    private val excludedCodecs = mutableListOf<String>()

    /** @suppress */
    @Throws(IOException::class)
    fun getDecoder(surface: Surface?, excludedCodecs: List<String>? = null): MediaCodec {
        // Returns a configured but unstarted codec. A null surface makes the decoder output to
        // ByteBuffers, as pullNextRawData needs.
        val decoder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val vendorCodec = findCodec(mimeType, width, height, excludedCodecs)
            if (vendorCodec != null) {
                Log.i("VESDK", "Used codec is $vendorCodec")
                MediaCodec.createByCodecName(vendorCodec)
            } else {
                MediaCodec.createDecoderByType(mimeType)
            }
        } else {
            MediaCodec.createDecoderByType(mimeType)
        }
        decoder.configure(videoFormat, surface, null, 0)
        return decoder
    }

    /** @suppress */
    fun isDecoderRunning(): Boolean {
        // true also when no decoder exists yet, so the pull methods go on and create one.
        return !isStoppedAtomic.get() || currentDecoder == null
    }

    /** @suppress */
    fun pause() {
        // Stops only a running decoder and keeps it, so play can resume it.
        currentDecoder?.run {
            if (isStoppedAtomic.compareAndSet(false, true)) {
                stop()
            }
        }
    }

    /** @suppress */
    fun play() {
        // A stopped MediaCodec must be configured again before start. Fresh input buffers are
        // taken, while outputAvailable and the extractor position are left as they were.
        currentDecoder?.run {
            if (isStoppedAtomic.compareAndSet(true, false)) {
                configure(videoFormat, surface, null, 0)
                start()
                decoderInputBuffers = InputBufferCompat(this)
                decoderOutputBuffers = null
                inputAvailable = true
            }
        }
    }

    /** @suppress */
    fun getSampleTimeInMicroseconds() = extractor.sampleTime

    /** @suppress */
    fun seekTo(timeUs: Long, mode: Int = MediaExtractor.SEEK_TO_PREVIOUS_SYNC) {
        // The default mode lands on the previous sync frame so decoding starts from a key frame.
        // The flush drops frames queued before the seek, and both flags are reset so the pull
        // loops run again.
        extractor.seekTo(timeUs, mode)
        currentDecoder?.flush()
        inputAvailable = true
        outputAvailable = true
    }

    /** @suppress */
    fun release() {
        // The extractor and retriever are released through their references. Each release error is
        // printed and does not stop the remaining cleanup.
        _extractorReference.destroy {
            try {
                it.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        _metadataRetrieverReference.destroy {
            try {
                it.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        currentDecoder?.run {
            try {
                if (isStoppedAtomic.compareAndSet(false, true)) {
                    stop()
                }
                release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        currentDecoder = null
        // Runs the surface setter, which finds no decoder left to release.
        surface = null
    }

    /** @suppress */
    fun swapBrokenDecoder() {
        // MediaCodec.name needs API 18, so on older devices the failing codec is not excluded and
        // may be picked again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            currentDecoder?.name?.let { excludedCodecs.add(it) }
        }
        try {
            // Released without stop and without touching isStoppedAtomic; the next pull sees a
            // null decoder and builds a new one with the remaining codecs.
            currentDecoder?.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        currentDecoder = null
    }

    /** @suppress */
    @Throws(IOException::class)
    override fun pullNextRawData(onFrameReached: (bufferInfo: MediaCodec.BufferInfo, pixel: ByteArray) -> Unit): Boolean {
        // Builds the decoder with a null surface and does one input step and one output step per
        // call. It returns false once output has ended and true while paused.
        if (isDecoderRunning()) {
            val decoder = currentDecoder ?: initDecoder(null)

            if (inputAvailable) {
                inputAvailable = queueInput(decoder) != 0
            }
            if (outputAvailable) {
                outputAvailable = drainOutputRaw(decoder, onFrameReached)
                return outputAvailable
            }
            return false
        } else {
            return true
        }
    }
}
