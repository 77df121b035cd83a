package ly.img.android.pesdk.backend.model

import android.content.Intent
import android.net.Uri
import java.lang.annotation.Retention
import java.lang.annotation.RetentionPolicy
import kotlin.annotation.AnnotationRetention
import kotlin.reflect.KProperty
import ly.img.android.IMGLY
import ly.img.android.IMGLYProduct
import ly.img.android.pesdk.backend.model.state.manager.SettingsList
import ly.img.android.pesdk.kotlin_extension.IntentHelper

/**
 * This respresent the result of the [PhotoEditorSDK].
 * It wrap an intent and gives convenience functions to access
 * the data behind it.
 *
 */

class EditorSDKResult(var intent: Intent) {

    /**
     * Each constant is a property delegate that reads and writes an extra of the wrapped intent
     * under id. Since no constant passes an id, each key is the constant name, for example
     * "RESULT_STATUS".
     */
    private enum class Extra private constructor(id: String? = null) {
        RESULT_STATUS,
        SETTINGS_LIST,
        SOURCE_URI,
        RESULT_URI,
        PRODUCT,
        ;

        var id = id ?: name

        inline operator fun <reified T> getValue(thisRef: EditorSDKResult, property: KProperty<*>): T {
            return IntentHelper.read(thisRef.intent, id, T::class) as T
        }

        inline operator fun <reified T> setValue(thisRef: EditorSDKResult, property: KProperty<*>, value: T) {
            IntentHelper.write(thisRef.intent, id, T::class, value)
        }
    }


    @Retention(RetentionPolicy.SOURCE)
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    private annotation class ToUpdate

    /**
     * The status of an Editor session.
     *
     * @see Status.CANCELED_BY_SYSTEM
     */
    enum class Status {
        /** When the user canceled the Editor session. */
        CANCELED,
        /** When the system canceled the Editor session. */
        CANCELED_BY_SYSTEM,
        /** The photo is not saved, but the user has finished the Editor.  */
        DONE_WITHOUT_EXPORT,
        /** When the PE.SDK triggered the export. */
        EXPORT_STARTED,
        /** When the export that was started earlier is done with some result. */
        EXPORT_DONE,
    }

    class Builder @JvmOverloads constructor(val status: Status, var intent: Intent = Intent()) {

        private var result: EditorSDKResult

        init {
            // The marker extra has to be set before the intent is wrapped.
            intent.putExtra(IS_IMGLY_RESULT_EXTRA, true)
            result = EditorSDKResult(intent)
            // The status is written immediately, so every built intent carries a status extra even
            // if changeStatus is never called.
            result.resultStatus = status
        }

        fun changeStatus(status: Status) {

            result.resultStatus = status
        }

        fun setProduct(value: IMGLYProduct) {
            result.product = value
        }

        fun setSourceUri(value: Uri?) {
            if (value != null) {
                // This also writes the legacy path extra. A file URI stores only its path and any
                // other URI stores its full string. A null value is ignored and leaves earlier
                // extras as they are.
                intent.putExtra(
                        LegacySupport.SOURCE_IMAGE_PATH,
                        if (value.isFileSchema()) value.path else value.toString()
                )
                result.sourceUri = value
            }
        }

        fun setResultUri(value: Uri?) {
            if (value != null) {
                // This uses the same legacy encoding as setSourceUri, and a null value is likewise
                // ignored.
                intent.putExtra(
                        LegacySupport.RESULT_IMAGE_PATH,
                        if (value.isFileSchema()) value.path else value.toString()
                )
                result.resultUri = value
            }
        }

        fun setSettingsList(value: SettingsList) {
            result.settingsList = value
        }

        private fun Uri.isFileSchema(): Boolean {
            return "file" == scheme
        }

    }

    init {
        // An intent without the marker extra, or with it set to false, is rejected. Builder always
        // sets the marker before it wraps the intent.
        if (!intent.getBooleanExtra(IS_IMGLY_RESULT_EXTRA, false)) {
            throw NotAnImglyResultException()
        }
    }

    /**
     * This Exception will thrown if the passed intent is not created from a [EditorSDKResult].
     */
    class NotAnImglyResultException : RuntimeException("This intent is not an EditorSDKResult.")

    /** Convenience method to call media scanner on image.
     */
    fun notifyGallery(to: Int) {
        /**
         * The flags are tested after inversion: bit 2 of to.inv() selects sourceUri and bit 1
         * selects resultUri. Flags are combined with `and`. For example, -2 and -3 gives -4, whose
         * inverse is 3, so both URIs are selected.
         */
        if (to.inv() and 2 != 0) {
            notifyUrlToGallery(sourceUri)
        }
        if (to.inv() and 1 != 0) {
            notifyUrlToGallery(resultUri)
        }
    }

    private fun notifyUrlToGallery(uri: Uri?) {
        // A null URI sends no broadcast.
        if (uri != null) {
            IMGLY.getAppContext().sendBroadcast(
                    Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            uri
                    )
            )
        }
    }

    /**
     * The source URI of the image
     */
    @ToUpdate
    var sourceUri: Uri? by Extra.SOURCE_URI
    internal set

    /**
     * The result URI of the image. This might change
     */
    @ToUpdate
    var resultUri: Uri? by Extra.RESULT_URI
        internal set

    var product: IMGLYProduct by Extra.PRODUCT
        internal set

    /**
     * The result status of the session
     */
    var resultStatus: Status by Extra.RESULT_STATUS
        internal set

    /**
     *  The result settings list with edits and filter from this session
     */
    var settingsList: SettingsList by Extra.SETTINGS_LIST
        internal set


    /**
     * This is evaluated once, on first access. URI changes made after that are not reflected.
     */
    val resultIsDifferentThenSource: Boolean by lazy {
        resultUri != sourceUri
    }

    /**
     * Bundle keys for the EditorSDKResult
     */
    companion object {
        /**
         * The static value of IS_IMGLY_RESULT_EXTRA, it has the only purpose of checking if the result is an imgly result.
         *
         * @see EditorSDKResult.NotAnImglyResultException()
         */
        const val IS_IMGLY_RESULT_EXTRA = "IS_IMGLY_RESULT"

        /** Flag value used for [EditorSDKResult.notifyGallery] */
        const val UPDATE_SOURCE = -0b11
        /** Flag value used for [EditorSDKResult.notifyGallery]  */
        const val UPDATE_RESULT = -0b10
    }

    @Deprecated("Wrap your intent with EditorSDKResult(intent) instead.")
    object LegacySupport {
        /** @see EditorSDKResult.sourceUri */
        const val SOURCE_IMAGE_PATH = "SOURCE_IMAGE_PATH"

        /** @see EditorSDKResult.resultUri */
        const val RESULT_IMAGE_PATH = "RESULT_IMAGE_PATH"

        /**
         * The enum name is used here, and it matches the extra key because no constant overrides
         * id.
         */
        @JvmField
        val SETTINGS_LIST = Extra.SETTINGS_LIST.name

        @JvmField
        val SOURCE_IMAGE_URI = Extra.SOURCE_URI.name

        @JvmField
        val RESULT_IMAGE_URI = Extra.RESULT_URI.name
    }
}
