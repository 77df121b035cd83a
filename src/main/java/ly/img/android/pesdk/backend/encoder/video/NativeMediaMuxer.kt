package ly.img.android.pesdk.backend.encoder.video

import android.media.MediaCodec
import android.media.MediaFormat
import android.media.MediaMuxer

import java.io.IOException
import java.nio.ByteBuffer

/**
 * Wrapper class to add [NativeCodecEncoder] to the [MediaMuxer] and start/stop it.
 * The [MediaMuxer] get only the Number of Tracks. It doesn't matter which codes it is.
 * The muxer is started when every added encoder has added its track
 */
class NativeMediaMuxer @Throws(IOException::class)
/**
 * Defaults to MPEG-4. An IOException is thrown if the output file cannot be opened.
 */
constructor(outputFilePath: String, containerFormat: Int = MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4
) {
    private val muxer: MediaMuxer = MediaMuxer(outputFilePath, containerFormat)

    /**
     * is the muxer start and opended
     */
    @Volatile
    var muxerStarted: Boolean = false
        private set
    private var trackCount: Int = 0
    private val encoders: MutableList<NativeCodecEncoder> = ArrayList()

    /**
     * add a encoder to this Class
     * __ One per track __
     */
    fun addEncoder(encoder: NativeCodecEncoder) {
        encoders.add(encoder)
    }

    /**
     * add a track to this class and the encoder, which starts the track
     */
    fun addTrack(encoder: NativeCodecEncoder, mediaFormat: MediaFormat): Int {
        val newTrack = muxer.addTrack(mediaFormat)
        trackCount += 1
        // E.g. two registered encoders: the first addTrack only counts, the second starts the
        // muxer. muxerStarted is volatile because drain threads read it while another thread sets
        // it.
        if (trackCount == encoders.size) {
            muxer.start()
            muxerStarted = true
        }
        return newTrack
    }

    /**
     * Writes an encoded sample into the muxer.
     *
     * The application needs to make sure that the samples are written into
     * the right tracks. Also, it needs to make sure the samples for each track
     * are written in chronological order (e.g. in the order they are provided
     * by the encoder.)
     */
    fun writeSampleData(trackIndex: Int, byteBuf: ByteBuffer, bufferInfo: MediaCodec.BufferInfo) {
        try {
            // Failures are printed and swallowed, so a lost sample is not reported to the caller.
            muxer.writeSampleData(trackIndex, byteBuf, bufferInfo)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * stop and release the [MediaMuxer]
     *
     * @return the released [MediaMuxer] or null if it failed
     */
    fun release(): MediaMuxer? = try {
        // Stop precedes release. If stop throws, the muxer is still released and null is returned.
        muxer.stop()
        muxer.release()
        muxer
    } catch (e: Exception) {
        e.printStackTrace()
        runCatching { muxer.release() }
        null
    }


}
