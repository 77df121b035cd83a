package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable

/**
 *
 * Save settings of the Photo Editor.
 *
 * @param parcel Restore the Settings from a Parcel.
 */
class PhotoEditorSaveSettings @JvmOverloads constructor(
  parcel: Parcel? = null
) : SaveSettings(parcel) {

  /**
   * How the controller should save the result of the Editor.
   */
  object SavePolicy {
    /**
     * Alias for [SaveSettings.SavePolicy.RETURN_ALWAYS_ONLY_OUTPUT].
     */
    @JvmField
    val RETURN_ALWAYS_ONLY_OUTPUT = SaveSettings.SavePolicy.RETURN_ALWAYS_ONLY_OUTPUT

    /**
     * Alias for [SaveSettings.SavePolicy.RETURN_SOURCE_OR_CREATE_OUTPUT_IF_NECESSARY].
     */
    @JvmField
    val RETURN_SOURCE_OR_CREATE_OUTPUT_IF_NECESSARY =
      SaveSettings.SavePolicy.RETURN_SOURCE_OR_CREATE_OUTPUT_IF_NECESSARY

    /**
     * Alias for [SaveSettings.SavePolicy.KEEP_SOURCE_AND_CREATE_ALWAYS_OUTPUT].
     */
    @JvmField
    val KEEP_SOURCE_AND_CREATE_ALWAYS_OUTPUT =
      SaveSettings.SavePolicy.KEEP_SOURCE_AND_CREATE_ALWAYS_OUTPUT

    /**
     * Alias for [SaveSettings.SavePolicy.KEEP_SOURCE_AND_CREATE_OUTPUT_IF_NECESSARY].
     */
    @JvmField
    val KEEP_SOURCE_AND_CREATE_OUTPUT_IF_NECESSARY =
      SaveSettings.SavePolicy.KEEP_SOURCE_AND_CREATE_OUTPUT_IF_NECESSARY

    /**
     * Alias for [SaveSettings.SavePolicy.RENDER_NOTHING_RETURN_SOURCE_AND_SETTINGS_LIST].
     */
    @JvmField
    val RENDER_NOTHING_RETURN_SOURCE_AND_SETTINGS_LIST =
      SaveSettings.SavePolicy.RENDER_NOTHING_RETURN_SOURCE_AND_SETTINGS_LIST
  }

  /**
   * Events constants for the [PhotoEditorSaveSettings]
   */
  object Event {
    /**
     * Dispatched when the export starts.
     */
    const val EXPORT_START = "EditorSaveSettings.EXPORT_START"

    /**
     * Dispatched when the export is done.
     */
    const val EXPORT_DONE = "EditorSaveSettings.EXPORT_DONE"

    /**
     * Dispatched when the size changes.
     */
    const val CHANGE_SIZE = "EditorSaveSettings.CHANGE_SIZE"

    /**
     * Dispatched when the output path changes.
     */
    const val OUTPUT_PATH = "EditorSaveSettings.OUTPUT_PATH"

    /**
     * Dispatched when the jpeg quality changes.
     */
    const val JPEG_QUALITY = "EditorSaveSettings.JPEG_QUALITY"
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<PhotoEditorSaveSettings> =
      object : Parcelable.Creator<PhotoEditorSaveSettings> {
        // Passes the parcel to SaveSettings so the saved values are restored. The no-argument
        // constructor passes null instead.
        override fun createFromParcel(source: Parcel): PhotoEditorSaveSettings =
          PhotoEditorSaveSettings(source)

        // Each entry is null until the framework fills it.
        override fun newArray(size: Int): Array<PhotoEditorSaveSettings?> =
          arrayOfNulls(size)
      }
  }
}
