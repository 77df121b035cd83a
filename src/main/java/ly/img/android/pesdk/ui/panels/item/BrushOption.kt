package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.ui.brush.R

/**
 * Brush option
 *
 * [OptionItem] of the brush tool option list
 *
 * @constructor
 *
 * @param id [Int]
 * @param name [String]
 * @param thumbnailSource [ImageSource]
 */
open class BrushOption : OptionItem {
  /**
   * Every option is selectable except the one with id 6.
   */
  override fun isSelectable() = id != 6

  override fun getLayout() = R.layout.imgly_list_item_option

  /**
   * Constructor
   *
   * @param id [Int]
   * @param name [String]
   */
  constructor(id: Int, name: String?) : super(id, name)

  /**
   * Constructor
   *
   * @param id [Int]
   * @param stringResId The string res id
   * @param thumbnailSource The thumbnail to display
   * @constructor
   */
  constructor(id: Int, stringResId: Int, thumbnailSource: ImageSource?) : super(id, stringResId, thumbnailSource)

  /**
   * Constructor
   *
   * @param id [Int]
   * @param stringResId The string res id
   */
  constructor(id: Int, stringResId: Int) : super(id, stringResId)

  /**
   * Constructor
   *
   * @param id [Int]
   * @param name [String]
   * @param thumbnailSource [ImageSource]
   */
  constructor(id: Int, name: String?, thumbnailSource: ImageSource?) : super(id, name, thumbnailSource)

  /**
   * Constructor
   *
   * @param id [Int]
   * @constructor
   */
  constructor(id: Int) : super(id)

  /**
   * Zero means the parcel carries no file descriptors.
   */
  override fun describeContents() = 0

  /**
   * The thumbnail is fixed per option; subclasses whose thumbnail follows state override this with
   * false.
   */
  override fun hasStaticThumbnail() = true

  constructor(parcel: Parcel) : super(parcel)

  /**
   * No fields of its own, so the Parcel constructor reads exactly what the superclass writes.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
  }


  companion object {
    /**
     * JvmField exposes CREATOR as a static field, which Parcelable lookup requires.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<BrushOption> = object : Parcelable.Creator<BrushOption> {
      override fun createFromParcel(parcel: Parcel): BrushOption {
        return BrushOption(parcel)
      }

      override fun newArray(size: Int): Array<BrushOption?> {
        return arrayOfNulls(size)
      }
    }
  }

}
