/*
 * Holds the editable state of one text layer: its centre position, rotation, text size, wrap
 * width, mirror flag, config and colour filter. Most fields are ImglySettings.ValueImp delegates
 * with a revert strategy, so they are kept and restored by the settings framework. Each mutator
 * writes the stored value first and then calls dispatchEvent with a string from Event, so
 * listeners read the new state. createLayer builds the TextGlLayer that draws from these settings.
 */
package ly.img.android.pesdk.backend.model.state.layer

import android.graphics.Color
import android.graphics.ColorMatrix
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.Feature
import ly.img.android.pesdk.backend.layer.TextGlLayer
import ly.img.android.pesdk.backend.model.config.TextStickerConfig
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.utils.MathUtils

/**
 * The text settings
 */

open class TextLayerSettings : SpriteLayerSettings {

  /**
   * Stays at its default of -1.0 until stickerWidth or the five-argument setPosition writes it;
   * the four-argument setPosition only rescales the stored value.
   */
  private var stickerWidthValue: Double by ImglySettings.ValueImp(-1.0, Double::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf())
  private var stickerTextSizeValue: Double by ImglySettings.ValueImp(0.05, Double::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf())

  private var stickerXValue: Double by ImglySettings.ValueImp(0.5, Double::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf())
  private var stickerYValue: Double by ImglySettings.ValueImp(0.5, Double::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf())
  private var stickerRotationValue: Float by ImglySettings.ValueImp(0f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf())

  private var hasInitialPosition: Boolean by ImglySettings.ValueImp(false, Boolean::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf())

  /**
   * Reading this before a config has been stored throws, because of the non-null assertion on
   * stickerConfigValue.
   */
  var stickerConfig: TextStickerConfig
    get() = stickerConfigValue!!
    set(value) {
      stickerConfigValue = value
    }

  /**
   * Uses CLONE_REVERT rather than PRIMITIVE, and is the only delegate here given an event list
   * (CONFIG).
   */
  private var stickerConfigValue: TextStickerConfig? by ImglySettings.ValueImp<TextStickerConfig?>(null, TextStickerConfig::class.java, RevertStrategy.CLONE_REVERT, true, arrayOf(Event.CONFIG))

  private var inEditModeValue: Boolean = false

  private var horizontalMirrored: Boolean by ImglySettings.ValueImp(false, Boolean::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf())

  override val isHorizontalFlipped: Boolean
    get() = horizontalMirrored

  private var colorMatrixValue: ColorMatrix? by ImglySettings.ValueImp<ColorMatrix?>(null, null, RevertStrategy.PRIMITIVE, true, arrayOf())
  private var tintColorValue: Int by ImglySettings.ValueImp(Color.TRANSPARENT, Int::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf())
  private var inkColorValue: Int by ImglySettings.ValueImp(Color.TRANSPARENT, Int::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf())

  override val inkColor: Int
    get() = inkColorValue

  override val tintColor: Int
    get() = tintColorValue

  /**
   * Event names carry the class name as a prefix so they stay distinct from other settings
   * classes' events.
   */
  object Event {
    private const val CLASS = "TextLayerSettings"
    const val PLACEMENT_INVALID = CLASS + ".PLACEMENT_INVALID"
    const val FLIP_HORIZONTAL = CLASS + ".FLIP_HORIZONTAL"
    const val FLIP_VERTICAL = CLASS + ".FLIP_VERTICAL"
    const val POSITION = CLASS + ".POSITION"
    const val TEXT_SIZE = CLASS + ".TEXT_SIZE"
    const val BOUNDING_BOX = CLASS + ".BOUNDING_BOX"
    const val COLOR_FILTER = CLASS + ".COLOR_FILTER"
    const val CONFIG = CLASS + ".CONFIG"
    const val STATE_REVERTED = CLASS + ".STATE_REVERTED"
    const val EDIT_MODE = CLASS + ".EDIT_MODE"
  }

