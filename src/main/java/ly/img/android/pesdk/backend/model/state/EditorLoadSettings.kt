package ly.img.android.pesdk.backend.model.state

import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import java.io.File
import kotlin.math.roundToInt
import ly.img.android.PESDK
import ly.img.android.R
import ly.img.android.pesdk.backend.decoder.ImageFileFormat
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.utils.BitmapFactoryUtils

/**
 * Editor load settings
 */
@Deprecated("Please use LoadSettings instead")
open class EditorLoadSettings : ImglySettings {

    companion object {
        /**
         * If there is an image preview needed this is the short edge length in dp of it.
         */
        @JvmField
        var PREVIEW_RESOLUTION_IN_DPI = 64

        /**
         * Fallback image for the parameterless getPreviewImage(). It is created once, when the
         * companion is initialised.
         */
        private val DEFAULT_IMAGE_SOURCE = ImageSource.create(R.drawable.imgly_filter_preview_photo)

        @JvmField
        val CREATOR: Parcelable.Creator<EditorLoadSettings> = object : Parcelable.Creator<EditorLoadSettings> {
            override fun createFromParcel(source: Parcel) = EditorLoadSettings(source)
            override fun newArray(size: Int): Array<EditorLoadSettings?> = arrayOfNulls(size)
        }
    }

    object Event {
        const val SOURCE_IMAGE = "EditorLoadSettings_SOURCE_IMAGE"
        const val SOURCE_IMAGE_INFO = "EditorLoadSettings_SOURCE_IMAGE_INFO"
        const val IMAGE_IS_BROKEN = "EditorLoadSettings_IMAGE_IS_BROKEN"
    }

    /**
     * These are resolved on first access, not during construction. Every property below forwards
     * to one of these two objects, and this class keeps no copy of the values.
     */
    private val settings by lazy { stateHandler.resolve<LoadSettings>() }
    private val state by lazy { stateHandler.resolve<LoadState>() }


    /**
     * The [Uri] which the Editor will use as a source image.
     */
    var imageSource: Uri?
        get() = settings.source
        set(value) { settings.source = value; isDeleteProtectedSource = true }

    /**
     * Get the [ImageFileFormat] of the source image.
     *
     * @return ImageFileFormat Always return non-null, use [ImageFileFormat.UNSUPPORTED] if the format is not supported.
     */
    val imageFileFormat: ImageFileFormat get() = state.imageSource?.imageFormat ?: ImageFileFormat.UNSUPPORTED

    /**
     * The rotation value by which the [imageSource] is rotated
     */
    val sourceAngle: Int
        get() = state.sourceSize.rotation

    /**
     * The aspect ratio of the [imageSource]
     */
    val imageAspect: Double
        get() = state.sourceSize.aspect.toDouble()

    /**
     * The width of the [imageSource] in pixels.
     */
    val realImageSourceWidth: Int
        get() = state.sourceSize.realWidth

    /**
     * The height of the [imageSource] in pixels.
     */
    val realImageSourceHeight: Int
        get() = state.sourceSize.realHeight

    /**
     * The height of the [imageSource] in pixels.
     */
    val sourceHeight: Int
        get() = state.sourceSize.height

    /**
     * The width of the [imageSource] in pixels.
     */
    val sourceWidth: Int
        get() = state.sourceSize.width

    /**
     * True only when the load state marks the source as BROKEN. Any other source type counts as
     * not broken.
     */
    val isSourceBroken: Boolean
        get() = state.sourceType === LoadState.SourceType.BROKEN

    /**
     * The imageSource setter always sets this to true. To end up with false, assign this after
     * imageSource.
     */
    var isDeleteProtectedSource: Boolean
        get() = settings.isDeleteProtectedSource
        set(deleteProtectedSource: Boolean) {
            settings.isDeleteProtectedSource = deleteProtectedSource
        }

    /**
     * This class holds no values of its own (everything lives in LoadSettings), so it never
     * reports non-default values.
     */
    override fun hasNonDefaults(): Boolean = false

    /**
     * Used by CREATOR when restoring from a Parcel.
     */
    protected constructor(parcel: Parcel) : super(parcel)

    /**
     * Constructor
     */
    constructor() : super()

