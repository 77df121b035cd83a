// Stand-in for the editor SDK's focus tool option item (the option is identified by its id).
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable

class FocusOption : OptionItem {
    constructor(id: Int) : super(id)

    private constructor(parcel: Parcel) : super(parcel)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FocusOption> = object : Parcelable.Creator<FocusOption> {
            override fun createFromParcel(source: Parcel): FocusOption = FocusOption(source)
            override fun newArray(size: Int): Array<FocusOption?> = arrayOfNulls(size)
        }
    }
}
