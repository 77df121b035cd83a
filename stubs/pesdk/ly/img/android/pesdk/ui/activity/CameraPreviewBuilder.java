// Stand-in for the editor SDK's builder of the camera-preview intent: configures the given intent (already aimed at
// CameraPreviewActivity) with the SettingsList of the session.
package ly.img.android.pesdk.ui.activity;

import android.content.Intent;

import ly.img.android.pesdk.backend.model.state.manager.SettingsList;

public class CameraPreviewBuilder {
    private final ImgLyIntent imgLyIntent;

    public CameraPreviewBuilder(Intent intent) {
        imgLyIntent = ImgLyIntent.create(intent, CameraPreviewActivity.class);
    }

    public CameraPreviewBuilder setSettingsList(SettingsList settingsList) {
        imgLyIntent.setSettingsList(settingsList);
        return this;
    }
}
