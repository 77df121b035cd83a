package ly.img.android.pesdk.backend.model.state.manager;

import android.os.Parcel;
import android.util.Log;

import java.lang.ref.WeakReference;

import ly.img.android.Feature;
import ly.img.android.IMGLYProduct;
import ly.img.android.pesdk.utils.CallSet;
import ly.img.android.utils.ParcelGuard;

/**
 * Base class of observable states that are held by a {@link SettingsList} or a {@link StateHandler}.
 *
 * @see StateHandler
 * @see SettingsList
 * @see Settings
 */
public abstract class StateObservable<EventEnum extends Enum> {
    /**
     * A weak reference, so a model does not keep its holder alive. It starts empty, so
     * getSettingsHolder returns null until onBind runs.
     */
    private WeakReference<SettingsHolderInterface> settingsHolderWeakReference =
            new WeakReference<>(null);
    protected boolean isConfigObject = false;
    private EventCallSet eventCallSet = new EventCallSet();
    /**
     * UNKNOWN means the product is taken from the holder at bind time.
     */
    private IMGLYProduct product = IMGLYProduct.UNKNOWN;
    /**
     * Deprecated constructor, the given enum class is ignored.
     */
    @Deprecated
    public StateObservable(Class<? extends Enum> eventEnumClass) {
    }

    /**
     * Creates a new StateObservable
     */
    public StateObservable() {
    }

    @SuppressWarnings("SameParameterValue")
    protected StateObservable(Parcel in) {
        if (in != null) {
            // The guard and the product must be read in the same order writeToParcel writes them.
            ParcelGuard.startReadOf(getClass(), in);
            product = (IMGLYProduct) in.readSerializable();
        }
    }

    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("SameParameterValue")
    public void writeToParcel(Parcel dest, int flags) {
        ParcelGuard.startWriteOf(getClass(), dest);
        dest.writeSerializable(product);
    }

    /**
     * You can overwrite this method if the Settings is frozen.
     * It will prevent the system from adding callbacks to it.
     *
     * @return if the Settings is frozen
     */
    public boolean isFrozen() {
        return false;
    }

    protected void unBind() {
        settingsHolderWeakReference = new WeakReference<>(null);
    }

    protected void onBind(StateHandler source) {
        // A model whose product is still UNKNOWN adopts the handler's product. A known product
        // that differs throws, but the field has already been overwritten by then.
        IMGLYProduct previousProduct = this.product;
        this.product = source.getProduct();
        if (previousProduct != IMGLYProduct.UNKNOWN && this.product != previousProduct) {
            throw new IllegalArgumentException("Mixed Settings, found " + previousProduct + " Settings in " + this.product + " config");
        }

        settingsHolderWeakReference = new WeakReference<SettingsHolderInterface>(source);
        // onCreate runs before the model is registered as a settings event listener.
        onCreate();
        source.registerSettingsEventListener(this);
    }

    protected void onBind(SettingsHolderInterface source) {
        // A null source is ignored, and the model stays unbound.
        if (source != null) {
            IMGLYProduct previousProduct = this.product;
            this.product = source.getProduct();
            if (previousProduct != IMGLYProduct.UNKNOWN && this.product != previousProduct) {
                throw new IllegalArgumentException("Mixed Settings, found " + previousProduct + " Settings in " + this.product + " config");
            }

            // Only binding to a non-StateHandler holder marks this as a config object. The
            // StateHandler overload never sets it.
            isConfigObject = true;
            settingsHolderWeakReference = new WeakReference<>(source);
            onCreate();
        }
    }

    /**
     * Is called when this object has been bound to a settings holder
     */
    protected void onCreate() {
    }

    /**
     * This method adds the given {@link EventListenerInterface} to the {@link StateObservable}.
     * When the data has been changed the {@link EventListenerInterface} will be called.
     * Frozen objects do not accept callbacks.
     *
     * @param listener Is the listener that will be called if {@link #dispatchEvent(String)} was called
     * @see EventListenerInterface
     * @see #removeCallback(EventListenerInterface)
     */
    public synchronized void addCallback(EventListenerInterface listener) {
        // A frozen object silently ignores the new listener and only logs a warning.
        // removeCallback throws instead.
        if (isFrozen()) {
            Log.w("Settings", getClass().getName() + " Object is frozen and can not have an callback");
            return;
        }
        eventCallSet.add(listener);
    }

    /**
     * This method removed the given {@link EventListenerInterface} from the {@link StateObservable}.
     *
     * @param listener this is the eventListener that was given to {@link #addCallback(EventListenerInterface)}
     * @see #addCallback(EventListenerInterface)
     */
    public synchronized void removeCallback(EventListenerInterface listener) {
        if (isFrozen()) {
            throw new RuntimeException(getClass().getName() + " is frozen and can not have an callback");
        }
        eventCallSet.remove(listener);
    }

