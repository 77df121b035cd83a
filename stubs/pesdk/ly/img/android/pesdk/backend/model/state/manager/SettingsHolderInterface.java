// Stand-in for the editor SDK's settings holder contract (implemented by SettingsList and StateHandler).
package ly.img.android.pesdk.backend.model.state.manager;

import ly.img.android.Feature;
import ly.img.android.IMGLYProduct;

public interface SettingsHolderInterface {
    boolean hasFeature(Feature feature);

    <StateClass extends Settings> StateClass getSettingsModel(Class<StateClass> stateClazz);

    /** The product of the holder; holders that do not tell (SettingsList) answer UNKNOWN. */
    default IMGLYProduct getProduct() {
        return IMGLYProduct.UNKNOWN;
    }
}
