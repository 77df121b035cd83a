// Stand-in for the editor SDK's sticker colour option item: the option id and the colour it currently shows.
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable

class StickerColorOption : OptionItem {
    var color: Int

    constructor(id: Int, color: Int) : super(id) {
        this.color = color
    }

    private constructor(parcel: Parcel) : super(parcel) {
        color = parcel.readInt()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(color)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StickerColorOption> = object : Parcelable.Creator<StickerColorOption> {
            override fun createFromParcel(source: Parcel): StickerColorOption = StickerColorOption(source)
            override fun newArray(size: Int): Array<StickerColorOption?> = arrayOfNulls(size)
        }
    }
}
