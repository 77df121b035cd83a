package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.Feature
import ly.img.android.pesdk.backend.filter.FilterAsset
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.utils.MathUtils

/**
 * This SettingsModel contains the information which filter should be applied to the displayed image.
 * You can also modify the intensity by changing this values.
 */
open class FilterSettings : ImglySettings {
    object Event {
        private const val CLASS = "FilterSettings"
        /**
         * Calling this event when the filter is changed.
         */
        const val FILTER = "$CLASS.FILTER"

        const val INTENSITY = "$CLASS.INTENSITY"

        const val STATE_REVERTED = "$CLASS.STATE_REVERTED"
    }


    /**
     * Defaults to FilterAsset.NONE_FILER, uses the PRIMITIVE revert strategy, and is bound to
     * Event.FILTER.
     */
    private var filterValue: FilterAsset by ImglySettings.ValueImp(
            FilterAsset.NONE_FILER,
            FilterAsset::class.java,
            RevertStrategy.PRIMITIVE,
            true,
            Event.FILTER)

    /**
     * javaObjectType supplies the boxed java.lang.Float class rather than the primitive float
     * class, because the delegate holds the value as an object. The default of 1f means full
     * intensity.
     */
    private var filterIntensityValue: Float by ImglySettings.ValueImp(
            1f,
            Float::class.javaObjectType,
            RevertStrategy.PRIMITIVE,
            true,
            Event.INTENSITY)


    /**
     * The actual used filter with this image.
     */
    var filter: FilterAsset
        get() = filterValue
        set(value) {
            filterValue = value
        }


    /**
     * The intensity of the applied filter, clamped to the range 0 to 1.
     */
    var intensity: Float
        get() = filterIntensityValue
        set(intensity) {
            // Out-of-range input is clamped, not rejected. For example, 1.5 is stored as 1.0 and
            // -0.2 as 0.0.
            filterIntensityValue = MathUtils.clamp(intensity, 0.0f, 1.0f)
        }


    /**
     * Constructor.
     */
    constructor()

    /**
     * Constructor.
     *
     * @param parcel the original parcel
     */
    protected constructor(parcel: Parcel) : super(parcel)

    override fun onBind(stateHandler: StateHandler) {
        super.onBind(stateHandler)
        // This runs after super.onBind, so the saved initial state reflects the values present
        // once the settings are bound.
        saveInitState()
    }


    /**
     * This settings is only allowed when the filter feature is unlocked
     */
    final override fun isAllowedWithLicensed(): Boolean = hasFeature(Feature.FILTER)

    companion object {

        // Android restores Parcelables through this static field, so it must keep this name.
        @SuppressWarnings("unused") // Default field for objects implementing Parcelable.
        @JvmField
        val CREATOR: Parcelable.Creator<FilterSettings> = object : Parcelable.Creator<FilterSettings> {
            override fun createFromParcel(source: Parcel): FilterSettings {
                return FilterSettings(source)
            }

            override fun newArray(size: Int): Array<FilterSettings?> {
                return arrayOfNulls(size)
            }
        }
    }
}
