/*
 * A brush-tool option that shows the brush's current color instead of a fixed icon, and it cannot
 * be selected. The color is written to the parcel right after the base option's fields. Each
 * thumbnail request tints a background/fill drawable pair with that color.
 */
package ly.img.android.pesdk.ui.panels.item

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.ui.brush.R
import ly.img.android.pesdk.utils.ColorFillSource

/**
 * Custom brush color option
 *
 *
 * Displays the current [color] as its thumbnail.
 */
class BrushColorOption : BrushOption {

  var color: Int

  constructor(id: Int, color: Int) : super(id, R.string.pesdk_brush_button_color) {
    this.color = color
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
    dest.writeInt(color)
  }

  override fun isSelectable(): Boolean {
    return false
  }

  /**
   * Reports a changing thumbnail, because the bitmap follows whatever value color holds.
   */
  override fun hasStaticThumbnail() = false

  constructor(parcel: Parcel) : super(parcel) {
    // Reads in the same order writeToParcel writes: base fields first, then the color int.
    color = parcel.readInt()
  }


  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<BrushColorOption> {
      override fun createFromParcel(parcel: Parcel): BrushColorOption {
        return BrushColorOption(parcel)
      }

      override fun newArray(size: Int): Array<BrushColorOption?> {
        return arrayOfNulls(size)
      }
    }
  }

  override fun getThumbnailBitmap() = getThumbnailBitmap(1)
  /**
   * maxWidth is not passed on, so the no-argument overload's value of 1 has no effect on the
   * result.
   */
  override fun getThumbnailBitmap(maxWidth: Int): Bitmap = colorFillSource.getColoredBitmap(color)

  private val colorFillSource = ColorFillSource(
      ImageSource.create(R.drawable.imgly_icon_option_selected_brush_color_bg),
      ImageSource.create(R.drawable.imgly_icon_option_selected_brush_color_fill))
}
