// Stand-in for the editor SDK's option list item: an item with an int id (the option it triggers). Parcelable.
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.decoder.ImageSource

open class OptionItem : AbstractItem, Parcelable {
    val id: Int

    constructor(id: Int) : this(id, 0, null, null)

    constructor(id: Int, name: String?) : this(id, 0, name, null)

    constructor(id: Int, stringResId: Int) : this(id, stringResId, null, null)

    constructor(id: Int, stringResId: Int, thumbnailSource: ImageSource?) : this(id, stringResId, null, thumbnailSource)

    constructor(id: Int, name: String?, thumbnailSource: ImageSource?) : this(id, 0, name, thumbnailSource)

    private constructor(id: Int, nameRes: Int, name: String?, thumbnailSource: ImageSource?) :
        super(nameRes, name, thumbnailSource) {
        this.id = id
    }

    protected constructor(parcel: Parcel) : super(
        parcel.readInt(),
        parcel.readString(),
        parcel.readParcelable<ImageSource>(ImageSource::class.java.classLoader)
    ) {
        id = parcel.readInt()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(nameRes)
        dest.writeString(if (nameRes == 0) name else null)
        dest.writeParcelable(thumbnailSource, flags)
        dest.writeInt(id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OptionItem> = object : Parcelable.Creator<OptionItem> {
            override fun createFromParcel(source: Parcel): OptionItem = OptionItem(source)
            override fun newArray(size: Int): Array<OptionItem?> = arrayOfNulls(size)
        }
    }
}
