/*
 * Holds twelve float color adjustment values, each a property delegated to its own
 * ImglySettings.ValueImp built from a DEFAULT_ constant, the boxed Float type,
 * RevertStrategy.PRIMITIVE, a true flag and two keys from Event. Reading or assigning a property
 * goes through its delegate, so setDefaultValues resets everything with ordinary assignments.
 * Instances come from the no-argument constructor or from a Parcel through CREATOR, which hands
 * the parcel to the ImglySettings constructor. Whether the settings may be used rests on the
 * license check in isAllowedWithLicensed.
 */
package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.Feature
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

/** State representation for adjustment operation. */
open class ColorAdjustmentSettings : ImglySettings {
    /**
     * Every delegate below follows this pattern: the first argument is the start value,
     * Float::class.javaObjectType is java.lang.Float rather than primitive float, and the array
     * holds the property's own event key followed by Event.PREVIEW_DIRTY; a new property would
     * take the same shape with its own key and DEFAULT_ constant.
     */
    private val gammaDelegate = ImglySettings.ValueImp(
        DEFAULT_GAMMA,
        Float::class.javaObjectType,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf(Event.GAMMA, Event.PREVIEW_DIRTY)
    )
    /**
     * Its start value is DEFAULT_GAMMA, 1.0, the only default here that is not 0.0.
     */
    var gamma: Float by gammaDelegate

    private val blacksDelegate = ImglySettings.ValueImp(
        DEFAULT_BLACKS,
        Float::class.javaObjectType,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf(Event.BLACKS, Event.PREVIEW_DIRTY)
    )
    var blacks: Float by blacksDelegate

    private val whitesDelegate = ImglySettings.ValueImp(
        DEFAULT_WHITES,
        Float::class.javaObjectType,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf(Event.WHITES, Event.PREVIEW_DIRTY)
    )
    var whites: Float by whitesDelegate

    private val shadowDelegate = ImglySettings.ValueImp(
        DEFAULT_SHADOW,
        Float::class.javaObjectType,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf(Event.SHADOW, Event.PREVIEW_DIRTY)
    )
    var shadow: Float by shadowDelegate

    private val clarityDelegate = ImglySettings.ValueImp(
        DEFAULT_CLARITY,
        Float::class.javaObjectType,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf(Event.CLARITY, Event.PREVIEW_DIRTY)
    )
    var clarity: Float by clarityDelegate

    private val exposureDelegate = ImglySettings.ValueImp(
        DEFAULT_EXPOSURE,
        Float::class.javaObjectType,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf(Event.EXPOSURE, Event.PREVIEW_DIRTY)
    )
    var exposure: Float by exposureDelegate

    private val contrastDelegate = ImglySettings.ValueImp(
        DEFAULT_CONTRAST,
        Float::class.javaObjectType,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf(Event.CONTRAST, Event.PREVIEW_DIRTY)
    )
    var contrast: Float by contrastDelegate

    private val highlightDelegate = ImglySettings.ValueImp(
        DEFAULT_HIGHLIGHT,
        Float::class.javaObjectType,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf(Event.HIGHLIGHT, Event.PREVIEW_DIRTY)
    )
    var highlight: Float by highlightDelegate

    private val sharpnessDelegate = ImglySettings.ValueImp(
        DEFAULT_SHARPNESS,
        Float::class.javaObjectType,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf(Event.SHARPNESS, Event.PREVIEW_DIRTY)
    )
    var sharpness: Float by sharpnessDelegate

    private val saturationDelegate = ImglySettings.ValueImp(
        DEFAULT_SATURATION,
        Float::class.javaObjectType,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf(Event.SATURATION, Event.PREVIEW_DIRTY)
    )
    var saturation: Float by saturationDelegate

    private val brightnessDelegate = ImglySettings.ValueImp(
        DEFAULT_BRIGHTNESS,
        Float::class.javaObjectType,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf(Event.BRIGHTNESS, Event.PREVIEW_DIRTY)
    )
    var brightness: Float by brightnessDelegate

    private val temperatureDelegate = ImglySettings.ValueImp(
        DEFAULT_TEMPERATURE,
        Float::class.javaObjectType,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf(Event.TEMPERATURE, Event.PREVIEW_DIRTY)
    )
    var temperature: Float by temperatureDelegate

