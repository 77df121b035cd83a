// Stand-in for the editor SDK's image sticker layer settings: the sticker asset, its placement and color filter.
package ly.img.android.pesdk.backend.model.state.layer

import android.graphics.Color
import android.graphics.ColorMatrix
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.layer.StickerGlLayer
import ly.img.android.pesdk.backend.layer.base.LayerI
import ly.img.android.pesdk.backend.model.config.ImageStickerAsset
import ly.img.android.pesdk.backend.model.constant.RevertStrategy

/**
 * Keeps a sticker's asset, placement and color filter in ValueImp delegates; only setting
 * stickerConfig dispatches CONFIG by itself, so the other setters dispatch POSITION or
 * COLOR_FILTER explicitly. setPosition also marks an initial position and raises
 * PLACEMENT_INVALID. flipVertical is a 180-degree turn plus a horizontal mirror, e.g. rotation 270
 * becomes 90. Tint and ink each replace the single color matrix, so the later call wins, and a
 * transparent color clears it. setSerializeAspect ignores its argument; getColorMatrix creates and
 * stores an identity matrix when none is set.
 */
open class ImageStickerLayerSettings : SpriteLayerSettings {

    var stickerConfig: ImageStickerAsset? by ValueImp<ImageStickerAsset?>(null, ImageStickerAsset::class.java, RevertStrategy.PRIMITIVE, true, CONFIG)

    private var stickerXValue: Double by ValueImp(0.5, Double::class.javaObjectType, RevertStrategy.PRIMITIVE, false)
    private var stickerYValue: Double by ValueImp(0.5, Double::class.javaObjectType, RevertStrategy.PRIMITIVE, false)
    private var stickerSizeValue: Double by ValueImp(0.25, Double::class.javaObjectType, RevertStrategy.PRIMITIVE, false)
    private var stickerRotationValue: Float by ValueImp(0f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, false)
    private var hasInitialPositionValue: Boolean by ValueImp(false, Boolean::class.javaObjectType, RevertStrategy.PRIMITIVE, false)
    private var horizontalMirrored: Boolean by ValueImp(false, Boolean::class.javaObjectType, RevertStrategy.PRIMITIVE, false)
    private var colorMatrixValue: ColorMatrix? by ValueImp<ColorMatrix?>(null, null, RevertStrategy.PRIMITIVE, false)
    private var tintColorValue: Int by ValueImp(Color.TRANSPARENT, Int::class.javaObjectType, RevertStrategy.PRIMITIVE, false)
    private var inkColorValue: Int by ValueImp(Color.TRANSPARENT, Int::class.javaObjectType, RevertStrategy.PRIMITIVE, false)

    constructor(stickerConfig: ImageStickerAsset) : super() {
        this.stickerConfig = stickerConfig
    }

    protected constructor(parcel: Parcel) : super(parcel)

    override val isHorizontalFlipped: Boolean get() = horizontalMirrored
    override val inkColor: Int get() = inkColorValue
    override val tintColor: Int get() = tintColorValue

    /** Relative size of the sprite (relative to the short image side). */
    val stickerSize: Double get() = stickerSizeValue

    fun hasInitialPosition(): Boolean = hasInitialPositionValue

    /** Told the sticker's width / height; nothing in the stand-in reads it, so it is not kept. */
    fun setSerializeAspect(aspect: Double) {
    }

    override fun getStickerX(): Double = stickerXValue

    override fun getStickerY(): Double = stickerYValue

    override fun getStickerRotation(): Float = stickerRotationValue

    override fun setStickerRotation(stickerRotation: Float): ImageStickerLayerSettings {
        stickerRotationValue = stickerRotation
        dispatchEvent(POSITION)
        return this
    }

    override fun setPosition(x: Double, y: Double, angle: Float, size: Double): ImageStickerLayerSettings {
        hasInitialPositionValue = true
        stickerXValue = x
        stickerYValue = y
        stickerRotationValue = angle
        stickerSizeValue = size
        dispatchEvent(POSITION)
        dispatchEvent(PLACEMENT_INVALID)
        return this
    }

    override fun flipVertical(): ImageStickerLayerSettings {
        stickerRotationValue = (stickerRotationValue + 180) % 360
        horizontalMirrored = !horizontalMirrored
        dispatchEvent(POSITION)
        return this
    }

    override fun flipHorizontal(): ImageStickerLayerSettings {
        horizontalMirrored = !horizontalMirrored
        dispatchEvent(POSITION)
        return this
    }

    override fun getColorMatrix(): ColorMatrix = colorMatrixValue ?: ColorMatrix().also { colorMatrixValue = it }

    override fun setColorMatrix(colorMatrix: ColorMatrix?): ImageStickerLayerSettings {
        colorMatrixValue = colorMatrix
        dispatchEvent(COLOR_FILTER)
        return this
    }

    override fun setStickerTint(color: Int) {
        tintColorValue = color
        setColorMatrix(if (color == Color.TRANSPARENT) null else ColorMatrix().apply {
            setSaturation(0f)
            postConcat(ColorMatrix(floatArrayOf(
                0f, 0f, 0f, 0f, Color.red(color).toFloat(),
                0f, 0f, 0f, 0f, Color.green(color).toFloat(),
                0f, 0f, 0f, 0f, Color.blue(color).toFloat(),
                0f, 0f, 0f, Color.alpha(color) / 255f, 0f)))
        })
    }

    override fun setStickerInk(color: Int) {
        inkColorValue = color
        setColorMatrix(if (color == Color.TRANSPARENT) null else ColorMatrix().apply {
            setSaturation(0f)
            postConcat(ColorMatrix(floatArrayOf(
                Color.red(color) / 255f, 0f, 0f, 0f, 0f,
                0f, Color.green(color) / 255f, 0f, 0f, 0f,
                0f, 0f, Color.blue(color) / 255f, 0f, 0f,
                0f, 0f, 0f, Color.alpha(color) / 255f, 0f)))
        })
    }

    override fun layerCanvasMode(): Int? = 12

    override fun getLayerToolId(): String? = "imgly_tool_sticker_options"

    override fun createLayer(): LayerI = StickerGlLayer(stateHandler, this)

    companion object {
        const val CONFIG = "ImageStickerLayerSettings.CONFIG"
        const val COLOR_FILTER = "ImageStickerLayerSettings.COLOR_FILTER"
        const val POSITION = "ImageStickerLayerSettings.POSITION"
        const val EDIT_MODE = "ImageStickerLayerSettings.EDIT_MODE"
        const val PLACEMENT_INVALID = "ImageStickerLayerSettings.PLACEMENT_INVALID"
        const val STATE_REVERTED = "ImageStickerLayerSettings.STATE_REVERTED"

        @JvmField
        val CREATOR: Parcelable.Creator<ImageStickerLayerSettings> = object : Parcelable.Creator<ImageStickerLayerSettings> {
            override fun createFromParcel(source: Parcel) = ImageStickerLayerSettings(source)
            override fun newArray(size: Int): Array<ImageStickerLayerSettings?> = arrayOfNulls(size)
        }
    }
}
