// Stand-in for the editor SDK's filter tool configuration: the filter items offered by the filter tool.
package ly.img.android.pesdk.ui.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.ui.panels.item.FilterItem
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList

class UiConfigFilter(parcel: Parcel? = null) : ImglySettings(parcel) {

    val filterList: DataSourceIdItemList<FilterItem> by ValueImp(
        DataSourceIdItemList<FilterItem>(),
        DataSourceIdItemList::class.java,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf()
    )

    /** Replaces the offered items. */
    fun setFilterList(filterList: ArrayList<FilterItem>): UiConfigFilter {
        this.filterList.set(filterList)
        return this
    }

    override fun hasChanges(): Boolean = false

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiConfigFilter> = object : Parcelable.Creator<UiConfigFilter> {
            override fun createFromParcel(source: Parcel): UiConfigFilter = UiConfigFilter(source)
            override fun newArray(size: Int): Array<UiConfigFilter?> = arrayOfNulls(size)
        }
    }
}
