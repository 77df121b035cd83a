// Stand-in for the editor SDK's image sticker asset: an id and the sticker image.
package ly.img.android.pesdk.backend.model.config

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.decoder.ImageSource

class ImageStickerAsset : AbstractAsset {
    val stickerSource: ImageSource

    constructor(id: String, stickerSource: ImageSource) : super(id) {
        this.stickerSource = stickerSource
    }

    private constructor(parcel: Parcel) : super(parcel) {
        stickerSource = parcel.readParcelable(ImageSource::class.java.classLoader) ?: ImageSource.create(null as Uri?)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(stickerSource, flags)
    }

    override val configType: Class<out AbstractAsset> get() = ImageStickerAsset::class.java

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageStickerAsset> = object : Parcelable.Creator<ImageStickerAsset> {
            override fun createFromParcel(source: Parcel) = ImageStickerAsset(source)
            override fun newArray(size: Int): Array<ImageStickerAsset?> = arrayOfNulls(size)
        }
    }
}
