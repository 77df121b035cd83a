/*
 * A list gap whose pixel size is a weighted share of leftover space rather than a fixed dp value.
 * The caller first passes in the leftover pixels and the summed weight of all fill items through
 * setSpaceRemaining, and getSize then returns this item's share. reset puts it back to weight 1
 * with no space to share.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.ui.R
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter
import ly.img.android.pesdk.ui.viewholder.SpaceFillViewHolder

/**
 * Space fill item
 *
 * @constructor
 *
 * @param weight Int
 */
class SpaceFillItem : SpaceItem {

  private var allWeights = 1
  private var spaceRemaining = 0

  var weight = 1
    private set

  override fun getSize(): Int {
    // Multiplies before dividing, so 300 pixels at weight 1 of a total of 3 gives 100. Before any
    // setSpaceRemaining call the result is 0, and a total weight of 0 throws on the division.
    return spaceRemaining * weight / allWeights
  }

  override fun getLayout(): Int {
    return R.layout.imgly_list_item_space
  }

  fun reset() {
    weight = 1
    allWeights = 1
    spaceRemaining = 0
  }

  override fun equals(other: Any?): Boolean {
    // Identity only: two fill items holding equal weights and space still count as different.
    return this === other
  }

  override fun hashCode(): Int {
    var result = super.hashCode()
    result = 31 * result + weight
    result = 31 * result + allWeights
    result = 31 * result + spaceRemaining
    return result
  }

  override fun isSelectable() = false

  fun setSpaceRemaining(spaceRemaining: Int, fullSpaceWeight: Int) {
    this.spaceRemaining = spaceRemaining
    allWeights = fullSpaceWeight

  }

  override fun getViewHolderClass(): Class<out DataSourceListAdapter.DataSourceViewHolder<*, *>> {
    return SpaceFillViewHolder::class.java
  }

  constructor(weight: Int) : super(-1) {
    this.weight = weight
  }

  /**
   * Reads only the base fields, so a restored item has weight 1 and no remaining space.
   */
  protected constructor(parcel: Parcel) : super(parcel)

  /**
   * Simple [Parcelable] implementation.
   */
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SpaceFillItem> = object : Parcelable.Creator<SpaceFillItem> {
      override fun createFromParcel(parcel: Parcel): SpaceFillItem {
        return SpaceFillItem(parcel)
      }

      override fun newArray(size: Int): Array<SpaceFillItem?> {
        return arrayOfNulls(size)
      }
    }
  }
}