    /**
     * This call the {@link EventListenerInterface}
     * which was given to {@link #addCallback(EventListenerInterface)}
     *
     * @param event The event you would like to send ot the {@link EventListenerInterface#onStateChangeEvent(String)}
     */
    protected void dispatchEvent(String event) {
        if (isFrozen()) {
            return;
        }
        // The handler only gets events while the holder is a StateHandler; the local listeners
        // get them under any holder. The handler is notified before the local listeners.
        StateHandler settingsHandler = getSettingsHandler();
        if (settingsHandler != null) {
            settingsHandler.dispatchEvent(event);
        }
        eventCallSet.notifyPropertyChanged(event);
    }

    /**
     * Helper class that checks for an Feature
     *
     * @param requestedFeature {@link Feature} that is requested
     * @return returns <code>true</code> if the feature is part of the current product, else <code>false</code>
     */
    protected final boolean hasFeature(Feature requestedFeature) {
        return getProduct().hasFeature(requestedFeature);
    }

    /**
     * Returns the product of this StateObservable, or the product of its settings holder if it is unknown.
     *
     * @return the product
     */
    public final IMGLYProduct getProduct() {
        if (product != IMGLYProduct.UNKNOWN) {
            return product;
        }
        // When the product is UNKNOWN, this needs a bound holder. Otherwise getSettingsHolder
        // returns null here.
        return getSettingsHolder().getProduct();
    }

    protected StateHandler getSettingsHandler() {
        SettingsHolderInterface settingsHolder = getSettingsHolder();
        return settingsHolder instanceof StateHandler ? (StateHandler) settingsHolder : null;
    }

    protected boolean hasStateHandler() {
        SettingsHolderInterface settingsHolder = getSettingsHolder();
        return settingsHolder instanceof StateHandler;
    }

    /**
     * This methods returns either the {@link SettingsList}
     * or the {@link StateHandler} that holds this
     *
     * @return the {@link SettingsList} or the {@link StateHandler}
     */
    protected SettingsHolderInterface getSettingsHolder() {
        return settingsHolderWeakReference.get();
    }

    @SuppressWarnings("unchecked")
    public <StateClass extends StateObservable> StateClass getStateModel(Class<StateClass> stateClazz) throws StateUnbindedException {
        // Lookup order: a StateHandler first, then Settings subtypes through the holder, then a
        // SettingsList. Anything else gets a new, unbound and unstored instance.
        SettingsHolderInterface ref = settingsHolderWeakReference.get();
        if (ref == null) {
            throw new StateUnbindedException();

        } else if (ref instanceof StateHandler) {
            return ((StateHandler) ref).getStateModel(stateClazz);

        } else if (Settings.class.isAssignableFrom(stateClazz)) {
            return (StateClass) ref.getSettingsModel((Class<Settings>) stateClazz);

        } else if (ref instanceof SettingsList) {
            return ((SettingsList) ref).getStateModel(stateClazz);
        }

        try {
            return stateClazz.newInstance();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        // Reached only when that fallback instance could not be created.
        throw new StateUnbindedException();
    }

    public StateObservable getStateModel(String stateClazz) throws StateUnbindedException {
        SettingsHolderInterface ref = settingsHolderWeakReference.get();
        if (ref == null) {
            throw new StateUnbindedException();
        } else if (ref instanceof StateHandler) {
            return (((StateHandler) ref).getStateModel(stateClazz));
        }
        // Holders other than a StateHandler always yield null here.
        return null;
    }

    /**
     * Is true if the data in the requested Model has been changed since
     * creation time
     *
     * @param stateClazz The String representation of the model that is requested.
     * @throws StateUnbindedException
     */
    protected boolean hasModelNonDefaultValue(String stateClazz) throws StateUnbindedException {
        SettingsHolderInterface ref = settingsHolderWeakReference.get();
        if (ref == null) {
            throw new StateUnbindedException();
        } else if (ref instanceof StateHandler) {
            return (((StateHandler) ref).hasModelNonDefaultValues(stateClazz));
        }
        // Holders other than a StateHandler always report no changed values.
        return false;
    }

    /**
     * Is true if the data in the requested Model has been changed since
     * creation time
     *
     * @param stateClazz The class of the model that is requested.
     * @throws StateUnbindedException
     */
    protected boolean hasModelNonDefaultValue(Class<? extends Settings<?>> stateClazz) throws StateUnbindedException {
        SettingsHolderInterface ref = settingsHolderWeakReference.get();
        if (ref == null) {
            throw new StateUnbindedException();
        } else if (ref instanceof StateHandler) {
            return (((StateHandler) ref).hasModelNonDefaultValues(stateClazz));
        }
        // Same as above: false for any holder that is not a StateHandler.
        return false;
    }

    private static final class EventCallSet extends CallSet<EventListenerInterface> {
        /**
         * This method calls onStateChangeEvent() of all registered EventListenerInterface
         *
         * @param event The event that happened
         */
        public void notifyPropertyChanged(String event) {
            for (EventListenerInterface callback : this) {
                callback.onStateChangeEvent(event);
            }
        }
    }

    public static class StateUnbindedException extends RuntimeException {
        StateUnbindedException() {
            super("This stateClass model must be attach to a StateHandler before you can call this action");
        }
    }
}
