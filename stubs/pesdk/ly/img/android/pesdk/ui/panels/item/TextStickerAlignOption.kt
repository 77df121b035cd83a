// Stand-in for the editor SDK's text alignment option item: the option id and the alignment it currently shows.
package ly.img.android.pesdk.ui.panels.item

import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable

class TextStickerAlignOption : OptionItem {
    var align: Paint.Align

    constructor(id: Int, align: Paint.Align) : super(id) {
        this.align = align
    }

    private constructor(parcel: Parcel) : super(parcel) {
        align = Paint.Align.values()[parcel.readInt()]
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(align.ordinal)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TextStickerAlignOption> = object : Parcelable.Creator<TextStickerAlignOption> {
            override fun createFromParcel(source: Parcel): TextStickerAlignOption = TextStickerAlignOption(source)
            override fun newArray(size: Int): Array<TextStickerAlignOption?> = arrayOfNulls(size)
        }
    }
}
