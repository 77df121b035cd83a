package ly.img.android.pesdk.backend.filter

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.config.AbstractAsset
import ly.img.android.pesdk.utils.ThreadUtils

/**
 * The LUT description of an filter.
 * This [LutColorFilterAsset] extends [FilterAsset]
 *
 * This filter needs only an [colorLut] as [Bitmap].
 *
 *
 * This [LutColorFilterAsset] supports the Configuration Property [FilterAsset.FilterConfigIntensity]
 */
open class LutColorFilterAsset : FilterAsset, FilterAsset.FilterConfigIntensity {

    /**
     * Same values as the FilterAsset defaults: full intensity by default and neutral at 0.
     */
    override val defaultIntensityValue = DEFAULT_INTENSITY_VALUE
    override val neutralStartPoint: Float = NEUTRAL_START_POINT

    /**
     * Creates a [LutColorFilterAsset], the texture size is read from the lut image.
     */
    constructor(id: String?, lutImageSource: ImageSource, vTiles: Int, hTiles: Int) : super(id!!) {
        this.lutImageSource = lutImageSource
        this.verticalTileCount = vTiles
        this.horizontalTileCount = hTiles
        // -1 means the size is read lazily from the lut image.
        this.textureSize = -1
    }

    /**
     * Creates a [LutColorFilterAsset] with a given texture size, which must be a power of 2.
     */
    constructor(
        id: String?,
        lutImageSource: ImageSource,
        vTiles: Int,
        hTiles: Int,
        textureSize: Int
    ) : super(id!!) {
        this.lutImageSource = lutImageSource
        this.verticalTileCount = vTiles
        this.horizontalTileCount = hTiles
        this.textureSize = textureSize
        // Kotlin's infix "and" binds looser than "-", so this is (textureSize - 1) and
        // textureSize. The result is 0 only for powers of two and for 0. Example: 511 and 512 = 0,
        // while 383 and 384 = 256.
        if ((textureSize - 1 and textureSize) != 0) {
            throw RuntimeException("TextureSize must be pow of 2!: 64, 128, 256, 512, 1024, 2048, 4096")
        }

        // Sanity check: at most 256 tiles, and each side at most textureSize / 4. Example: size
        // 512 with 8x8 tiles gives 64 tiles, and 8 <= 128. A mismatch only logs and never throws.
        if (vTiles * hTiles <= 256) {
            if (vTiles <= textureSize / 4 && hTiles <= textureSize / 4) {
                return
            }
        }

        Log.i("Lut", "Warning: ColorLut configuration seems to be wrong")
    }

    // region [LutColorFilterAsset] config
    /**
     * Number of tiles in vertical direction of the lut image
     */
    val verticalTileCount: Int
    /**
     * Number of tiles in horizontal direction of the lut image
     */
    val horizontalTileCount: Int


    /**
     * The size of the lut texture.
     * If this value is -1, it is read from the lut image, but not on the ui thread.
     */
    var textureSize: Int = -1
        private set
        get() {
            if (field != -1) {
                return field
            }

            // On the UI thread the image is not read, so callers there can still get -1.
            if (ThreadUtils.thisIsUiThread()) {
                return field
            }

            // The width is cached in the field, so later calls return it without reading the
            // image.
            return lutImageSource.size.width.apply {
                field = this
            }
        }

    /**
     * The Lut texture Bitmap
     */
    val lutBitmap: Bitmap
        get() {
            val lutBitmap = lutImageSource.bitmap!!

            // The getter stays -1 only on the UI thread, and then the bitmap width is used.
            if (textureSize == -1) {
                textureSize = lutBitmap.width
            }


            if (verticalTileCount * horizontalTileCount > 256 || verticalTileCount > textureSize / 4 || horizontalTileCount > textureSize / 4) {
                Log.i("Lut", "Warning: ColorLut configuration seems to be wrong")
            }

            // Only logged: a non-square or mismatched bitmap is still returned.
            if (textureSize != lutBitmap.width || textureSize != lutBitmap.height) {
                Log.e(
                    "Lut",
                    "Error: ColorLut bitmap image size do not match \"textureSize\" configuration. The result will be wrong or in bad quality!"
                )
            }

            return lutBitmap
        }

    /**
     * The Lut texture Bitmap
     */
    @Deprecated("Use lutBitmap instead ", ReplaceWith("lutBitmap"))
    val colorLut: Bitmap
        get() = lutImageSource.bitmap!!
    private val lutImageSource: ImageSource
    // endregion

    override val configType: Class<out AbstractAsset>
        get() = FilterAsset::class.java

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as LutColorFilterAsset
        if (verticalTileCount != other.verticalTileCount) return false
        if (horizontalTileCount != other.horizontalTileCount) return false
        // textureSize is not compared, so assets differing only in textureSize are equal.
        return lutImageSource == other.lutImageSource
    }


    override fun hashCode(): Int {
        return (((verticalTileCount * 31 + horizontalTileCount)
                * 31) + lutImageSource.hashCode())
    }

    // region Parcelable
    /**
     * {@inheritDoc}
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * {@inheritDoc}
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(verticalTileCount)
        dest.writeInt(horizontalTileCount)
        // This goes through the getter, which may read the image size off the UI thread and may
        // write -1 on it. The field order must match the Parcel constructor.
        dest.writeInt(textureSize)
        dest.writeParcelable(lutImageSource, flags)
    }

    /**
     * This constructor initialize an Object of this class from parcel
     *
     * @see writeToParcel
     */
    protected constructor(parcel: Parcel) : super(parcel) {
        this.verticalTileCount = parcel.readInt()
        this.horizontalTileCount = parcel.readInt()
        this.textureSize = parcel.readInt()
        // Throws if the parcel holds a null image source.
        this.lutImageSource = parcel.readParcelable(ImageSource::class.java.classLoader)!!
    }

    companion object {

        // region static creator

        private val NEUTRAL_START_POINT = 0f
        private var DEFAULT_INTENSITY_VALUE = 1f

        /**
         * A creator to initialize this Class from a Parcel.
         * @see Parcelable
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LutColorFilterAsset> = object : Parcelable.Creator<LutColorFilterAsset> {
            override fun createFromParcel(source: Parcel): LutColorFilterAsset {
                return LutColorFilterAsset(source)
            }

            override fun newArray(size: Int): Array<LutColorFilterAsset?> {
                return arrayOfNulls(size)
            }
        }
        // endregion
    }
    // endregion
}
