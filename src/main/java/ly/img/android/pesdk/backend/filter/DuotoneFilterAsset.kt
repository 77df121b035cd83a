package ly.img.android.pesdk.backend.filter

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.config.AbstractAsset

/**
 * The description of an duotone filter.
 * This [DuotoneFilterAsset] extends [FilterAsset]
 *
 * This filter needs a [lightColor] (as Color Int) and a [darkColor] (as Color Int)
 *
 *
 * This [DuotoneFilterAsset] supports the Configuration Property [FilterAsset.FilterConfigIntensity]
 */
open class DuotoneFilterAsset : FilterAsset, FilterAsset.FilterConfigIntensity {

    // region [DuotoneFilterAsset] config
    /**
     * Defines the light color value.
     */
    var lightColor = 0
    /**
     * Defines the dark color value.
     */
    var darkColor = 0
    // endregion

    /**
     * Creates a [DuotoneFilterAsset].
     */
    constructor(id: String, lightColor: Int, darkColor: Int) : super(id) {
        this.lightColor = lightColor
        this.darkColor = darkColor
    }

    /**
     * A default intensity of 0.5 with a neutral point of 0.5 differs from the FilterAsset defaults
     * of 1 and 0.
     */
    override val defaultIntensityValue: Float
        get() = DEFAULT_INTENSITY_VALUE

    override val neutralStartPoint: Float
        get() = NEUTRAL_START_POINT

    /**
     * Reports FilterAsset, so duotone assets share one config type with every other filter.
     */
    override val configType: Class<out AbstractAsset>
        get() = FilterAsset::class.java

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // An exact class match is required, so a subclass instance never equals a
        // DuotoneFilterAsset.
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        val that = other as DuotoneFilterAsset
        if (this.lightColor != that.lightColor) {
            return false
        }
        return this.darkColor == that.darkColor
    }

    /**
     * Example: if the base hash is h, the result is 961*h + 31*lightColor + darkColor.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + lightColor
        result = 31 * result + darkColor
        return result
    }

    // region Parcelable


    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order (base fields, lightColor, darkColor) must match the read order in the
        // Parcel constructor.
        super.writeToParcel(dest, flags)
        dest.writeInt(this.lightColor)
        dest.writeInt(this.darkColor)
    }

    protected constructor(parcel: Parcel) : super(parcel) {
        this.lightColor = parcel.readInt()
        this.darkColor = parcel.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        // region static creator

        private var DEFAULT_INTENSITY_VALUE = 0.5f

        private var NEUTRAL_START_POINT = 0.5f

        @JvmField
        val CREATOR: Parcelable.Creator<DuotoneFilterAsset> = object : Parcelable.Creator<DuotoneFilterAsset> {
            override fun createFromParcel(source: Parcel): DuotoneFilterAsset {
                return DuotoneFilterAsset(source)
            }

            override fun newArray(size: Int): Array<DuotoneFilterAsset?> {
                return arrayOfNulls(size)
            }
        }
        // endregion
    }
    // endregion
}
