// Stand-in for the editor SDK's overlay tool configuration: the overlay items offered by the overlay tool.
package ly.img.android.pesdk.ui.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.ui.panels.item.OverlayItem
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList

class UiConfigOverlay(parcel: Parcel? = null) : ImglySettings(parcel) {

    val overlayList: DataSourceIdItemList<OverlayItem> by ValueImp(
        DataSourceIdItemList<OverlayItem>(),
        DataSourceIdItemList::class.java,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf()
    )

    /** Replaces the offered items. */
    fun setOverlayList(overlayList: ArrayList<OverlayItem>): UiConfigOverlay {
        this.overlayList.set(overlayList)
        return this
    }

    override fun hasChanges(): Boolean = false

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiConfigOverlay> = object : Parcelable.Creator<UiConfigOverlay> {
            override fun createFromParcel(source: Parcel): UiConfigOverlay = UiConfigOverlay(source)
            override fun newArray(size: Int): Array<UiConfigOverlay?> = arrayOfNulls(size)
        }
    }
}
