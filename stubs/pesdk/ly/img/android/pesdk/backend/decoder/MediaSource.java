// Stand-in for the editor SDK's media source interface (implemented by AudioSource and VideoSource).
package ly.img.android.pesdk.backend.decoder;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface MediaSource {
    MediaFormat getFormat();

    ByteBuffer createSampleBuffer();

    void pullNextSampleData(ByteBuffer buffer, MediaCodec.BufferInfo info);

    boolean pullNextRawData(Function2<? super MediaCodec.BufferInfo, ? super byte[], Unit> onFrameReached);
}
