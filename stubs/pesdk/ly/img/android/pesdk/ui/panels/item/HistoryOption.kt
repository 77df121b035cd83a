// Stand-in for the editor SDK's undo/redo option item: the option id, its icon and whether it can be used now.
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.decoder.ImageSource

class HistoryOption : OptionItem {
    var isEnabled: Boolean

    constructor(id: Int, iconRes: Int, isEnabled: Boolean) : super(id, 0, ImageSource.create(iconRes)) {
        this.isEnabled = isEnabled
    }

    private constructor(parcel: Parcel) : super(parcel) {
        isEnabled = parcel.readByte().toInt() != 0
    }

    override fun isSelectable(): Boolean = false

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeByte(if (isEnabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HistoryOption> = object : Parcelable.Creator<HistoryOption> {
            override fun createFromParcel(source: Parcel): HistoryOption = HistoryOption(source)
            override fun newArray(size: Int): Array<HistoryOption?> = arrayOfNulls(size)
        }
    }
}