    /**
     * Sets the image source for the editor.
     *
     * @param imagePath the path of the image you want to edit.
     */
    @Deprecated("", ReplaceWith("setImageSourcePath(imagePath, true)"))
    fun setImageSourcePath(imagePath: String): EditorLoadSettings {
        // A path set through this overload is always marked as protected from deletion.
        setImageSourcePath(imagePath, true)
        return this
    }

    /**
     * Returns the image preview as a [Bitmap]. The returned Bitmap will not be recycled.
     */
    @Deprecated("This method is removed without replacement")
    fun getPreviewImage(): Bitmap {
        return getPreviewImage(DEFAULT_IMAGE_SOURCE)
    }

    /**
     * Tries three sources in order: the loaded source, then the fallback at pixelLength square,
     * then a copy of NOTHING_BITMAP, so the result is never null. With density 2.0, pixelLength is
     * 128.
     */
    fun getPreviewImage(fallback: ImageSource): Bitmap {
        val density = PESDK.getAppResource().displayMetrics.density
        val pixelLength = (64 * density).roundToInt()

        var bitmap = state.imageSource?.getBitmap(pixelLength, pixelLength, false)
        if (bitmap == null) {
            bitmap = fallback.getBitmap(pixelLength, pixelLength, false)
        }
        if (bitmap == null) {
            // The copy is a separate, mutable ARGB_8888 bitmap, so the caller never gets the
            // shared NOTHING_BITMAP instance.
            bitmap = BitmapFactoryUtils.NOTHING_BITMAP.copy(Bitmap.Config.ARGB_8888, true)
        }
        return bitmap
    }

    /**
     * @param imagePath the path to the image
     * @return settings self
     * @deprecated use [setImageSource] instead
     */
    @Deprecated(
            message = "use setImageSource instead",
            replaceWith = ReplaceWith("setImageSource(Uri.fromFile(File(imagePath)), deleteProtectedSource)",
                    "android.net.Uri",
                    "java.io.File")
    )
    fun setImageSourcePath(imagePath: String, deleteProtectedSource: Boolean): EditorLoadSettings {
        // This only builds a file URI from the path. Whether the file exists is not checked here.
        val uri = Uri.fromFile(File(imagePath))
        setImageSource(uri, deleteProtectedSource)

        return this
    }

    /**
     * Sets the image source for the editor.
     * *
     *  @param imagePath the image you want to edit.
     *  @param deleteProtectedSource whether the source is protected from deletion
     * *
     *  @return settings self
     */
    fun setImageSource(imagePath: Uri, deleteProtectedSource: Boolean): EditorLoadSettings {
        setSource(imagePath, deleteProtectedSource)
        return this
    }

    /**
     * The default of true only applies when a caller leaves out the flag. Both public setters pass
     * it explicitly.
     */
    private fun setSource(source: Uri, deleteProtectedSource: Boolean = true): EditorLoadSettings {
        settings.setSource(source, deleteProtectedSource)
        return this
    }

    /**
     * For a broken source this is always false. Otherwise a chunk narrower or shorter than 2 px
     * counts as outside, and so does one that only touches an edge. For an image 100 px wide, left
     * = 100 is outside, while left = 99 with right = 101 is inside.
     */
    fun isRectOutsideTheRawImage(chunkRect: Rect): Boolean {
        return if (isSourceBroken) {
            false
        } else chunkRect.width() < 2
                || chunkRect.height() < 2
                || chunkRect.right <= 0
                || chunkRect.bottom <= 0
                || chunkRect.left >= realImageSourceWidth
                || chunkRect.top >= realImageSourceHeight
    }

    /**
     * Request if a valid image size detected.
     *
     * @return true if image is valid and has a size > 0, else false
     */
    fun hasSize(): Boolean {
        // False whenever the detected source size is zero.
        return !state.sourceSize.isZero
    }

    /**
     * Save the entire state properties of these settings to a Parcel.
     *
     * @param dest The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written. May be 0 or [ ][Parcelable.PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the base state is written, because this class adds no fields of its own.
        super.writeToParcel(dest, flags)
    }

    /**
     * Always returns 0
     *
     * @return 0
     */
    override fun describeContents(): Int = 0
}
