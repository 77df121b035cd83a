// Stand-in for the editor SDK's generated event processor of this app module (SettingsList finds it reflectively
// as <imgly_pesdk_module_package>.IMGLYEvents). The stand-in editor dispatches no events, so init does nothing.
package london.secondscreen;

import ly.img.android.pesdk.backend.model.state.manager.EventHandlerInterface;
import ly.img.android.pesdk.backend.model.state.manager.SettingsList;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

public class IMGLYEvents implements EventHandlerInterface {
    public IMGLYEvents(StateHandler stateHandler) {}

    @Override
    public void init(SettingsList settingsList) {}
}
