package ly.img.android.pesdk.backend.model.state;

import android.net.Uri;
import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import ly.img.android.R;
import ly.img.android.opengl.canvas.GlObject;
import ly.img.android.pesdk.backend.decoder.ImageFileFormat;
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.exif.modes.ExifMode;
import ly.img.android.pesdk.backend.exif.modes.ExifModeCopyAll;
import ly.img.android.pesdk.backend.model.constant.Directory;
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings;
import ly.img.android.pesdk.backend.model.state.manager.SettingsList;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.operator.rox.RoxOperation;
import ly.img.android.pesdk.backend.operator.rox.RoxOperator;
import ly.img.android.pesdk.backend.views.GlGround;
import ly.img.android.pesdk.utils.ResourceUtils;
import ly.img.android.pesdk.utils.ThreadUtils;

/**
 * The will be used for export the Photo or Video.
 */
public class SaveSettings extends ImglySettings {
    public static final Parcelable.Creator<SaveSettings> CREATOR = new Parcelable.Creator<SaveSettings>() {
        @Override
        public SaveSettings createFromParcel(Parcel in) {
            return new SaveSettings(in);
        }

        @Override
        public SaveSettings[] newArray(int size) {
            return new SaveSettings[size];
        }
    };

    private OnResultSaved onResultSaved;
    private int jpegQuality = 80;
    private SavePolicy savePolicy = SavePolicy.RETURN_ALWAYS_ONLY_OUTPUT;
    private ExifMode exifMode;
    private String outputFolderPath = null;
    private String filePrefix = null;
    private String outputFilePath = null;
    /**
     * Volatile because it is written by notifyExportDone and polled by the GL export loop on
     * another thread.
     */
    private volatile Boolean isInExportMode = false;
    @FORMAT
    private int exportFormat = FORMAT.JPEG;
    @FORMAT
    private int determinedExportFormat = FORMAT.AUTO;
    private boolean alwaysUseImgLyEncoder = false;

    {
        // The very end of the initialisation of this object.
        onResultSaved = null;
    }

    protected SaveSettings(Parcel in) {
        super(in);
        if (in != null) {
            // The read order must match writeToParcel field by field. isInExportMode,
            // onResultSaved and determinedExportFormat are not parcelled and start at their
            // defaults.
            jpegQuality = in.readInt();
            // -1 is the marker for a null policy written by writeToParcel. Other values are
            // ordinals, so reordering SavePolicy breaks previously written parcels.
            int tmpValue = in.readInt();
            savePolicy = tmpValue != -1 ? SavePolicy.values()[tmpValue] : null;
            exportFormat = in.readInt();
            outputFolderPath = in.readString();
            filePrefix = in.readString();
            outputFilePath = in.readString();
            exifMode = in.readParcelable(ExifMode.class.getClassLoader());
            alwaysUseImgLyEncoder = in.readByte() != 0;
        } else {
            // A null parcel means fresh default settings, which copy all Exif data. A parcelled
            // instance takes exifMode from the parcel instead.
            exifMode = new ExifModeCopyAll();
        }
    }

