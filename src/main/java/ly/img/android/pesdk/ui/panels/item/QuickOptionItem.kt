/*
 * An option item built from an id, a text resource and an icon. It differs from its base only in
 * the list layout it inflates. Parcel restore goes through CREATOR to the protected constructor,
 * which reads only the base fields.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.ui.R

class QuickOptionItem : OptionItem {
  constructor(id: Int, text: Int, icon: ImageSource)
      : super(id, text, icon)

  override fun getLayout() = R.layout.imgly_list_item_quick_option

  protected constructor(`in`: Parcel) : super(`in`)

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<QuickOptionItem> = object : Parcelable.Creator<QuickOptionItem> {
      override fun createFromParcel(source: Parcel): QuickOptionItem {
        return QuickOptionItem(source)
      }

      override fun newArray(size: Int): Array<QuickOptionItem?> {
        return arrayOfNulls(size)
      }
    }
  }
}
