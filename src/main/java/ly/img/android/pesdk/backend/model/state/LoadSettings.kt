package ly.img.android.pesdk.backend.model.state

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

/**
 *
 * Contains the media input parameters for the [ly.img.android.pesdk.ui.activity.PhotoEditorActivity] and for the  [ly.img.android.pesdk.ui.activity.VideoEditorActivity].
 *
 * @see StateHandler.getStateModel
 */
open class LoadSettings : ImglySettings {

  /**
   * The image source uri, used to import the image.
   */
  var source by ValueImp<Uri?>(null, Uri::class.java, RevertStrategy.PRIMITIVE, changeNotification = false, eventName = Event.SOURCE)

  /**
   * Set the source uri to edit.
   *
   * @param source The uri to edit.
   * @param deleteProtectedSource If a file behind a protected source should be deleted after reading,
   * False if you delete this file your self.
   */
  fun setSource(source: Uri, deleteProtectedSource: Boolean): LoadSettings {
    // Both fields are set together, so a caller who changes the source must also decide whether
    // the file behind it is deleted. Returns this so calls can be chained.
    this.source = source
    this.isDeleteProtectedSource = deleteProtectedSource
    return this
  }

  /**
   * This switch sets the behavior to delete the file behind the uri after reading.
   */
  var isDeleteProtectedSource by ValueImp(true, changeNotification = false)

  constructor() {}

  protected constructor(parcel: Parcel) : super(parcel)

  /**
   * Always reports no non-default values, no matter which source is set.
   */
  override fun hasNonDefaults(): Boolean = false

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<LoadSettings> = object : Parcelable.Creator<LoadSettings> {
      override fun createFromParcel(source: Parcel): LoadSettings =
        LoadSettings(source)

      // The array starts filled with nulls for the framework to fill.
      override fun newArray(size: Int): Array<LoadSettings?> = arrayOfNulls(size)
    }
  }

  /**
   * Event constants for the [LoadSettings]
   */
  object Event {
    private const val CLASS = "LoadSettings"

    /**
     * Dispatched when the source uri changes.
     * @see LoadState
     */
    const val SOURCE = "$CLASS.SOURCE"

    internal const val STATE_REVERTED = "$CLASS.STATE_REVERTED"
  }
}