    public SaveSettings() {
        this(null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass data is written first, matching the super(in) call in the parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeInt(jpegQuality);
        dest.writeInt(savePolicy == null ? -1 : savePolicy.ordinal());
        dest.writeInt(exportFormat);
        dest.writeString(outputFolderPath);
        dest.writeString(filePrefix);
        dest.writeString(outputFilePath);
        dest.writeParcelable(exifMode, flags);
        dest.writeByte((byte) (alwaysUseImgLyEncoder ? 1 : 0));
    }

    /**
     * Generate the File output path of the current export and also created the folder for it.
     *
     * @return the file path as string
     */
    public String generateOutputFilePath() {
        if (outputFilePath == null) {
            // Frozen settings cannot create a path, so the path must be generated before freezing.
            if (isFrozen()) {
                throw new RuntimeException("Frozen settings has no output file path. Please contact the PhotoEditorSDK Support.");
            }

            String fileFolder = outputFolderPath;
            String prefix = filePrefix;

            // Without a configured folder, the public DCIM directory is used.
            if (fileFolder == null) {
                File dcim = Environment
                        .getExternalStoragePublicDirectory(Directory.DCIM.dir);
                fileFolder = dcim.getAbsolutePath();
            }

            if (prefix == null) {
                prefix = "img_";
            }

            File folder = new File(fileFolder);
            if (!folder.exists()) {
                folder.mkdirs();
            }

            // The stored path has no extension. addExportFileExtension adds one from the current
            // format. Example: ".../DCIM/img_1700000000000" becomes
            // ".../DCIM/img_1700000000000.jpg".
            outputFilePath = folder.getAbsolutePath() + "/" + prefix + System.currentTimeMillis();
        } else {
            // Create the folder if this does not exist
            String filename = outputFilePath.substring(outputFilePath.lastIndexOf("/") + 1);
            File folderFile =
                    new File(
                            outputFilePath.substring(0, outputFilePath.length() - filename.length() - 1)
                    );

            if (!folderFile.exists()) {
                folderFile.mkdirs();
            }
        }

        return addExportFileExtension(outputFilePath);

    }

    private String addExportFileExtension(String filePath) {
        final String extension;

        switch (determinedExportFormat()) {
            case FORMAT.JPEG:
                extension = "jpg";
                break;
            case FORMAT.PNG:
                extension = "png";
                break;
            case FORMAT.VIDEO:
                extension = "mp4";
                break;
            default:
                // AUTO should never reach here, since determinedExportFormat resolves it.
                throw new RuntimeException("Can not determined auto export format");
        }


        // Split the output path into folder and file name
        String filename = outputFilePath.substring(outputFilePath.lastIndexOf("/") + 1);
        File folderFile =
                new File(
                        outputFilePath.substring(0, outputFilePath.length() - filename.length() - 1)
                );

        String name = filename;
        // Only a dot within the last 5 characters counts as an extension. "photo.jpeg" has dot 5
        // and length 10 (10 - 5 = 5), so it becomes "photo.jpg". "photo.backup" (12 - 5 = 7) and
        // "img_1700000000000" (no dot) keep their whole name, so ".jpg" is appended.
        int dotPos = filename.lastIndexOf(".");
        if (filename.length() - dotPos > 5) {
            // Did not find a proper extension prefix (is limited to max 4 digets atm.)
            dotPos = -1;
        }

        // A dot at index 0, as in ".png", is a hidden-file name and not an extension, so the name
        // is kept whole.
        if (dotPos >= 1) {
            name = filename.substring(0, dotPos);
        }

        return folderFile.getAbsolutePath()
                + "/"
                + name
                + "." + extension;
    }


    /**
     * Set the {@link ExifMode Exif Mode} this defined how the export will handle the metadata.
     *
     * @param exifMode the new exifMode
     */
    public SaveSettings setExifMode(ExifMode exifMode) {
        this.exifMode = exifMode;
        return this;
    }

    /**
     * See {@link FORMAT} for possible values.
     *
     * @return the selected format.
     */
    public int getExportFormat() {
        return exportFormat;
    }

    /**
     * This returns the export FORMAT that was selected by the user or by default.
     * It will be an of the {@link FORMAT} values.<br>
     * The {@link FORMAT#AUTO AUTO} will not returned by this method.
     * This will return the format which is a match for the input.<br>
     * this will also return the same file format as the input source is.
     *
     * @return an matched {@link FORMAT} value
     */
    public int determinedExportFormat() {
        int cachedValue = determinedExportFormat;
        // Check for video
        LoadState.SourceType inputType = getStateModel(LoadState.class).getSourceType();
        if (inputType == LoadState.SourceType.VIDEO) {
            cachedValue = FORMAT.VIDEO;
        }

        if (cachedValue == FORMAT.AUTO) {
            // See if a specific format was set.
            // The export format of the input format are ignored on video input
            int selectedFormat = exportFormat;
            // An explicit format is returned without being cached, so later changes to
            // exportFormat still take effect.
            if (selectedFormat != FORMAT.AUTO) {
                return selectedFormat;
            }

            // Check input format
            LoadState state = getStateModel(LoadState.class);
            if (state.getSourceType() == LoadState.SourceType.IMAGE) {
                ImageSource src = state.getImageSource();
                final ImageFileFormat format;

                // A null image source falls through to the default branch and exports as JPEG.
                if (src == null) {
                    // Load failed
                    format = ImageFileFormat.UNSUPPORTED;
                } else {
                    format = src.getImageFormat();
                }

                // Only PNG and GIF input keep a lossless format. All other inputs, including
                // UNSUPPORTED, become JPEG.
                switch (format) {
                    case PNG:
                    case GIF:
                        cachedValue = FORMAT.PNG;
                        break;
                    default:
                        cachedValue = FORMAT.JPEG;
                }
            } else {
                // Not an image input, so fall back to video
                cachedValue = FORMAT.VIDEO;
            }
        } else {
            // Cash the formal selected format
            determinedExportFormat = exportFormat;
        }

        // Caches the detected format so later calls skip source detection, until setExportFormat
        // resets it.
        determinedExportFormat = cachedValue;
        return cachedValue;
    }

    /**
     * This sets the format which is used for exporting.
     * The default is {@link FORMAT#JPEG}. {@link FORMAT#AUTO} will pick a best effort.
     *
     * @param exportFormat see {@link FORMAT} for allowed values.
     * @return this
     */
    public SaveSettings setExportFormat(@FORMAT int exportFormat) {
        this.exportFormat = exportFormat;
        // Resets the cached determined format as well, so the next determinedExportFormat call
        // works from the new value.
        this.determinedExportFormat = exportFormat;

        return this;
    }

    /**
     * Get the current set Exif mode.
     * See {@link #setExifMode(ExifMode)} for more information.
     */
    public ExifMode getExifMode() {
        return exifMode;
    }

    /**
     * Set the output path. Setting this will reset <br>
     * {@link #setExportDir(String) setExportDir(null)},
     * {@link #setExportDir(Directory.EnvironmentDir, String) setExportDir(null, null)},
     * {@link #setExportPrefix(String) setExportPrefix(null)}
     * to their default.
     *
     * @param outputFilePath the output path of the image
     * @return this
     * @see #setExportDir(String) setExportDir(String)
     * @see #setExportDir(Directory.EnvironmentDir, String) setExportDir(Directory.EnvironmentDir, String)
     * @see #generateOutputFilePath() get outputFilePath
     */
    public SaveSettings setOutputFilePath(String outputFilePath) {
        // An explicit path overrides folder and prefix, so both are cleared.
        this.filePrefix = null;
        this.outputFilePath = outputFilePath;
        this.outputFolderPath = null;

        dispatchEvent(Event.OUTPUT_PATH);
        return this;
    }

    /**
     * Get
     *
     * @return Jpeg quality
     */
    public int getJpegQuality() {
        return jpegQuality;
    }

    /**
     * Set the Jpeq quality
     *
     * @param jpegQuality          a value between 1-100
     * @param alwaysUseImgLyEncoder a flag do define if the jpeg should handled by the imgly encoder or not
     * @return this
     */
    public SaveSettings setJpegQuality(int jpegQuality, boolean alwaysUseImgLyEncoder) {
        // Stored as given, with no clamping to the documented 1-100 range.
        this.jpegQuality = jpegQuality;
        this.alwaysUseImgLyEncoder = alwaysUseImgLyEncoder;
        dispatchEvent(Event.JPEG_QUALITY);
        return this;
    }

    /**
     * Set the Jpeq quality
     *
     * @param jpegQuality a value between 1-100
     * @return this
     */
    public SaveSettings setJpegQuality(int jpegQuality) {
        setJpegQuality(jpegQuality, false);
        return this;
    }

    /**
     * Set the {@link SavePolicy} to define how the export should be handled.
     *
     * @param savePolicy the policy
     * @return this
     */
    public SaveSettings setSavePolicy(SavePolicy savePolicy) {
        this.savePolicy = savePolicy;
        return this;
    }

    /**
     * Start export the Image.<br>
     * The save path will be {@link #generateOutputFilePath()}.
     *
     * @param onImageSaved a callback when the export is done.
     */
    @Deprecated
    public void saveImage(OnImageSaved onImageSaved) {
        saveImage(onImageSaved, null);
    }

    /**
     * Start export the Image or the Video.<br>
     * The save path will be {@link #generateOutputFilePath()}.
     *
     * @param onResultSaved a callback when the export is done.
     */
    public void saveResult(OnResultSaved onResultSaved) {
        saveResult(onResultSaved, null);
    }

    public void notifyExportDone() {
        // With no stored callback (the own-GL-context path), only the flag and the event below are
        // handled. The callback runs later on the main thread.
        if (onResultSaved != null) {
            final Uri src = getStateModel(LoadSettings.class).getSource();
            final Uri output = Uri.fromFile(new File(generateOutputFilePath()));
            final StateHandler finalStateHandler = getSettingsHandler();

            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    onResultSaved.resultSaved(finalStateHandler, src, output);
                }
            });
        }
        // Clearing the flag ends the render loop in saveResult. EXPORT_DONE is dispatched after
        // it, so listeners see export mode already off.
        isInExportMode = false;
        dispatchEvent(Event.EXPORT_DONE);
    }

    /**
     * Start export the Image.<br>
     * The save path will be {@link #generateOutputFilePath()}.
     *
     * @param onImageSaved a callback when the export is done.
     * @param imageSaveProgress a callback with the progress is reported
     */
    public void saveImage(OnImageSaved onImageSaved, final ProgressState.OnImageSaveProgress imageSaveProgress) {
        // Adapts the deprecated callback. A null progress listener stays null rather than being
        // wrapped.
        final OnResultSaved onResultSaved = onImageSaved::imageSaved;

        ProgressState.OnResultSaveProgress onResultSaveProgress = imageSaveProgress == null ? null : imageSaveProgress::onImageSaveProgress;
        saveResult(onResultSaved, onResultSaveProgress);
    }

    /**
     * Start export the Image.<br>
     * The save path will be {@link #generateOutputFilePath()}.
     *
     * @param onResultSaved      a callback when the export is done.
     * @param resultSaveProgress a callback with the progress is reported
     */
    public void saveResult(OnResultSaved onResultSaved, final ProgressState.OnResultSaveProgress resultSaveProgress) {
        // Export mode is set and EXPORT_START dispatched before the path or renderer is touched.
        isInExportMode = true;
        dispatchEvent(Event.EXPORT_START);

        final EditorShowState state = getStateModel(EditorShowState.class);
        final GlGround ground = state.getCurrentPreviewDisplay();

        // Called before either branch so the output path, with its timestamp, is fixed at export
        // start. Later calls, such as in notifyExportDone, return the same path because
        // outputFilePath is now stored.
        generateOutputFilePath();

        if (ground != null) {
            // Generic case. Export operator already running and is accessable

            this.onResultSaved = onResultSaved;

            if (resultSaveProgress != null) {
                final ProgressState progressState = getStateModel(ProgressState.class);
                progressState.setOnResultSaveProgressCallback(resultSaveProgress);
            }

            ground.startExport();
        } else {
            // No preview display available, so export within an own GL context

            this.onResultSaved = null;

            // Gen OpenGl context
            ThreadUtils.acquireGlRender();
            GlObject.runWithGlContext(() -> {
                StateHandler handler = getSettingsHandler();
                // Without a handler there is no live editor, so a StateHandler is built from the
                // holding SettingsList. The source info must be loaded synchronously because the
                // operator needs it right away.
                if (handler == null) {
                    SettingsList list = (SettingsList) getSettingsHolder();
                    handler = new StateHandler(list);
                    // since we are standing outside of settings list, but need the source we load here synchronous.
                    handler.getStateModel(LoadState.class).loadSourceInfo();

                    // Render the overall Size of the image
                    handler.getStateModel(EditorShowState.class).setPreviewSize(0, 0, 1000, 1000);
                }

                // Create a new operator for export
                RoxOperator operator = new RoxOperator(handler, true);
                operator.setExportOperations(getExportOperatorClasses());

                if (resultSaveProgress != null) {
                    ProgressState progressState = handler.getStateModel(ProgressState.class);
                    progressState.setOnResultSaveProgressCallback(resultSaveProgress);
                }

                handler.getStateModel(ProgressState.class).notifyExportStart();
                // This loop only ends when isInExportMode turns false, which happens when
                // notifyExportDone runs during one of these renders. The flag is volatile so that
                // write is seen by this GL thread.
                do {
                    // In normal export you will check each render if it should continue
                    // but here we closed the editor before so we just check at the end of each run
                    operator.render(false);
                } while (isInExportMode);

                // Note: all this must done in the gl thread. otherwise they can be fetched to early
                final LoadSettings settings = handler.getStateModel(LoadSettings.class);
                final SaveSettings save = handler.getStateModel(SaveSettings.class);
                final Uri src = settings.getSource();
                final Uri output = Uri.fromFile(new File(save.generateOutputFilePath()));
                final StateHandler exportHandler = handler;
                // The callback always runs on the main thread, with the source Uri and the file
                // Uri of the output path fixed before rendering.
                ThreadUtils.runOnMainThread(() -> onResultSaved.resultSaved(exportHandler, src, output));
                ThreadUtils.saveReleaseGlRender();
            });
        }
    }

    /**
     * Get the Current Set {@link RoxOperation Operator} to export the image.
     *
     * @see #setExportFormat(int)
     */
    public Class<? extends RoxOperation>[] getExportOperatorClasses() {
        return ResourceUtils.recursiveClassArrayLoad(R.array.imgly_operator_export_stack, RoxOperation.class);
    }

    /**
     * If it should be rendered on your own risk with the ImgLYPipeline<br>
     * instead of original encoder.
     *
     * @return if the image should be rendert over the ImgLYPipeline
     */
    public boolean isAlwaysUseImgLyEncoder() {
        return alwaysUseImgLyEncoder;
    }

    /**
     * Current set SavePolicy.
     *
     * @return the set policy
     * @see #setSavePolicy(SavePolicy)
     */
    public SavePolicy getSavePolicy() {
        // For a delete-protected source, the RETURN_* policies are upgraded to their KEEP_*
        // counterparts, and the upgrade is stored in the field.
        // RENDER_NOTHING_RETURN_SOURCE_AND_SETTINGS_LIST passes through unchanged.
        if (getStateModel(LoadSettings.class).isDeleteProtectedSource()) {
            switch (savePolicy) {
                case KEEP_SOURCE_AND_CREATE_ALWAYS_OUTPUT:
                case KEEP_SOURCE_AND_CREATE_OUTPUT_IF_NECESSARY:
                    return savePolicy;
                case RETURN_ALWAYS_ONLY_OUTPUT:
                    savePolicy = SavePolicy.KEEP_SOURCE_AND_CREATE_ALWAYS_OUTPUT;
                    break;
                case RETURN_SOURCE_OR_CREATE_OUTPUT_IF_NECESSARY:
                    savePolicy = SavePolicy.KEEP_SOURCE_AND_CREATE_OUTPUT_IF_NECESSARY;
                    break;
            }
        }
        return savePolicy;
    }

    /**
     * Define the path where the the export image will stored.<br>
     * If this has not been executed the default is
     * {@link Environment#getExternalStoragePublicDirectory(String) Environment.getExternalStoragePublicDirectory(Directory.DCIM)}
     * <p>
     *
     * @param outputDir the new folder location
     * @return this
     * @see #setOutputFilePath(String) setOutputFilePath(String)
     */
    public SaveSettings setExportDir(final String outputDir) {
        // Clearing outputFilePath makes the next generateOutputFilePath build a new timestamped
        // name in this folder.
        this.outputFilePath = null;
        this.outputFolderPath = outputDir;

        dispatchEvent(Event.OUTPUT_PATH);
        return this;
    }

    public SaveSettings setExportDir(Directory.EnvironmentDir dir, String folder) {
        // The folder is resolved relative to the public directory of dir.
        File outputDir = new File(Environment.getExternalStoragePublicDirectory(dir.dir), folder);
        this.outputFilePath = null;
        this.outputFolderPath = outputDir.getAbsolutePath();

        dispatchEvent(Event.OUTPUT_PATH);
        return this;
    }

    public SaveSettings setExportDir(Directory.EnvironmentDirApi19 dir, String folder) {
        return setExportDir((Directory.EnvironmentDir) dir, folder);
    }

    /**
     * Define the file name prefix of the exported image.<br>
     * To define a path and a prefix, please use {@link #setOutputFilePath(String) setOutputFilePath(String)}.<br>
     * By default the prefix is "img_".
     *
     * @param filePrefix the file name prefix
     * @return this
     */
    public SaveSettings setExportPrefix(String filePrefix) {
        this.filePrefix = filePrefix;
        // Keeps the chosen folder but drops any fixed path, so the prefix takes effect on the next
        // generated name.
        this.outputFilePath = null;

        dispatchEvent(Event.OUTPUT_PATH);
        return this;
    }

    /**
     * This method should be called in only if the export is handled by a background thread.<br>
     * It notifies SaveSettings and other States like the {@link ProgressState} for StartExport.
     */
    public void notifyExportStartedInBackground() {
        // EXPORT_START_IN_BACKGROUND follows EXPORT_START, so listeners can tell the export was
        // delegated.
        isInExportMode = true;
        dispatchEvent(Event.EXPORT_START);
        dispatchEvent(Event.EXPORT_START_IN_BACKGROUND);
    }

    /**
     * This returns true if and export is running.
     *
     * @return true if and export is running.
     */
    public boolean isInExportMode() {
        return isInExportMode;
    }

    /**
     * Returns true if the editor will render something,
     *
     * @param dependsOnTrim true if trim states should be ignored
     * @return true if editor have some changes
     */
    public boolean hasOperations(boolean dependsOnTrim) {
        boolean hasEditsToApply = false;
        // Models are looked up by class name. With dependsOnTrim set, TrimSettings is left out of
        // the check.
        hasEditsToApply |= hasModelNonDefaultValue("ly.img.android.pesdk.backend.model.state.TransformSettings");
        hasEditsToApply |= hasModelNonDefaultValue("ly.img.android.pesdk.backend.model.state.FilterSettings");
        hasEditsToApply |= hasModelNonDefaultValue("ly.img.android.pesdk.backend.model.state.FocusSettings");
        hasEditsToApply |= hasModelNonDefaultValue("ly.img.android.pesdk.backend.model.state.ColorAdjustmentSettings");
        if (!dependsOnTrim) {
            hasEditsToApply |= hasModelNonDefaultValue("ly.img.android.pesdk.backend.model.state.TrimSettings");
        }
        hasEditsToApply |= hasModelNonDefaultValue(LayerListSettings.class);
        return hasEditsToApply;
    }

    /**
     * Returns true if an operator exporter should rendering the input and push
     * the pixels to the output file. Other wise it is possible to export using
     * processors that operating direct on the input file.
     *
     * @return true if pixel output export is needed.
     */
    public boolean isExportNecessary() {
        // Reads the field directly rather than getSavePolicy. The KEEP_* upgrade maps each policy
        // to one with the same result here, so the answer is the same.
        switch (savePolicy) {
            case RETURN_ALWAYS_ONLY_OUTPUT:
            case KEEP_SOURCE_AND_CREATE_ALWAYS_OUTPUT:
                return true;
            case RETURN_SOURCE_OR_CREATE_OUTPUT_IF_NECESSARY:
            case KEEP_SOURCE_AND_CREATE_OUTPUT_IF_NECESSARY:
                return hasOperations(false);
            case RENDER_NOTHING_RETURN_SOURCE_AND_SETTINGS_LIST:
                return false;
        }
        throw new RuntimeException("Unsupported save policy");
    }

    @Override
    public boolean hasNonDefaults() {
        // SaveSettings itself never counts as an edit.
        return false;
    }

    @Deprecated
    public interface OnImageSaved {
        /**
         * An interface that will be called when the export process done.
         *
         * @see #saveImage(OnImageSaved)
         */
        void imageSaved(StateHandler stateHandler, final Uri inputUri, final Uri outputUri);
    }

    public interface OnResultSaved {
        /**
         * An interface that will be called when the export process done.
         *
         * @see #saveResult(OnResultSaved)
         */
        void resultSaved(StateHandler stateHandler, final Uri inputUri, final Uri outputUri);
    }

    /**
     * This defines the handling of the export.<br>
     * It is possible to select between following options.
     * <ul>
     * <li>{@link #RETURN_ALWAYS_ONLY_OUTPUT}: This will always render any changes in the editor and return the new file</li>
     * <li>{@link #RETURN_SOURCE_OR_CREATE_OUTPUT_IF_NECESSARY}: This will only render when any changes in the editor have been made otherwise it will only return the source file</li>
     * <li>{@link #KEEP_SOURCE_AND_CREATE_ALWAYS_OUTPUT}: This will handle the export like <code>RETURN_ALWAYS_ONLY_OUTPUT</code> but will not delete the source</li>
     * <li>{@link #KEEP_SOURCE_AND_CREATE_OUTPUT_IF_NECESSARY}: This will handle the export like <code>RETURN_SOURCE_OR_CREATE_OUTPUT_IF_NECESSARY</code> but will not delete the source</li>
     * <li>{@link #RENDER_NOTHING_RETURN_SOURCE_AND_SETTINGS_LIST}: This will return the source and the settings list and will render nothing. and perform no IO operations</li>
     * </ul>
     */
    public enum SavePolicy {
        RETURN_ALWAYS_ONLY_OUTPUT,
        RETURN_SOURCE_OR_CREATE_OUTPUT_IF_NECESSARY,
        KEEP_SOURCE_AND_CREATE_ALWAYS_OUTPUT,
        KEEP_SOURCE_AND_CREATE_OUTPUT_IF_NECESSARY,
        RENDER_NOTHING_RETURN_SOURCE_AND_SETTINGS_LIST,
    }

    public static final class Event {
        /**
         * Prefix that keeps these event names distinct from other models' events.
         */
        private static final String CLASS = "EditorSaveSettings.";

        public static final String JPEG_QUALITY = CLASS + "JPEG_QUALITY";

        public static final String OUTPUT_PATH = CLASS + "OUTPUT_PATH";

        /**
         * This event will be occur when the input file has changes the image size.
         */
        public static final String CHANGE_SIZE = CLASS + "CHANGE_SIZE";

        /**
         * This is send to open and closed the export modal on the UI.
         *
         * @see #isInExportMode()
         * @see #notifyExportStartedInBackground()
         * @see #saveResult(OnResultSaved)
         * @see #saveImage(OnImageSaved, ProgressState.OnImageSaveProgress)
         * @see #notifyExportDone() ()
         */
        public static final String EXPORT_START = CLASS + "EXPORT_START";

        /**
         * This is only send if the export start is delegated to a service.
         * If this event is received ignore any {@link #EXPORT_START} and {@link #EXPORT_DONE} who come directly.
         *
         * @see #notifyExportStartedInBackground()
         * @see #saveResult(OnResultSaved)
         * @see #saveImage(OnImageSaved, ProgressState.OnImageSaveProgress)
         * @see #notifyExportDone() ()
         */
        public static final String EXPORT_START_IN_BACKGROUND = CLASS + "EXPORT_START_IN_BACKGROUND";

        /**
         * This is send to open and closed the export modal on the UI.
         *
         * @see #isInExportMode()
         * @see #notifyExportStartedInBackground()
         * @see #saveResult(OnResultSaved)
         * @see #saveImage(OnImageSaved, ProgressState.OnImageSaveProgress)
         * @see #notifyExportDone() ()
         */
        public static final String EXPORT_DONE = CLASS + "EXPORT_DONE";
    }

    /**
     * Source retention: these are plain int constants checked only at compile time and stored as
     * ints in parcels.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FORMAT {
        /**
         * This will try to create an export that fits to input  the input file.<br/>
         * On multimedia input this will <b>ALWAYS</b> return a video.<br/>
         * On photo input this will return an image in the same format as the input is, but it will use as minimum {@link #FORMAT#JPEG JPEG}<br/>
         * To Force to get a Jpeg then the input is for example a gif use the format {@link #FORMAT#JPEG JPEG}
         */
        int AUTO = 0;

        /**
         * This will force to create a lossy encoded JPEG.<br/>
         * If this will be applied to a multimedia input the output will <b>ALWAYS</b> be an video in {@link #FORMAT#VIDEO VIDEO} format.
         */
        int JPEG = 1;

        /**
         * This will force to create a lossless encoded PNG.<br/>
         * If this will be applied to a multimedia input the output will <b>ALWAYS</b> be an video in {@link #FORMAT#VIDEO VIDEO} format.
         */
        int PNG = 2;

        /**
         * This defines that one video will be returned. e.g. after exporting.<br/>
         */
        int VIDEO = 3;
    }
}
