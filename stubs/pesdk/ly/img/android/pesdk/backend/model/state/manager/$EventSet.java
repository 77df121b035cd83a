// Stand-in for the editor SDK's base of the generated event accessors: holds the registered objects, the names of
// the events already raised (initStates) and gives access to the state models of the bound StateHandler.
package ly.img.android.pesdk.backend.model.state.manager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

@SuppressWarnings("rawtypes")
public abstract class $EventSet {
    protected final Collection<String> initStates = new HashSet<>();
    private final List<Object> objects = new ArrayList<>();
    private StateHandler stateHandler;

    public synchronized void add(Object object) {
        objects.add(object);
    }

    public abstract String[] getSyncronEventNames();

    public abstract String[] getMainThreadEventNames();

    public void setHandler(StateHandler stateHandler) {
        this.stateHandler = stateHandler;
    }

    public <T extends StateObservable> T getStateModel(Class<T> stateClass) {
        if (stateHandler == null) {
            throw new IllegalStateException("Event set is not bound to a StateHandler");
        }
        return stateHandler.getStateModel(stateClass);
    }
}
