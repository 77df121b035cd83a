/*
 * Holds a video trim range as two nanosecond values, each delegated to ValueImp with a default,
 * its boxed type, RevertStrategy.PRIMITIVE and an event name from Event. The start defaults to 0
 * and the end to -1. Access depends on the TRIM licence feature, and CREATOR rebuilds instances
 * from a Parcel.
 */
package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.Feature
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

/**
 * Holds the settings for trimming.
 **/
open class TrimSettings : ImglySettings {

    /**
     * The start time of the trim in nanoseconds.
     */
    var startTimeInNanoseconds: Long by ValueImp(0L, Long::class.javaObjectType, RevertStrategy.PRIMITIVE, true, Event.START_TIME)

    /**
     * The end time of the trim in nanoseconds.
     */
    var endTimeInNanoseconds: Long by ValueImp(-1L, Long::class.javaObjectType, RevertStrategy.PRIMITIVE, true, Event.END_TIME)

    /**
     * Each name is prefixed with CLASS so it differs from the same event names in other states.
     */
    object Event {
        private const val CLASS = "TrimSettings"

        const val STATE_REVERTED = "$CLASS.STATE_REVERTED"

        /**
         * See [startTimeInNanoseconds].
         */
        const val START_TIME = "$CLASS.START_TIME"

        /**
         * See [endTimeInNanoseconds].
         */
        const val END_TIME = "$CLASS.END_TIME"
    }

    /**
     * See [ImglySettings.ImglySettings].
     */
    constructor(parcel: Parcel? = null) : super(parcel)

    /**
     * These settings are allowed only when the licence includes Feature.TRIM.
     */
    override fun isAllowedWithLicensed() = hasFeature(Feature.TRIM)

    /** @suppress */
    companion object {
        // @JvmField exposes CREATOR as a static Java field, which is where Android's Parcelable
        // mechanism looks for it.
        @JvmField
        val CREATOR: Parcelable.Creator<TrimSettings> = object : Parcelable.Creator<TrimSettings> {
            // Restoring goes through the Parcel constructor, so ImglySettings determines what is
            // read back.
            override fun createFromParcel(source: Parcel): TrimSettings = TrimSettings(source)

            override fun newArray(size: Int): Array<TrimSettings?> = arrayOfNulls(size)
        }
    }
}
