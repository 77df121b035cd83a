// Stand-in for the editor SDK's coloured icon source: the background image with the fill image drawn over it,
// tinted with the requested colour.
package ly.img.android.pesdk.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import ly.img.android.pesdk.backend.decoder.ImageSource

class ColorFillSource(private val background: ImageSource, private val fill: ImageSource) {

    fun getColoredBitmap(color: Int): Bitmap {
        val bg = background.bitmap
        val fg = fill.bitmap
        val width = bg?.width ?: fg?.width ?: 1
        val height = bg?.height ?: fg?.height ?: 1
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        bg?.let { canvas.drawBitmap(it, null, android.graphics.Rect(0, 0, width, height), null) }
        fg?.let {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
            paint.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
            canvas.drawBitmap(it, null, android.graphics.Rect(0, 0, width, height), paint)
        }
        return result
    }
}
