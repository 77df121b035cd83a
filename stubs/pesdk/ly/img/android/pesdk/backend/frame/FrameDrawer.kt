// Stand-in for the editor SDK's frame drawer. The frame artwork of a FrameAsset is not modelled by
// the stand-ins, so this draws nothing and leaves the (cleared) canvas transparent.
package ly.img.android.pesdk.backend.frame

import android.graphics.Canvas
import android.graphics.Rect
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.config.FrameAsset

object FrameDrawer {
    @JvmStatic
    fun draw(frameConfig: FrameAsset, canvas: Canvas, destination: Rect, visibleImageRegion: MultiRect, frameScale: Float) {
    }
}
