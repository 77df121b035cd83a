package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable

import ly.img.android.Feature
import ly.img.android.pesdk.backend.layer.OverlayGlLayer
import ly.img.android.pesdk.backend.model.config.OverlayAsset
import ly.img.android.pesdk.backend.model.constant.BlendMode
import ly.img.android.pesdk.utils.MathUtils

/**
 * Class to hold the overlayTexture state
 */
open class OverlaySettings : LayerListSettings.LayerSettings {

  /**
   * Define a overlayTexture for drawing.
   *
   * Could be any AssetConfig type located in your configs OverlayAsset subList.
   */
  var overlayAsset by ValueImp(OverlayAsset.NONE_BACKDROP, OverlayAsset::class.java, eventName = Event.BACKDROP)

  /**
   * Which blend mode to use
   */
  var blendMode by ValueImp<BlendMode?>(BlendMode.NORMAL, BlendMode::class.java, eventName = Event.BLEND_MODE)

  /**
   * This is a float value between 0 and 1.
   * In OpenGL this means a relative intensity between transparency and "what was drawn before".
   */
  private var overlayIntensity by ValueImp(0.5f, eventName = Event.INTENSITY)

  /**
   * Creates settings with defaults: no backdrop, NORMAL blend and intensity 0.5.
   */
  constructor()

  /**
   * Restores the values from a parcel through LayerSettings.
   */
  protected constructor(parcel: Parcel) : super(parcel)

  /**
   * Get current alpha value between 0 and 1.
   */
  /**
   * Sets the alpha value between 0 and 1.
   */
  var intensity: Float
    get() = overlayIntensity
    set(intensity: Float) {
      // Values outside 0 to 1 are clamped, so 1.4 becomes 1 and -0.2 becomes 0. The private
      // overlayIntensity is not clamped on its own.
      overlayIntensity = MathUtils.clamp(intensity, 0, 1)
    }

  /**
   * Final, so subclasses cannot change the check: the layer is only allowed with the OVERLAY
   * feature.
   */
  final override fun isAllowedWithLicensed(): Boolean = hasFeature(Feature.OVERLAY)

  override fun getLayerToolId(): String? = null

  override fun layerCanvasMode(): Int? = EditorShowState.DEFAULT_CANVAS_MODE

  /**
   * A factor of 1 means this layer is not scaled down.
   */
  override fun getScaleDownFactor(): Float = 1f

  override fun createLayer(): OverlayGlLayer = OverlayGlLayer(settingsHandler, this)

  override fun bringToFront() {
  }

  /**
   * Only one overlay layer is meant to exist in the layer list.
   */
  override fun isSingleton(): Boolean = true

  /**
   * Event constants for [OverlaySettings]
   */
  object Event {
    private const val CLASS = "OverlaySettings"

    /**
     * Called every time the intensity of the overlayTexture layer changed via [.setIntensity]
     */
    const val INTENSITY = "$CLASS.INTENSITY"

    /**
     * Called every time the overlay asset of the overlayTexture layer changed via [.setOverlayAsset]
     */
    const val BACKDROP = "$CLASS.BACKDROP"

    /**
     * Called every time the blend mode of the overlay layer changed via [.setBlendMode]
     */
    const val BLEND_MODE = "$CLASS.BLEND_MODE"

    /**
     * Called everytime when the stack position changed
     */
    const val POSITION = "$CLASS.POSITION"

    const val PLACEMENT_INVALID = "$CLASS.PLACEMENT_INVALID"

    const val STATE_REVERTED = "$CLASS.STATE_REVERTED"
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<OverlaySettings> =
      object : Parcelable.Creator<OverlaySettings> {
        override fun createFromParcel(source: Parcel): OverlaySettings? =
          OverlaySettings(source)

        override fun newArray(size: Int): Array<OverlaySettings?> = arrayOfNulls(size)
      }
  }
}
