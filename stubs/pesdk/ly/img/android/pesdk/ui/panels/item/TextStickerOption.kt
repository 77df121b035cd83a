// Stand-in for the editor SDK's text tool option item (the option is identified by its id).
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable

class TextStickerOption : OptionItem {
    constructor(id: Int) : super(id)

    private constructor(parcel: Parcel) : super(parcel)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TextStickerOption> = object : Parcelable.Creator<TextStickerOption> {
            override fun createFromParcel(source: Parcel): TextStickerOption = TextStickerOption(source)
            override fun newArray(size: Int): Array<TextStickerOption?> = arrayOfNulls(size)
        }
    }
}
