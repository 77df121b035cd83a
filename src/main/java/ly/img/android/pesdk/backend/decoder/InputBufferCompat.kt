package ly.img.android.pesdk.backend.decoder

import android.media.MediaCodec
import android.os.Build

import java.nio.ByteBuffer

/**
 * This class is an CompatWrapper for the [MediaCodec.getInputBuffers] Method and
 * [MediaCodec.getInputBuffer] Method
 *
 * @property currentDecoder MediaCodec object for which this InputBuffer is managed
 */
class InputBufferCompat(var currentDecoder: MediaCodec) {
    /**
     * Below API 21 the input buffer array is fetched once at construction. From API 21 buffers are
     * requested per index, so no array is kept.
     */
    private val decoderInputBuffers = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
        currentDecoder.inputBuffers
    } else null


    /**
     * return the inputBuffer at the specific index
     *
     * @param index index of the buffer
     * @return ByteBuffer or null if the index is negative
     */
    operator fun get(index: Int): ByteBuffer? {
        return when {
            index < 0 -> null
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> {
                currentDecoder.getInputBuffer(index)
            }
            else -> {
                // The array is non-null here because this branch only runs below API 21. An index
                // past its end throws.
                decoderInputBuffers!![index]
            }
        }
    }
}