    // <editor-fold desc="Lifecycle">

    constructor() : super()

    /**
     * Restores an instance by passing the Parcel to ImglySettings; being protected, outside code
     * gets parceled instances through CREATOR.
     */
    protected constructor(parcel: Parcel) : super(parcel)

    // </editor-fold>

    final override fun isAllowedWithLicensed(): Boolean {
        // Final, so subclasses cannot change the check; the result is whatever hasFeature reports
        // for Feature.ADJUSTMENTS.
        return hasFeature(Feature.ADJUSTMENTS)
    }

    /**
     * Each assignment goes through the property's delegate setter rather than a raw field write,
     * so this behaves like setting every value by hand; an exposure of 0.5 becomes 0.0 and gamma
     * becomes 1.0.
     */
    fun setDefaultValues() {
        gamma = DEFAULT_GAMMA
        blacks = DEFAULT_BLACKS
        whites = DEFAULT_WHITES
        shadow = DEFAULT_SHADOW
        clarity = DEFAULT_CLARITY
        exposure = DEFAULT_EXPOSURE
        contrast = DEFAULT_CONTRAST
        highlight = DEFAULT_HIGHLIGHT
        sharpness = DEFAULT_SHARPNESS
        saturation = DEFAULT_SATURATION
        brightness = DEFAULT_BRIGHTNESS
        temperature = DEFAULT_TEMPERATURE
    }

    /**
     * Keys for settings events.
     */
    object Event {
        /**
         * Prefix for every key, giving strings such as "ColorAdjustmentSettings.GAMMA" that stay
         * distinct from other classes' keys like "CropMaskSettings.RADIUS".
         */
        private const val CLASS = "ColorAdjustmentSettings"
        /**
         * Key for a state revert.
         */
        const val STATE_REVERTED = "$CLASS.STATE_REVERTED"

        /**
         * Indicating whether the color adjustment settings have changed and
         * the preview must be regenerated.
         */
        const val PREVIEW_DIRTY = "$CLASS.PREVIEW_DIRTY"

        /**
         * One key per property, each passed to that property's delegate; a template over a const
         * val is still a compile-time constant.
         */
        const val GAMMA = "$CLASS.GAMMA"
        const val BLACKS = "$CLASS.BLACKS"
        const val WHITES = "$CLASS.WHITES"
        const val SHADOW = "$CLASS.SHADOW"
        const val CLARITY = "$CLASS.CLARITY"
        const val EXPOSURE = "$CLASS.EXPOSURE"
        const val CONTRAST = "$CLASS.CONTRAST"
        const val HIGHLIGHT = "$CLASS.HIGHLIGHT"
        const val SHARPNESS = "$CLASS.SHARPNESS"
        const val SATURATION = "$CLASS.SATURATION"
        const val BRIGHTNESS = "$CLASS.BRIGHTNESS"
        const val TEMPERATURE = "$CLASS.TEMPERATURE"
    }

    companion object {
        /**
         * Start values for the delegates and the targets of setDefaultValues, so changing one here
         * changes both.
         */
        const val DEFAULT_GAMMA = 1.0f
        const val DEFAULT_BLACKS = 0.0f
        const val DEFAULT_WHITES = 0.0f
        const val DEFAULT_SHADOW = 0.0f
        const val DEFAULT_CLARITY = 0.0f
        const val DEFAULT_EXPOSURE = 0.0f
        const val DEFAULT_CONTRAST = 0.0f
        const val DEFAULT_HIGHLIGHT = 0.0f
        const val DEFAULT_SHARPNESS = 0.0f
        const val DEFAULT_SATURATION = 0.0f
        const val DEFAULT_BRIGHTNESS = 0.0f
        const val DEFAULT_TEMPERATURE = 0.0f

        @JvmField
        val CREATOR: Parcelable.Creator<ColorAdjustmentSettings> =
            object : Parcelable.Creator<ColorAdjustmentSettings> {
                override fun createFromParcel(source: Parcel): ColorAdjustmentSettings {
                    return ColorAdjustmentSettings(source)
                }

                // Returns an array of the requested size with every slot null, as
                // Parcelable.Creator expects.
                override fun newArray(size: Int): Array<ColorAdjustmentSettings?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
