// Stand-in for the editor SDK's sticker tool option item (the option is identified by its id).
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable

class StickerOption : OptionItem {
    constructor(id: Int) : super(id)

    private constructor(parcel: Parcel) : super(parcel)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StickerOption> = object : Parcelable.Creator<StickerOption> {
            override fun createFromParcel(source: Parcel): StickerOption = StickerOption(source)
            override fun newArray(size: Int): Array<StickerOption?> = arrayOfNulls(size)
        }
    }
}
