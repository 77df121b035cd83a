// Stand-in for the editor SDK's Settings base class: a parcelable observable state that a SettingsList can carry.
package ly.img.android.pesdk.backend.model.state.manager;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("rawtypes")
public abstract class Settings<StateEnum extends Enum> extends StateObservable<StateEnum> implements Parcelable {

    public Settings() {
        super();
    }

    /** Restores the state from the parcel; a null parcel creates default settings. */
    protected Settings(Parcel in) {
        super(in);
    }

    /** Called after the settings are bound to a holder. No undo history is kept, so nothing is saved. */
    public void saveInitState() {
    }

    /** Whether any value differs from its default. */
    public boolean hasNonDefaults() {
        return false;
    }
}
