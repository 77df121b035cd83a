package ly.img.android.pesdk.backend.model.state

import ly.img.android.IMGLYProduct
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.decoder.VideoSource
import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.state.manager.ImglyState
import ly.img.android.pesdk.utils.ThreadUtils

/**
 *
 * This is used to check and observe the load state of the input source given by [LoadSettings]
 */
open class LoadState
/**
 * Constructs a new LoadState with the given LoadSettings.
 *
 * @param settings The LoadSettings containing the media input parameters.
 */ @JvmOverloads constructor(
  settings: LoadSettings? = null
) : ImglyState() {
  // When settings are passed in, both source getters return their stored value whatever the
  // product is.
  private val allowReadInfo = settings != null

  // Resolved on first use, so getStateModel is not called while the state is being built.
  private val settings by lazy { settings ?: getStateModel(LoadSettings::class.java) }

  /**
   * A [ImageSource] based on [LoadSettings.source]
   *
   * Will be null until [sourceType] is [SourceType.IMAGE].
   */
  var imageSource: ImageSource? = null
    // Without passed settings this hides the image source (null) unless the product is PESDK.
    // videoSource does the same for VESDK.
    protected set
    get() = if (allowReadInfo || product == IMGLYProduct.PESDK) {
      field
    } else {
      null
    }

  /**
   * A [VideoSource] based on [LoadSettings.source]
   *
   * Will be null until [sourceType] is [SourceType.VIDEO].
   */
  var videoSource: VideoSource? = null
    protected set
    get() = if (allowReadInfo || product == IMGLYProduct.VESDK) {
      field
    } else {
      null
    }

  /**
   * True while the source info is loading
   */
  private var isSourceInfoLoading = false

  /**
   * Indicated the given source type
   */
  var sourceType: SourceType = SourceType.UNKNOWN

  /**
   * Get the size of the current input media. Either the image or the video size.
   */
  val sourceSize: ImageSize
    get() = imageSource?.size ?: videoSource?.size ?: ImageSize.ZERO

  /**
   * Loads the source info in a worker thread once the editor is ready
   */
  protected fun loadSourceInfo(editorShowState: EditorShowState) {
    // Also skipped while a load is running, so repeated calls don't queue duplicate worker tasks.
    if (!editorShowState.isReady || isSourceInfoLoading) {
      return
    }

    isSourceInfoLoading = true
    ThreadUtils.worker.addTask(object : ThreadUtils.ReplaceThreadRunnable("ImageSourcePathLoad") {
      override fun run() {
        loadSourceInfo()
        // Sent after loadSourceInfo has already dispatched IS_READY.
        dispatchEvent(Event.SOURCE_INFO)
      }
    })
  }

  override fun onCreate() {
    super.onCreate()
  }

  /**
   * Loads the source info in the current thread
   */
  fun loadSourceInfo() {
    // With no source the type becomes BROKEN and this returns before IS_READY or IMAGE_IS_BROKEN
    // are sent.
    val source = settings.source ?: run {
      sourceType = SourceType.BROKEN
      isSourceInfoLoading = false
      return
    }

    ImageSource.create(source).also {
      if (it.isSupportedImage) {
        imageSource = it
        sourceType = SourceType.IMAGE
      }
    }
    // Video is only probed when the source is not a supported image.
    if (imageSource == null) {
      val videoSource = VideoSource.create(source)
      if (videoSource.isSupportedVideoContainer()) {
        this.videoSource = videoSource
        sourceType = SourceType.VIDEO
      }
      // The video source is kept even for an unsupported container. sourceType then stays UNKNOWN
      // until the check below.
      this.videoSource = videoSource
    }

    isSourceInfoLoading = false
    dispatchEvent(Event.IS_READY)
    // Runs after IS_READY: an unrecognised source is turned from UNKNOWN into BROKEN and reported.
    notifyIfSourceIsBrokenOrUnsupported()
  }

  private fun notifyIfSourceIsBrokenOrUnsupported() {
    if (sourceType == SourceType.UNKNOWN) {
      sourceType = SourceType.BROKEN
      dispatchEvent(Event.IMAGE_IS_BROKEN)
    }
  }

  /**
   * Test if the imageSource or the videoSource is fully loaded.
   */
  val isSourceInfoReady: Boolean
    get() = (sourceType != SourceType.UNKNOWN)

  /**
   * Events constants for [LoadState]
   */
  object Event {
    private const val CLASS = "LoadState"

    /**
     * Dispatched after the source info has been loaded in the worker thread.
     */
    const val SOURCE_INFO = "$CLASS.SOURCE_INFO"

    /**
     * Dispatched when loading the source info has finished.
     */
    const val IS_READY = "$CLASS.IS_READY"

    /**
     * Called when a image source could not be loaded by an import error, or because the format is not supported.
     */
    const val IMAGE_IS_BROKEN = "$CLASS.IMAGE_IS_BROKEN"
  }

  /**
   * The supported state types of a source.
   */
  enum class SourceType {
    UNKNOWN, BROKEN, IMAGE, VIDEO, MOTION_PHOTO,
  }
}
