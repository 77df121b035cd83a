/*
 * EditorActivity runs the photo editor screen and sends back what it produces. onCreate builds the
 * StateHandler first, then inflates the themed layout, and all tool navigation goes through the
 * UiStateMenu model. Saving either starts a background export or hands back the source unchanged.
 * onResultReady then builds an EditorSDKResult on a worker thread and, on the main thread, ends
 * the progress state, delivers the result and finishes the activity. The result goes out as a
 * broadcast when the intent named a broadcast action, otherwise as the activity result.
 */
package ly.img.android.pesdk.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import java.io.File;

import ly.img.android.pesdk.backend.model.EditorSDKResult;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.LoadSettings;
import ly.img.android.pesdk.backend.model.state.ProgressState;
import ly.img.android.pesdk.backend.model.state.SaveSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.operator.headless.RenderServiceDispatcher;
import ly.img.android.pesdk.backend.operator.rox.RoxSaveOperation;
import ly.img.android.pesdk.ui.all.R;
import ly.img.android.pesdk.ui.model.state.UiConfigMainMenu;
import ly.img.android.pesdk.ui.model.state.UiConfigTheme;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.MenuToolPanel;
import ly.img.android.pesdk.ui.utils.PermissionRequest;
import ly.img.android.pesdk.ui.widgets.ConfirmPopupView;
import ly.img.android.pesdk.utils.OrientationSensor;
import ly.img.android.pesdk.utils.ThreadUtils;

/**
 * The editor result is delivered either as activity result or, if a broadcast action is set,
 * as broadcast.
 */
public class EditorActivity extends ImgLyActivity {

    /**
     * Set in loadContentView, so any method using it must not run before the content view is
     * loaded.
     */
    private UiStateMenu menuState;
    boolean resultMode = false;
    /**
     * Root of the editor layout, used as the anchor for the confirm popup and to check whether
     * that popup should take the back press.
     */
    private View rootView;

