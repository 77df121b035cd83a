// Stand-in for the editor SDK's photo editor settings list (a SettingsList for the PESDK product).
package ly.img.android.pesdk;

import android.os.Parcel;

import ly.img.android.IMGLYProduct;
import ly.img.android.pesdk.backend.model.state.manager.SettingsList;

public class PhotoEditorSettingsList extends SettingsList {

    public PhotoEditorSettingsList() {
        super(IMGLYProduct.PESDK);
    }

    protected PhotoEditorSettingsList(Parcel source) {
        super(source);
    }
}
