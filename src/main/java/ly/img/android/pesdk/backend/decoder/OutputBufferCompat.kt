package ly.img.android.pesdk.backend.decoder

import android.media.MediaCodec
import android.os.Build

import java.nio.ByteBuffer

/**
 * This class is an CompatWrapper for the [MediaCodec.getOutputBuffers] Method and
 * [MediaCodec.getOutputBuffer] Method
 *
 * @property decoder MediaCodec object for which this OutputBuffer is managed
 */
class OutputBufferCompat(private val decoder: MediaCodec) {
    /**
     * Below API 21 the output buffer array is cached here. From API 21 each buffer is requested
     * per index, so this stays null.
     */
    private var decoderOutputBuffers = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
        decoder.outputBuffers
    } else null

    /**
     * Refresh the cache of the buffer on pre lollipop ( SdkInt < 21 ) devices
     */
    fun refresh() {
        // Below API 21 the codec may replace its output buffers (INFO_OUTPUT_BUFFERS_CHANGED), so
        // the cached array has to be fetched again.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            decoderOutputBuffers = decoder.outputBuffers
        }
    }

    /**
     * return the outputBuffer at the specific index
     *
     * @param index index of the buffer
     * @return ByteBuffer
     */
    operator fun get(index: Int): ByteBuffer? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            decoder.getOutputBuffer(index)
        } else {
            // Non-null here because this branch only runs below API 21.
            decoderOutputBuffers!![index]
        }
    }
}
