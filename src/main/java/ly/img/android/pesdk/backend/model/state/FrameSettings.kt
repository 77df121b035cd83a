package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.RestrictTo

import ly.img.android.Feature
import ly.img.android.pesdk.backend.layer.FrameGlLayer
import ly.img.android.pesdk.backend.model.config.FrameAsset
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

/**
 * Holds the state of a frame and their UI handling.
 */
open class FrameSettings : LayerListSettings.LayerSettings {
    /**
     * Events that can be send from [FrameSettings]
     */
    object Event {
        const val STATE_REVERTED = "FrameSettings.STATE_REVERTED"

        /**
         * Fired in [FrameSettings] when the frames `config`
         * has been changed.
         */
        const val FRAME_CONFIG = "FrameSettings.FRAME_CONFIG"

        /**
         * Fired in [FrameSettings] when the frames `scale`
         * has been changed.
         */
        const val FRAME_SCALE = "FrameSettings.FRAME_SCALE"

        /**
         * Fired in [FrameSettings] when the frames `opacity`
         * has been changed.
         */
        const val FRAME_OPACITY = "FrameSettings.FRAME_OPACITY"

        private const val CLASS = "FrameSettings"
    }

    @get:RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    private var frameConfigValue: FrameAsset by ImglySettings.ValueImp(
        FrameAsset.NONE_FRAME,
        FrameAsset::class.java,
        RevertStrategy.PRIMITIVE,
        true
    )

    /**
     * The id of the group where this assets is valid.
     * Only assets in the same group are available to be exchanged.
     */
    @get:RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    private var groupId: Int by ImglySettings.ValueImp(
        -1,
        Int::class.javaObjectType,
        RevertStrategy.PRIMITIVE,
        true
    )

    @get:RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    var frameScale: Float by ImglySettings.ValueImp(
        0.2f,
        Float::class.javaObjectType,
        RevertStrategy.PRIMITIVE,
        true,
        Event.FRAME_SCALE
    )

    /**
     * The opacity of the frame.
     */
    @get:RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    var frameOpacity: Float by ImglySettings.ValueImp(
        1f,
        Float::class.javaObjectType,
        RevertStrategy.PRIMITIVE,
        true,
        Event.FRAME_OPACITY
    )

    /**
     * Construct a new Frame Object of [FrameSettings].
     */
    constructor() : super()
    constructor(parcel: Parcel) : super(parcel)

    /**
     * Return the actual [FrameAsset] for this [FrameSettings].
     *
     * @return the [FrameAsset] with his properties.
     */
    val frameConfig: FrameAsset get() {
        return frameConfigValue
    }

    /**
     * Set a new [FrameAsset] to this instance of [FrameSettings].
     *
     * @param value the [FrameAsset] with his properties.
     */
    fun setFrameConfig(value: FrameAsset) {
        this.frameConfigValue = value
        // An asset with a fixed relative scale overrides the scale. Otherwise the current scale
        // carries over to the new frame.
        frameScale =
            if (value.hasFixedRelativeScale()) value.fixedRelativeScale else frameScale
        // Remembered so onAspectInvalidate can look for a replacement frame within the same group.
        groupId = value.groupId
        dispatchEvent(Event.FRAME_CONFIG)
    }

    final override fun isAllowedWithLicensed(): Boolean {
        return hasFeature(Feature.FRAME)
    }

    override fun layerCanvasMode(): Int? {
        return 0
    }

    override fun isSingleton(): Boolean {
        return true
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    override fun onBind(stateHandler: StateHandler) {
        super.onBind(stateHandler)
        // Called after super.onBind, so the saved initial state reflects the bound settings.
        saveInitState()
    }

    /**
     * Call it to invalidate the frame Settings whether the applied aspect no longer fits this frame.
     * A new aspect Frame will be search and apply if there is one available.
     *
     * @param transformSettings The settings of the TransformToolPanel to communicate if the aspect ratio have changed.
     */
    fun onAspectInvalidate(transformSettings: TransformSettings, config: AssetConfig) {
        val targetAspect = transformSettings.aspectConfig
        // Nothing changes when the frame adapts to any aspect or already matches the new one.
        if (frameConfigValue.isAspectFittingFrame || frameConfigValue.hasEqualAspect(
                transformSettings.aspectConfig
            )
        ) {
            return
        }

        val configMap = config.getAssetMap(FrameAsset::class.java)
        // Prefers a frame from the current group that matches the target aspect, and otherwise
        // falls back to the first asset in the map. first() throws NoSuchElementException when the
        // map holds no frame assets.
        val aspectFrame: FrameAsset =
            configMap.firstOrNull {
                return@firstOrNull it.groupId == groupId && it.hasEqualAspect(targetAspect)
            } ?: configMap.first()

        // Unlike setFrameConfig, this keeps frameScale and groupId, so later searches stay in the
        // original group.
        this.frameConfigValue = aspectFrame
        dispatchEvent(Event.FRAME_CONFIG)
    }

    /**
     * Depends only on groupId, so all frames of one group share a hash code.
     */
    override fun hashCode(): Int {
        return groupId
    }

    override fun getScaleDownFactor(): Float {
        return DOWN_SCALE_FACTOR_IN_FRAME_MODE
    }

    override fun createLayer(): FrameGlLayer {
        return FrameGlLayer(settingsHandler, this)
    }

    override fun getLayerToolId(): String? {
        return "imgly_tool_frame"
    }

    companion object {
        @JvmField
        var DOWN_SCALE_FACTOR_IN_FRAME_MODE = 1.1f

        @JvmField
        val CREATOR: Parcelable.Creator<FrameSettings> =
            object : Parcelable.Creator<FrameSettings> {
                override fun createFromParcel(source: Parcel): FrameSettings {
                    return FrameSettings(source)
                }

                override fun newArray(size: Int): Array<FrameSettings?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
