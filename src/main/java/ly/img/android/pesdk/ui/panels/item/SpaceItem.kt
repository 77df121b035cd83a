package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.PESDK
import ly.img.android.pesdk.ui.R
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter
import ly.img.android.pesdk.ui.viewholder.SpaceFillViewHolder
import ly.img.android.pesdk.utils.DataSourceArrayList
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * The Space item
 *
 * This [OptionItem] is to fill the gap between other list elements.
 */
open class SpaceItem : OptionItem {

  /**
   * The size in DP of the space/gap to fill
   */
  var sizeInDp: Int = 1

  /**
   * Density is read once at construction; e.g. 48 dp at density 2.625 gives 126 px.
   */
  private val uiDensity = PESDK.getAppResource().displayMetrics.density

  /**
   * The size in pixels (device)
   */
  open fun getSize() = (sizeInDp * uiDensity).roundToInt()

  override fun getLayout() = R.layout.imgly_list_item_space

  /**
   * Identity equality keeps two spaces of equal size distinct list entries.
   */
  override fun equals(other: Any?): Boolean {
    return this === other
  }

  override fun getViewHolderClass(): Class<out DataSourceListAdapter.DataSourceViewHolder<*, *>> = SpaceFillViewHolder::class.java

  override fun hashCode(): Int {
    var result = sizeInDp
    result = 31 * result + uiDensity.hashCode()
    return result
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
    // Read back in this order after the superclass fields.
    dest.writeInt(sizeInDp)
  }

  override fun isSelectable() = false

  constructor(sizeInDp: Int) : super(-1) {
    this.sizeInDp = sizeInDp
  }

  protected constructor(parcel: Parcel) : super(parcel) {
    sizeInDp = parcel.readInt()
  }

  /**
   * Simple [Parcelable] implementation.
   */
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SpaceItem> = object : Parcelable.Creator<SpaceItem> {
      override fun createFromParcel(parcel: Parcel): SpaceItem {
        return SpaceItem(parcel)
      }

      override fun newArray(size: Int): Array<SpaceItem?> {
        return arrayOfNulls(size)
      }
    }

    /**
     * Fill list spaced by groups
     *
     * Example:
     *
     *  ```
     *  groups = listOf(
     *      listOf(Item1, Item2),
     *      listOf(Item3, Item4, Item5)
     *  )
     *  ->
     *  list now filled with
     *  [Item1, Item2, Space, FillSpace, Item3, Item4, Item5]
     *  ```
     *
     * A `null` item inside a group is replaced by a [SpaceItem] of [spaceSizeInDP].
     *
     * @param T type
     * @param spaceSizeInDP Space per missing or `null` group member
     * @param list [DataSourceArrayList]
     * @param groups [List]<[List]<T?>>
     */
    fun <T : AbstractItem?> fillListSpacedByGroups(
        spaceSizeInDP: Int = 48,
        list: DataSourceArrayList<T>,
        groups: List<List<T?>>
    ) {
      // Width of the largest group; shorter groups are padded up to it.
      var maxSize = 0
      for (group in groups) {
        maxSize = max(maxSize, group.count())
      }
      // For 3 groups this is 1.0 (the middle group); for 2 groups it is 0.5, so no group counts as
      // middle.
      val mainGroupIndex = (groups.count() - 1) / 2f
      // Existing contents are replaced, not appended to.
      list.clear()

      var groupIndex = 0
      for (group in groups) {
        val currentIndex = groupIndex++
        if (currentIndex < 0) {
          throw ArithmeticException("Index overflow has happened.")
        }

        // E.g. largest group 3, this group 2, 48 dp per slot gives 48 dp padding.
        var groupSpacing = (maxSize - group.count()) * spaceSizeInDP
        if (groupSpacing >= 1) {
          // The middle group splits its padding across both sides, e.g. 48 becomes 24 before and
          // 24 after.
          if (currentIndex.toFloat() == mainGroupIndex) {
            // Current group is the middle one
            groupSpacing /= 2

            list.add(SpaceItem(groupSpacing) as T)
          } else if (currentIndex > mainGroupIndex && groupSpacing >= 1) {
            list.add(SpaceItem(groupSpacing) as T)
          }
        }

        for (item in group) {
          if (item == null) {
            // A null member takes one slot's worth of fixed space.
            list.add(SpaceItem(spaceSizeInDP) as T)
          } else {
            list.add(item)
          }
        }

        if (groupSpacing >= 1) {
          if (currentIndex.toFloat() == mainGroupIndex) {
            list.add(SpaceItem(groupSpacing) as T)
          } else if (currentIndex < mainGroupIndex && groupSpacing >= 1) {
            list.add(SpaceItem(groupSpacing) as T)
          }
        }
        // A fill item goes between consecutive groups only, never after the last.
        if (currentIndex < groups.count() - 1) {
          list.add(SpaceFillItem(1) as T)
        }
      }
    }
  }

}
