// Stand-in for the editor SDK's bitmap helpers: an empty placeholder bitmap, the "missing or broken" icon and a
// drawable resource rendered into a bitmap of a given size.
package ly.img.android.pesdk.utils

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.content.res.ResourcesCompat
import ly.img.android.PESDK
import ly.img.android.R
import kotlin.math.roundToInt

object BitmapFactoryUtils {

    /** A 1x1 transparent bitmap, used where "no image" must still be a bitmap. */
    @JvmStatic
    val NOTHING_BITMAP: Bitmap by lazy { Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888) }

    @JvmStatic
    fun missingOrBrokenIcon(): Bitmap {
        val res = PESDK.getAppResource()
        val size = (64 * res.displayMetrics.density).roundToInt()
        return drawResource(res, R.drawable.imgly_broken_or_missing_file, size, size)
    }

    @JvmStatic
    fun drawResource(resources: Resources, resId: Int, width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        ResourcesCompat.getDrawable(resources, resId, null)?.let { drawable ->
            drawable.setBounds(0, 0, bitmap.width, bitmap.height)
            drawable.draw(Canvas(bitmap))
        }
        return bitmap
    }
}
