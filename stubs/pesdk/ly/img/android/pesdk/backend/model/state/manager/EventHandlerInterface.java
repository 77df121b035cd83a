// Stand-in for the editor SDK's event processor contract (the generated IMGLYEvents class implements it).
package ly.img.android.pesdk.backend.model.state.manager;

public interface EventHandlerInterface {
    void init(SettingsList settingsList);
}
