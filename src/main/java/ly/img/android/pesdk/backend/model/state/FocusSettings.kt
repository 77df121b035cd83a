/*
 * Stores the settings of one focus effect layer: its mode, intensity, centre point, angle and an
 * inner and an outer radius, each kept in an ImglySettings.ValueImp property delegate. Mode and
 * intensity name their own events in the delegate. Position and radii are written through
 * setFocusPosition or the two radius setters, which dispatch POSITION and GRADIENT_RADIUS
 * themselves. Radii are stored as given and are limited only when read: the inner radius is
 * clamped first and the outer-radius getters build on it, so readers should use the getters rather
 * than the raw fields. The layer is a singleton, drawn by a FocusUILayer built from the bound
 * settings handler, and is allowed only when the FOCUS feature is licensed.
 */
package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.RestrictTo
import androidx.core.math.MathUtils

import ly.img.android.Feature
import ly.img.android.pesdk.backend.layer.FocusUILayer
import ly.img.android.pesdk.backend.layer.base.LayerI
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

open class FocusSettings : LayerListSettings.LayerSettings {
    enum class MODE {
        NO_FOCUS, RADIAL, MIRRORED, LINEAR, GAUSSIAN
    }

    /**
     * The possible events published by [FocusSettings].
     */
    object Event {
        const val STATE_REVERTED = "FocusSettings.STATE_REVERTED"

        /**
         * The [FocusSettings] this [Event] refers to use or use not a focus.
         */
        const val MODE = "FocusSettings.MODE"

        /**
         * The [FocusSettings] this [Event] refers has a new intensity value.
         */
        const val INTENSITY = "FocusSettings.INTENSITY"

        /**
         * The [FocusSettings] this [Event] refers has a new position.
         */
        const val POSITION = "FocusSettings.POSITION"

        /**
         * The [FocusSettings] this [Event] refers has a new radial gradient
         * radius Settings.
         */
        const val GRADIENT_RADIUS = "FocusSettings.GRADIENT_RADIUS"

        private const val CLASS = "FocusSettings"
    }

    @get:RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    var focusAngle: Float by ImglySettings.ValueImp(
        0.0f,
        Float::class.javaObjectType,
        RevertStrategy.PRIMITIVE,
        true
    )
        private set

    @get:RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    var focusX: Double by ImglySettings.ValueImp(
        0.5,
        Double::class.javaObjectType,
        RevertStrategy.PRIMITIVE,
        true
    )
        private set

    @get:RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    var focusY: Double by ImglySettings.ValueImp(
        0.5,
        Double::class.javaObjectType,
        RevertStrategy.PRIMITIVE,
        true
    )
        private set

    /**
     * Raw inner radius as last set; it may lie outside the valid range, because limits are applied
     * only in getFocusInnerRadius.
     */
    @get:RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    private var focusInnerRadiusValue: Double by ImglySettings.ValueImp(
        0.25,
        Double::class.javaObjectType,
        RevertStrategy.PRIMITIVE,
        true
    )

    /**
     * Works like getFocusOuterRadius but without the intensity margin: with inner 0.25 and a
     * stored outer 0.2, this returns 0.25, while getFocusOuterRadius returns 0.275 at intensity
     * 0.5.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun getRealFocusOuterRadius(): Double {
        return MathUtils.clamp(focusOuterRadiusValue, getFocusInnerRadius(), 2.5)
    }

    @get:RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    private var focusOuterRadiusValue: Double by ImglySettings.ValueImp(
        0.5,
        Double::class.javaObjectType,
        RevertStrategy.PRIMITIVE,
        true
    )

    @get:RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    var intensity: Float by ImglySettings.ValueImp(
        0.5f,
        Float::class.javaObjectType,
        RevertStrategy.PRIMITIVE,
        true,
        Event.INTENSITY
    )

    @get:RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    var focusMode: MODE by ImglySettings.ValueImp(
        MODE.NO_FOCUS,
        MODE::class.java,
        RevertStrategy.PRIMITIVE,
        true,
        Event.MODE
    )


    /**
     * Constructs a new Object of [FocusSettings]
     */
    constructor() : super()

    /**
     * Restores the state from a parcel; CREATOR calls this when unparcelling.
     */
    protected constructor(parcel: Parcel) : super(parcel)

    final override fun isAllowedWithLicensed(): Boolean {
        return hasFeature(Feature.FOCUS)
    }

    override fun layerCanvasMode(): Int? {
        return 0
    }

    override fun isSingleton(): Boolean {
        return true
    }

    override fun createLayer(): LayerI {
        // The settings must be bound to a handler first; if settingsHandler is null, the non-null
        // assertion throws.
        return FocusUILayer(settingsHandler!!)
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun getFocusInnerRadius(): Double {
        // Keeps the inner radius between MIN_FOCUS_RADIUS and 1.5, so a stored 0.0 reads as 0.01
        // and a stored 3.0 reads as 1.5.
        return MathUtils.clamp(focusInnerRadiusValue, MIN_FOCUS_RADIUS, 1.5)
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun getFocusOuterRadius(): Double {
        // The lower bound keeps the outer radius at least intensity/20 beyond the clamped inner
        // one: inner 0.25 and intensity 0.5 give a minimum of 0.275, so a stored 0.26 reads as
        // 0.275.
        return MathUtils.clamp(
            focusOuterRadiusValue,
            getFocusInnerRadius() + intensity / 20,
            2.5
        )
    }

    /**
     * Sets the position, angle and radii of the focus.
     *
     * @return this [FocusSettings]
     */
    fun setFocusPosition(
        focusX: Double,
        focusY: Double,
        focusAngle: Float,
        focusInnerRadius: Double,
        focusOuterRadius: Double
    ): FocusSettings {
        // Values are written unclamped; the radius getters apply the limits when they are read.
        this.focusX = focusX
        this.focusY = focusY
        this.focusAngle = focusAngle
        this.focusInnerRadiusValue = focusInnerRadius
        this.focusOuterRadiusValue =
            focusOuterRadius

        // Events go out only after all five fields are written, so listeners that read the getters
        // see the new position and radii together.
        dispatchEvent(Event.POSITION)
        dispatchEvent(Event.GRADIENT_RADIUS)

        return this
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun setFocusOuterRadius(focusOuterRadius: Double) {
        // Stored as given; read back through the getters, it is still limited by the current inner
        // radius and intensity.
        this.focusOuterRadiusValue = focusOuterRadius
        dispatchEvent(Event.GRADIENT_RADIUS)
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun setFocusInnerRadius(focusInnerRadius: Double) {
        this.focusInnerRadiusValue = focusInnerRadius
        dispatchEvent(Event.GRADIENT_RADIUS)
    }

    override fun getLayerToolId(): String? {
        return null
    }

    companion object {
        /**
         * Lower limit that getFocusInnerRadius applies to the inner radius.
         */
        private var MIN_FOCUS_RADIUS = 0.01

        @JvmField
        val CREATOR: Parcelable.Creator<FocusSettings> =
            object : Parcelable.Creator<FocusSettings> {
                override fun createFromParcel(source: Parcel): FocusSettings {
                    return FocusSettings(source)
                }

                override fun newArray(size: Int): Array<FocusSettings?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