    /**
     * Can override the theme.
     */
    public void loadContentView() {
        // The theme has to be set before setContentView so the layout inflates with it; the
        // inherited setTheme also rebuilds the default inflater and styled context from this
        // theme.
        setTheme(getStateHandler().getSettingsModel(UiConfigTheme.class).getTheme());
        setContentView(R.layout.imgly_activity_photo_editor);
        rootView = findViewById(R.id.rootView);
        getStateHandler().registerSettingsEventListener(this);
        menuState = getStateHandler().getStateModel(UiStateMenu.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before loadContentView, which reads the theme and the menu state from the state
        // handler.
        readStateHandler();
        loadContentView();
    }

    private void closeEditor() {
        // Closing without saving reports CANCELED but still carries the product, source URI and a
        // dump of the current settings.
        EditorSDKResult.Builder result = new EditorSDKResult.Builder(EditorSDKResult.Status.CANCELED);

        StateHandler stateHandler = getStateHandler();

        LoadSettings loadSettings = stateHandler.getSettingsModel(LoadSettings.class);

        result.setProduct(stateHandler.getProduct());
        result.setSourceUri(loadSettings.getSource());
        result.setSettingsList(getStateHandler().createSettingsListDump());

        setResult(result);
        finish();
    }

    /**
     * Delivers the result as broadcast, if a broadcast action is set, otherwise as activity result.
     * Can be overridden to handle the result differently.
     *
     * @param resultBuilder the result to deliver
     */
    public void setResult(EditorSDKResult.Builder resultBuilder) {
        // When a broadcast action is set, the status is not inspected and every result goes out as
        // a broadcast guarded by the optional permission.
        if (resultBroadcastAction != null) {
            Intent intent = resultBuilder.getIntent();
            intent.setAction(resultBroadcastAction);

            sendBroadcast(intent, resultBroadcastPermission);
        } else {
            // CANCELED maps to RESULT_CANCELED and both done statuses map to RESULT_OK; any other
            // status sets no activity result.
            switch (resultBuilder.getStatus()) {
                case CANCELED:
                    setResult(RESULT_CANCELED, resultBuilder.getIntent());
                    break;
                case DONE_WITHOUT_EXPORT:
                case EXPORT_DONE:
                    setResult(RESULT_OK, resultBuilder.getIntent());
                    break;
            }
        }
    }

    /**
     * Opens the initial tool configured in {@link UiConfigMainMenu}, if one is set.
     * Overwrite this function to change this behaviour.
     */
    protected void openForceTool() {
        // With no initial tool configured, the editor stays on the main menu.
        String initialTool = getStateHandler().getStateModel(UiConfigMainMenu.class).getInitialTool();
        if (initialTool != null) {
            menuState.openMainTool(initialTool);
        }
    }

    protected void onEnterMainMenu(LayerListSettings layerList) {
        // Clears the layer selection so that nothing stays selected on the main menu.
        layerList.setSelected(null);
    }

    protected void onAcceptClicked() {
        menuState.goBackwards(false);
    }

    protected void onCancelClicked() {
        menuState.goBackwards(true);
    }

    protected void onCloseClicked() {
        final StateHandler stateHandler = getStateHandler();
        // The editor closes without asking only when the source is delete-protected and nothing
        // has changed; otherwise it closes only if the popup is confirmed, and dismissing it keeps
        // the editor open.
        if (stateHandler.getSettingsModel(LoadSettings.class).isDeleteProtectedSource() && !stateHandler.hasChanges()) {
            closeEditor();
        } else {
            new ConfirmPopupView(this).setListener((isOk) -> {
                if (isOk) {
                    closeEditor();
                }
            }).show(rootView);
        }
    }

    protected void onExportRenderingStarts() {
        finish();
    }

    protected void onSaveClicked() {
        StateHandler stateHandler = getStateHandler();
        final LoadSettings loadSettings = stateHandler.getStateModel(LoadSettings.class);
        final SaveSettings saveSettings = stateHandler.getStateModel(SaveSettings.class);

        // If an export is needed, the render service is started with the broadcast target. Without
        // a broadcast action, progress starts here and the save callback hands the rendered URI to
        // onResultReady with hasExported true.
        if (saveSettings.isExportNecessary()) {
            RenderServiceDispatcher.startExport(this, stateHandler, resultBroadcastAction, resultBroadcastPermission);

            // In result mode we need finish the Activity to write the result into
            // the intent and send it to the outer world
            if (resultBroadcastAction == null) {
                stateHandler.getStateModel(ProgressState.class).notifyExportStart();
                saveSettings.saveResult((thisActivity, inputUri, resultUri) ->
                        onResultReady(inputUri, resultUri, saveSettings.getSavePolicy(), true)
                );
            }
        } else {
            // Without an export, the source is passed as both input and result. For example, under
            // RETURN_ALWAYS_ONLY_OUTPUT the two URIs are equal, so the source file is not deleted.
            Uri source = loadSettings.getSource();
            onResultReady(source, source, saveSettings.getSavePolicy(), false);
        }
    }

    @Override
    public void onBackPressed() {
        // The popup gets the back press first. On the main menu, back follows the close flow with
        // its confirmation; in a tool, it cancels if the tool allows that and otherwise accepts.
        if (!ConfirmPopupView.onBackPressed(rootView)) {
            if (menuState.getCurrentTool() instanceof MenuToolPanel) {
                menuState.notifyCloseClicked();
            } else {
                if (menuState.getCurrentTool().isCancelable()) {
                    menuState.notifyCancelClicked();
                } else {
                    menuState.notifyAcceptClicked();
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the release in onPause, so background encoding holds its low-priority claim
        // only while the editor is in the foreground.
        RoxSaveOperation.acquireLowPriorityBackgroundEncoding();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Also forwards the result to PermissionRequest so its pending requests receive the
        // answer.
        PermissionRequest.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onPause() {
        super.onPause();
        RoxSaveOperation.releaseLowPriorityBackgroundEncoding();
        // Stops orientation updates while the activity is not visible.
        OrientationSensor.getInstance().stop();
    }

    /**
     * Builds the result according to the save policy, delivers it and finishes the activity.
     *
     * @param resultUri  The uri of the result file
     * @param hasExported Whether the rendering has been exported
     * @param inputUri The source image of the rendering
     * @param savePolicy The used save policy
     */
    public void onResultReady(final Uri inputUri, final Uri resultUri, final SaveSettings.SavePolicy savePolicy, final boolean hasExported) {
        // The settings dump and the possible file delete run on a named sequenced worker task, off
        // the main thread.
        ThreadUtils.getWorker().addTask(new ThreadUtils.SequencedThreadRunnable("OnResultSaving") {
            @Override
            public void run() {
                final EditorSDKResult.Builder resultBuilder = new EditorSDKResult.Builder(
                        hasExported ? EditorSDKResult.Status.EXPORT_DONE : EditorSDKResult.Status.DONE_WITHOUT_EXPORT
                );
                resultBuilder.setSettingsList(getStateHandler().createSettingsListDump());

                // The policy decides which URIs the result carries: the first two policies give
                // both, the settings-list policy gives only the source, and the last two give only
                // the output.
                switch (savePolicy) {
                    case KEEP_SOURCE_AND_CREATE_ALWAYS_OUTPUT:
                    case KEEP_SOURCE_AND_CREATE_OUTPUT_IF_NECESSARY:
                        resultBuilder.setSourceUri(inputUri);
                        resultBuilder.setResultUri(resultUri);
                        break;
                    case RENDER_NOTHING_RETURN_SOURCE_AND_SETTINGS_LIST:
                        resultBuilder.setSourceUri(inputUri);
                        break;
                    case RETURN_ALWAYS_ONLY_OUTPUT:
                    // These policies return only the output. The file at the source path is
                    // deleted when it exists and is not the result, and the result of delete is ignored.
                    case RETURN_SOURCE_OR_CREATE_OUTPUT_IF_NECESSARY:
                        resultBuilder.setResultUri(resultUri);

                        // Delete source image.
                        if (inputUri != null && !inputUri.equals(resultUri)) {
                            File sourceFile = new File(inputUri.getPath());
                            if (sourceFile.exists()) {
                                sourceFile.delete();
                            }
                        }
                        break;
                    default:
                        // An unlisted policy throws on the worker, so no result is delivered and
                        // the activity does not finish from here.
                        throw new RuntimeException("Unsupported save policy");
                }

                // Ending progress, setting the result and finishing must happen on the main
                // thread, in that order, so the result is set before the activity finishes.
                runOnUi(new ThreadUtils.MainThreadRunnable() {
                    @Override
                    public void run() {
                        getStateHandler().getStateModel(ProgressState.class).notifyExportFinish();
                        setResult(resultBuilder);
                        finish();
                    }
                });
            }
        });
    }


}
