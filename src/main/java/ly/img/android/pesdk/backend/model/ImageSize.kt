package ly.img.android.pesdk.backend.model

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

class ImageSize : Parcelable {
    @JvmField
    val realWidth: Int
    @JvmField
    var realHeight: Int

    val rotation: Int

    @JvmField
    val width: Int
    @JvmField
    val height: Int

    @JvmField
    val config: Bitmap.Config

    /**
     * @return image's aspect ratio
     */
    val aspect: Float
        get() = if (isZero) 1f else width.toFloat() / height

    /**
     * @return true if the width or the height is not positive
     */
    val isZero: Boolean
        get() = width <= 0 || height <= 0

    /**
     * @param width    image's width
     * @param height   image's height
     * @param config   image bitmap config
     * @param rotation orientation of the image
     */
    @JvmOverloads
    constructor(
            width: Int,
            height: Int,
            config: Bitmap.Config = Bitmap.Config.ARGB_8888,
            rotation: Int = 0
    ) {
        realWidth = width
        realHeight = height
        this.rotation = rotation
        // A quarter turn swaps width and height. For example, 400x300 with rotation 270 gives
        // width 300 and height 400, while realWidth and realHeight stay 400 and 300. A rotation of
        // -90 leaves a remainder of -90, so no swap happens.
        if (rotation % 180 == 90) {
            this.width = height
            this.height = width
        } else {
            this.width = width
            this.height = height
        }
        this.config = config
    }

    /**
     * @param size     image's width and height
     * @param config   image bitmap config
     * @param rotation orientation of the image
     */
    @JvmOverloads
    constructor(size: IntArray, config: Bitmap.Config = Bitmap.Config.ARGB_8888, rotation: Int = 0) : this(size[0], size[1], config, rotation)

    /**
     * @param width    image's width
     * @param height   image's height
     * @param rotation orientation of the image
     */
    constructor(width: Int, height: Int, rotation: Int = 0) : this(width, height, Bitmap.Config.ARGB_8888, rotation)

    /**
     * @param size     image's width and height
     * @param rotation orientation of the image
     */
    constructor(size: IntArray, rotation: Int = 0) : this(size, Bitmap.Config.ARGB_8888, rotation)

    /**
     * Only the rotated width, height and config are compared. So 400x300 at rotation 90 equals
     * 300x400 at rotation 0, and realWidth, realHeight and rotation are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val otherSize = other as ImageSize?
        return if (width != otherSize!!.width) {
            false
        } else height == otherSize.height && config == otherSize.config
    }

    /**
     * This uses the same fields as equals, so equal sizes get equal hashes.
     */
    override fun hashCode(): Int {
        var result = width
        result = 31 * result + height
        result = 31 * result + config.hashCode()
        return result
    }

    /**
     * The write order must match the Parcel constructor. That constructor reads the stored width
     * and height back directly instead of recomputing them from rotation.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(realWidth)
        dest.writeInt(realHeight)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeInt(rotation)
        dest.writeSerializable(config)
    }

    /**
     * @param parcel use [CREATOR] instead
     */
    protected constructor(parcel: Parcel) {
        realWidth = parcel.readInt()
        realHeight = parcel.readInt()
        width = parcel.readInt()
        height = parcel.readInt()
        rotation = parcel.readInt()
        config = parcel.readSerializable() as Bitmap.Config
    }

    override fun toString(): String {
        return "ImageSize(width=$width, height=$height, realWidth=$realWidth, realHeight=$realHeight, rotation=$rotation, config=$config)"
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        /**
         * For this size isZero is true, so aspect returns 1 instead of dividing by a zero height.
         */
        @JvmField
        val ZERO = ImageSize(0, 0)

        @JvmField
        val CREATOR: Parcelable.Creator<ImageSize> = object : Parcelable.Creator<ImageSize> {
            override fun createFromParcel(source: Parcel): ImageSize {
                return ImageSize(source)
            }

            override fun newArray(size: Int): Array<ImageSize?>{
                return arrayOfNulls(size)
            }
        }
    }
}
