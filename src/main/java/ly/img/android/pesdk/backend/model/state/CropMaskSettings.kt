/*
 * Holds one integer radius, delegated to an ImglySettings.ValueImp with start value 0, and is
 * created from a Parcel through CREATOR or with no argument, where the parcel defaults to null.
 */
package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

class CropMaskSettings(parcel: Parcel? = null) : ImglySettings(parcel) {
    /**
     * Unlike the color adjustment delegates, the event array holds only RADIUS, with no
     * preview-dirty key.
     */
    private val radiusDelegate = ImglySettings.ValueImp(
        0, Int::class.javaObjectType, RevertStrategy.PRIMITIVE,
        true, arrayOf(Event.RADIUS)
    )
    var radius: Int by radiusDelegate

    object Event {
        private const val CLASS = "CropMaskSettings"
        const val RADIUS = "$CLASS.RADIUS"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CropMaskSettings> =
            object : Parcelable.Creator<CropMaskSettings> {
                // Hands the parcel to the primary constructor, which forwards it to ImglySettings.
                override fun createFromParcel(source: Parcel): CropMaskSettings {
                    return CropMaskSettings(source)
                }

                override fun newArray(size: Int): Array<CropMaskSettings?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
