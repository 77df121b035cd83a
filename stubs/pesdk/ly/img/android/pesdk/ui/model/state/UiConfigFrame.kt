// Stand-in for the editor SDK's frame tool configuration: the frame items offered by the frame tool.
package ly.img.android.pesdk.ui.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.ui.panels.item.FrameItem
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList

class UiConfigFrame(parcel: Parcel? = null) : ImglySettings(parcel) {

    val frameList: DataSourceIdItemList<FrameItem> by ValueImp(
        DataSourceIdItemList<FrameItem>(),
        DataSourceIdItemList::class.java,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf()
    )

    /** Replaces the offered items. */
    fun setFrameList(frameList: ArrayList<FrameItem>): UiConfigFrame {
        this.frameList.set(frameList)
        return this
    }

    override fun hasChanges(): Boolean = false

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiConfigFrame> = object : Parcelable.Creator<UiConfigFrame> {
            override fun createFromParcel(source: Parcel): UiConfigFrame = UiConfigFrame(source)
            override fun newArray(size: Int): Array<UiConfigFrame?> = arrayOfNulls(size)
        }
    }
}
