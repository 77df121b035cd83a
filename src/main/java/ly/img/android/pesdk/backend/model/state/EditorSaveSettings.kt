package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable

/**
 * export options
 */
@Deprecated(message = "Use PhotoEditorSaveSettings instead",
        replaceWith = ReplaceWith("PhotoEditorSaveSettings", "ly.img.android.pesdk.backend.model.state.PhotoEditorSaveSettings")
)
/**
 * Every behaviour comes from SaveSettings. This class only adds the Event names, policy aliases
 * and format codes.
 */
class EditorSaveSettings : SaveSettings {
    object Event {
        val OUTPUT_PATH: String = "EditorSaveSettings.OUTPUT_PATH"
        val JPEG_QUALITY = "EditorSaveSettings.JPEG_QUALITY"
        val CHANGE_SIZE = "EditorSaveSettings.CHANGE_SIZE"

        /**
         * Call this before you call unlock.
         * The rendering thread will wait until Event.EXPORT_DONE is called.
         */
        val EXPORT_START = "EditorSaveSettings.EXPORT_START"

        /**
         * After you resolved any export dialogs call this to continue exporting.
         */
        val EXPORT_DONE = "EditorSaveSettings.EXPORT_DONE"
    }


    object SavePolicy {
        /**
         * Delete all sources (the source image and all settings json files) when export
         * Then copy the outputPath file to the desired outputPath and return the record,
         * which declares sourcePath and outputPath with same values (const Values)
         */
        @JvmField
        val RETURN_ALWAYS_ONLY_OUTPUT = SaveSettings.SavePolicy.RETURN_ALWAYS_ONLY_OUTPUT

        /**
         * Render image only if there are changes.
         * If there are no changes, returns the SourceRecord with outputPath equal to sourcePath
         */
        @JvmField
        val RETURN_SOURCE_OR_CREATE_OUTPUT_IF_NECESSARY = SaveSettings.SavePolicy.RETURN_SOURCE_OR_CREATE_OUTPUT_IF_NECESSARY

        /**
         * Run the rendering thread to build the result image.
         * Then copy the outputPath file to the desired outputPath and return two records, one for
         * the source record and one for the rendered image. Both records are totaly indepented.
         */
        @JvmField
        val KEEP_SOURCE_AND_CREATE_ALWAYS_OUTPUT = SaveSettings.SavePolicy.KEEP_SOURCE_AND_CREATE_ALWAYS_OUTPUT

        /**
         * Render image only if there are changes.
         * If there are no changes, returns the SourceRecord with outputPath equal to sourcePath
         */
        @JvmField
        val KEEP_SOURCE_AND_CREATE_OUTPUT_IF_NECESSARY =
                SaveSettings.SavePolicy.KEEP_SOURCE_AND_CREATE_OUTPUT_IF_NECESSARY

        /**
         * Render nothing but return the SourceRecord and the SettingsList only.
         * You need to declare a new record["video"] or any other record["myData"]
         */
        @JvmField
        val RENDER_NOTHING_RETURN_SOURCE_AND_SETTINGS_LIST =
                SaveSettings.SavePolicy.RENDER_NOTHING_RETURN_SOURCE_AND_SETTINGS_LIST
    }

    /**
     * Creates a new SaveSettings
     */
    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    companion object {
        // Nothing in this class reads the AUTO, JPEG or PNG codes.
        @Deprecated("")
        const val AUTO = 0

        @Deprecated("")
        const val JPEG = 1

        @Deprecated("")
        const val PNG = 2

        // Needed so instances can be restored from a Parcel as EditorSaveSettings, not as the base
        // type.
        @JvmField
        val CREATOR: Parcelable.Creator<EditorSaveSettings> = object : Parcelable.Creator<EditorSaveSettings> {
            override fun createFromParcel(source: Parcel): EditorSaveSettings {
                return EditorSaveSettings(source)
            }

            override fun newArray(size: Int): Array<EditorSaveSettings?> {
                return arrayOfNulls(size)
            }
        }
    }
}
