// Stand-in for the editor SDK's overlay (backdrop) asset: an id and the overlay image.
package ly.img.android.pesdk.backend.model.config

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.decoder.ImageSource

/**
 * Overlay asset parcelled as id plus image; an image missing from the parcel becomes a null-Uri
 * ImageSource, as NONE_BACKDROP uses.
 */
class OverlayAsset : AbstractAsset {
    val overlaySource: ImageSource

    constructor(id: String, overlaySource: ImageSource) : super(id) {
        this.overlaySource = overlaySource
    }

    private constructor(parcel: Parcel) : super(parcel) {
        overlaySource = parcel.readParcelable(ImageSource::class.java.classLoader) ?: ImageSource.create(null as Uri?)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(overlaySource, flags)
    }

    override val configType: Class<out AbstractAsset> get() = OverlayAsset::class.java

    companion object {
        const val NONE_BACKDROP_ID = "imgly_overlay_none"

        @JvmField
        val NONE_BACKDROP = OverlayAsset(NONE_BACKDROP_ID, ImageSource.create(null as Uri?))

        @JvmField
        val CREATOR: Parcelable.Creator<OverlayAsset> = object : Parcelable.Creator<OverlayAsset> {
            override fun createFromParcel(source: Parcel) = OverlayAsset(source)
            override fun newArray(size: Int): Array<OverlayAsset?> = arrayOfNulls(size)
        }
    }
}
