package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.exif.modes.ExifMode
import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.constant.Directory
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

/**
 * Settings that define the video export options.
 **/
class VideoEditorSaveSettings : ImglySettings {

    /**
     * The bit rate of the output video.
     * [TAKE_SOURCE_BIT_RATE] for the bit rate of the source video.
     * Default value is -1, which is [TAKE_SOURCE_BIT_RATE].
     */
    var bitRate: Int by ValueImp(TAKE_SOURCE_BIT_RATE, Int::class.javaObjectType, RevertStrategy.NONE, true)

    /**
     * The size of the output video.
     */
    var exportSize: ImageSize by ValueImp(TAKE_SOURCE_SIZE, ImageSize::class.java, RevertStrategy.NONE, true)

    /**
     * The format of the export video.
     */
    var exportFormat: String by ValueImp<String>(DEFAULT_MIME_TYPE, String::class.java, RevertStrategy.NONE, true)

    /**
     * This property describes the interval of key video frames within the video
     * file.
     */
    var iFrameIntervalInSeconds: Int by ValueImp(DEFAULT_I_FRAME_INTERVAL, Int::class.javaObjectType, RevertStrategy.NONE, true)

    /**
     * Whether fast trimming is allowed.
     */
    var allowFastTrim: Boolean by ValueImp(false, Boolean::class.javaObjectType, RevertStrategy.NONE, true)

    /**
     * The frame rate of the exported video.
     *
     * @see TAKE_SOURCE_FPS
     */
    @Suppress("DEPRECATION")
    @Deprecated("Frame rate converting is currently not supported")
    val exportFrameRate: Int by ValueImp(TAKE_SOURCE_FPS, Int::class.javaObjectType, RevertStrategy.NONE, true)

    /**
     * The exif mode, output path, save policy, export directory and prefix are not kept in this
     * object. They are written through to the shared SaveSettings, so they must be read back from
     * there.
     */
    fun setExifMode(exifMode: ExifMode) {
        saveSettings.exifMode = exifMode
    }

    fun setOutputFilePath(outputPath: String) {
        saveSettings.setOutputFilePath(outputPath)
    }

    fun setSavePolicy(savePolicy: SaveSettings.SavePolicy) {
        saveSettings.savePolicy = savePolicy
    }

    /** Set the export directory. See [SaveSettings.setExportDir] for more information. */
    fun setExportDir(path: String) {
        saveSettings.setExportDir(path)
    }

    /** Set the export directory. See [SaveSettings.setExportDir] for more information. */
    fun setExportDir(directory: Directory.EnvironmentDir, folderName: String) {
        // These overloads differ only in the directory type, and each one forwards to the matching
        // SaveSettings overload.
        saveSettings.setExportDir(directory, folderName)
    }

    /** Set the export directory. See [SaveSettings.setExportDir] for more information. */
    fun setExportDir(directory: Directory.EnvironmentDirApi19, folderName: String) {
        saveSettings.setExportDir(directory, folderName)
    }

    /** Set the export prefix. See [SaveSettings.setExportPrefix] for more information. */
    fun setExportPrefix(prefix: String) {
        saveSettings.setExportPrefix(prefix)
    }

    /**
     * The lookup is lazy, so the state model is only resolved on the first setter call and then
     * reused.
     */
    private val saveSettings: SaveSettings by lazy {
        getStateModel(SaveSettings::class.java)
    }

    /** @suppress */
    companion object {
        /** Use this value to take the dimension of the source video. */
        @JvmField
        val TAKE_SOURCE_SIZE: ImageSize = ImageSize.ZERO

        /** Use this value to take the bitrate of the source video. */
        const val TAKE_SOURCE_BIT_RATE = -1

        /** Use this value to take the fps of the source video. */
        const val TAKE_SOURCE_FPS = -1

        /**
         * This is given in seconds between key frames, so 2 means one key frame for every 2
         * seconds of video.
         */
        const val DEFAULT_I_FRAME_INTERVAL = 2


        /** The default mime type. Same as [MimeTypes.VIDEO_H264]. */
        const val DEFAULT_MIME_TYPE = MimeTypes.VIDEO_H264

        @JvmField
        val CREATOR: Parcelable.Creator<VideoEditorSaveSettings> = object : Parcelable.Creator<VideoEditorSaveSettings> {
            // Passing the parcel to the constructor restores the values declared with ValueImp.
            override fun createFromParcel(source: Parcel): VideoEditorSaveSettings = VideoEditorSaveSettings(source)

            override fun newArray(size: Int): Array<VideoEditorSaveSettings?> = arrayOfNulls(size)
        }
    }

    /** The supported mime types. */
    object MimeTypes {
        /** The h264 codec. */
        const val VIDEO_H264 = "video/avc"
        /** The google VP8 codec. */
        const val VIDEO_VP8 = "video/x-vnd.on2.vp8"
    }

    /**
     * See [ImglySettings.ImglySettings].
     */
    constructor(parcel: Parcel? = null) : super(parcel)
}