  companion object {
    /**
     * Bounds for the clamp applied to text size in both setPosition overloads and in
     * stickerTextSize.
     */
    private const val MIN_STICKER_SCALING = 0.002
    private const val MAX_STICKER_SCALING = 1.5

    @JvmField
    val CREATOR: Parcelable.Creator<TextLayerSettings> = object : Parcelable.Creator<TextLayerSettings> {
      override fun createFromParcel(source: Parcel): TextLayerSettings {
        return TextLayerSettings(source)
      }

      override fun newArray(size: Int): Array<TextLayerSettings?> {
        return arrayOfNulls(size)
      }
    }
  }

  protected constructor(parcel: Parcel) : super(parcel)

  constructor(stickerConfig: TextStickerConfig) {
    this.stickerConfig = stickerConfig
  }

  /**
   * Rotating by 180 degrees and also toggling the horizontal mirror gives a vertical flip. For
   * example, a rotation of 270 becomes (270 + 180) % 360 = 90.
   */
  override fun flipVertical(): TextLayerSettings {
    stickerRotationValue = (stickerRotationValue + 180) % 360

    horizontalMirrored = !isHorizontalFlipped
    dispatchEvent(Event.FLIP_VERTICAL)
    dispatchEvent(Event.PLACEMENT_INVALID)
    return this
  }

  override fun flipHorizontal(): TextLayerSettings {
    horizontalMirrored = !isHorizontalFlipped
    dispatchEvent(Event.FLIP_HORIZONTAL)
    dispatchEvent(Event.PLACEMENT_INVALID)
    return this
  }

  override fun getLayerToolId(): String {
    return "imgly_tool_text_options"
  }

  final override fun isAllowedWithLicensed(): Boolean {
    return hasFeature(Feature.TEXT)
  }

  override fun layerCanvasMode(): Int? {
    return 12
  }

  override fun hasNonDefaults(): Boolean {
    return true
  }

  override fun isSingleton(): Boolean {
    return false
  }

  override fun getScaleDownFactor(): Float {
    return 1f
  }

  override fun getStickerX(): Double = stickerXValue

  override fun getStickerY(): Double = stickerYValue

  override fun getStickerRotation(): Float {
    return stickerRotationValue
  }

  override fun setStickerRotation(stickerRotation: Float): TextLayerSettings {
    this.stickerRotationValue = stickerRotation
    dispatchEvent(Event.POSITION)
    dispatchEvent(Event.PLACEMENT_INVALID)
    return this
  }

  /**
   * The clamp and the TEXT_SIZE event happen only when textSize differs from the stored size. An
   * equal value is neither clamped nor announced.
   */
  override fun setPosition(x: Double, y: Double, angle: Float, textSize: Double): TextLayerSettings {
    hasInitialPosition = true
    this.stickerXValue = x
    this.stickerYValue = y
    stickerRotationValue = angle

    if (this.stickerTextSizeValue != textSize) {
      this.stickerTextSizeValue = MathUtils.clamp(
          textSize,
          MIN_STICKER_SCALING,
          MAX_STICKER_SCALING
      )
      dispatchEvent(Event.TEXT_SIZE)
    }

    // Keep the width in proportion to the actually applied text size
    this.stickerWidthValue *= this.stickerTextSizeValue / textSize
    dispatchEvent(Event.POSITION)
    dispatchEvent(Event.PLACEMENT_INVALID)
    return this
  }

  /**
   * Same as the four-argument overload, but it replaces the width instead of rescaling it, and it
   * also sends BOUNDING_BOX.
   */
  fun setPosition(x: Double,
                  y: Double,
                  angle: Float,
                  textSize: Double,
                  stickerWidth: Double): TextLayerSettings {
    hasInitialPosition = true
    this.stickerXValue = x
    this.stickerYValue = y
    stickerRotationValue = angle

    if (this.stickerTextSizeValue != textSize) {
      this.stickerTextSizeValue = MathUtils.clamp(
          textSize,
          MIN_STICKER_SCALING,
          MAX_STICKER_SCALING
      )
      dispatchEvent(Event.TEXT_SIZE)
    }

    // The same size ratio applies here, so a width passed with an over-large size shrinks with it:
    // width 1.0 at size 3.0 becomes 1.0 * 1.5 / 3.0 = 0.5.
    this.stickerWidthValue = stickerWidth * (this.stickerTextSizeValue / textSize)

    dispatchEvent(Event.POSITION)
    dispatchEvent(Event.BOUNDING_BOX)
    dispatchEvent(Event.PLACEMENT_INVALID)
    return this
  }

