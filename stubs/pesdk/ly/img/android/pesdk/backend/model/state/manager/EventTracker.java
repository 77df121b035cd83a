// Stand-in for the editor SDK's event tracker base class (an observable state kept in a SettingsList).
package ly.img.android.pesdk.backend.model.state.manager;

@SuppressWarnings("rawtypes")
public abstract class EventTracker extends StateObservable {
    public EventTracker() {
    }
}
