// Stand-in for the editor SDK's frame asset. The frame artwork is not modelled; only the values the settings and the
// frame layer read are kept.
package ly.img.android.pesdk.backend.model.config

import android.os.Parcel
import android.os.Parcelable

class FrameAsset : AbstractAsset {
    /** The crop aspect this frame is made for (width / height), or null if it fits every aspect. */
    private val aspect: Float?
    private val relativeScale: Float

    val groupId: Int

    @JvmOverloads
    constructor(id: String, aspect: Float? = null, fixedRelativeScale: Float = -1f, groupId: Int = -1) : super(id) {
        this.aspect = aspect
        this.relativeScale = fixedRelativeScale
        this.groupId = groupId
    }

    private constructor(parcel: Parcel) : super(parcel) {
        aspect = parcel.readFloat().takeIf { it > 0f }
        relativeScale = parcel.readFloat()
        groupId = parcel.readInt()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeFloat(aspect ?: -1f)
        dest.writeFloat(relativeScale)
        dest.writeInt(groupId)
    }

    override val configType: Class<out AbstractAsset> get() = FrameAsset::class.java

    val isNonFrame: Boolean get() = id == NONE_FRAME_ID

    val isAspectFittingFrame: Boolean get() = aspect == null

    val fixedRelativeScale: Float get() = relativeScale

    fun hasFixedRelativeScale(): Boolean = relativeScale > 0f

    fun hasEqualAspect(cropAspect: CropAspectAsset): Boolean {
        val frameAspect = aspect ?: return true
        if (cropAspect.cropWidth <= 0 || cropAspect.cropHeight <= 0) return false
        return Math.abs(frameAspect - cropAspect.cropWidth.toFloat() / cropAspect.cropHeight) < 0.001f
    }

    companion object {
        const val NONE_FRAME_ID = "imgly_frame_none"

        @JvmField
        val NONE_FRAME = FrameAsset(NONE_FRAME_ID)

        @JvmField
        val CREATOR: Parcelable.Creator<FrameAsset> = object : Parcelable.Creator<FrameAsset> {
            override fun createFromParcel(source: Parcel) = FrameAsset(source)
            override fun newArray(size: Int): Array<FrameAsset?> = arrayOfNulls(size)
        }
    }
}