  fun hasInitialPosition(): Boolean {
    return hasInitialPosition
  }

  /**
   * Clamps again on read, so even a stored value that was never clamped (an unchanged size) is
   * returned within the bounds.
   */
  val stickerTextSize: Double get() {
    return MathUtils.clamp(
        stickerTextSizeValue,
        MIN_STICKER_SCALING,
        MAX_STICKER_SCALING)
  }

  var stickerWidth: Double get() {
    return stickerWidthValue
  }

  set(value) {
    this.stickerWidthValue = value

    dispatchEvent(Event.BOUNDING_BOX)
    dispatchEvent(Event.PLACEMENT_INVALID)
  }

  /**
   * Sends CONFIG without changing anything, so listeners can re-read stickerConfig.
   */
  fun refreshConfig() {
    dispatchEvent(Event.CONFIG)
  }

  override fun createLayer(): TextGlLayer {
    return TextGlLayer(settingsHandler!!, this)
  }

  override fun setColorMatrix(filter: ColorMatrix?): TextLayerSettings {
    this.colorMatrixValue = filter
    dispatchEvent(Event.COLOR_FILTER)
    return this
  }

  /**
   * Creates a fresh ColorMatrix when none is stored and keeps it, without sending COLOR_FILTER.
   */
  override fun getColorMatrix(): ColorMatrix {
    if (colorMatrixValue == null) colorMatrixValue = ColorMatrix()
    return colorMatrixValue!!
  }

  /**
   * Tint and ink share the one colour matrix, so whichever setter runs last decides the filter.
   * TRANSPARENT removes the filter altogether.
   */
  override fun setStickerTint(color: Int) {
    tintColorValue = color

    if (color == Color.TRANSPARENT) {
      setColorMatrix(null)
    } else {
      val r = Color.red(color).toFloat()
      val g = Color.green(color).toFloat()
      val b = Color.blue(color).toFloat()
      val a = Color.alpha(color) / 255f

      // After desaturation, the concatenated matrix has zero RGB coefficients and uses r, g and b
      // as offsets, which are on the 0 to 255 scale. Every pixel therefore takes the tint colour,
      // and only its alpha is kept, scaled by a. Example: a tint alpha of 128 gives a of about
      // 0.5.
      setColorMatrix(ColorMatrix().apply {
        setSaturation(0f)
        postConcat(ColorMatrix(floatArrayOf(
            0f, 0f, 0f, 0f, r,
            0f, 0f, 0f, 0f, g,
            0f, 0f, 0f, 0f, b,
            0f, 0f, 0f, a, 0f)))
      })
    }
  }

  override fun setStickerInk(color: Int) {
    inkColorValue = color
    if (color == Color.TRANSPARENT) {
      setColorMatrix(null)
    } else {
      // Desaturation reduces the text to grey, and the diagonal then scales each channel by the
      // ink component divided by 255. Example: ink (255, 0, 0) turns grey level 200 into (200, 0,
      // 0), so shading is kept rather than replaced.
      setColorMatrix(ColorMatrix().apply {
        setSaturation(0f)
        postConcat(ColorMatrix(floatArrayOf(
            Color.red(color) / 255f, 0f, 0f, 0f, 0f,
            0f, Color.green(color) / 255f, 0f, 0f, 0f,
            0f, 0f, Color.blue(color) / 255f, 0f, 0f,
            0f, 0f, 0f, Color.alpha(color) / 255f, 0f)))
      })
    }
  }
}
