// Stand-in for the editor SDK's camera settings: where the camera writes its pictures (folder and file prefix).
package ly.img.android.pesdk.backend.model.state;

import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

import ly.img.android.pesdk.backend.model.constant.Directory;
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;

public class CameraSettings extends ImglySettings {
    public static final Parcelable.Creator<CameraSettings> CREATOR = new Parcelable.Creator<CameraSettings>() {
        @Override
        public CameraSettings createFromParcel(Parcel in) {
            return new CameraSettings(in);
        }

        @Override
        public CameraSettings[] newArray(int size) {
            return new CameraSettings[size];
        }
    };

    private String exportDir = null;
    private String exportPrefix = null;

    public CameraSettings() {
        super();
    }

    protected CameraSettings(Parcel in) {
        super(in);
        if (in != null) {
            exportDir = in.readString();
            exportPrefix = in.readString();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(exportDir);
        dest.writeString(exportPrefix);
    }

    /** Pictures go to the folder {@code folderName} in the public directory {@code directory}. */
    public CameraSettings setExportDir(Directory.EnvironmentDir directory, String folderName) {
        exportDir = new File(Environment.getExternalStoragePublicDirectory(directory.dir), folderName).getAbsolutePath();
        return this;
    }

    public CameraSettings setExportPrefix(String prefix) {
        exportPrefix = prefix;
        return this;
    }

    /** Another settings model of the holder (SettingsList or StateHandler) of these settings. */
    @SuppressWarnings("rawtypes")
    public <T extends Settings> T getSettingsModel(Class<T> settingsClass) {
        return getSettingsHolder().getSettingsModel(settingsClass);
    }
}
