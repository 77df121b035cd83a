// Stand-in for the editor SDK's text tool quick option item (the option is identified by its id).
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable

class TextStickerQuickOption : OptionItem {
    constructor(id: Int) : super(id)

    private constructor(parcel: Parcel) : super(parcel)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TextStickerQuickOption> = object : Parcelable.Creator<TextStickerQuickOption> {
            override fun createFromParcel(source: Parcel): TextStickerQuickOption = TextStickerQuickOption(source)
            override fun newArray(size: Int): Array<TextStickerQuickOption?> = arrayOfNulls(size)
        }
    }
}
