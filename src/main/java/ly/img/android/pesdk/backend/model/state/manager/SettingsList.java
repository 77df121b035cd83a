package ly.img.android.pesdk.backend.model.state.manager;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import ly.img.android.Feature;
import ly.img.android.IMGLYProduct;
import ly.img.android.PESDK;
import ly.img.android.R;
import ly.img.android.pesdk.backend.model.state.AssetConfig;

/**
 * This holds all {@link Settings} objects
 * for one editor instance.
 */

@SuppressWarnings("WeakerAccess")
public class SettingsList implements Parcelable, SettingsHolderInterface {

    public static final Parcelable.Creator<SettingsList> CREATOR = new Parcelable.Creator<SettingsList>() {
        @Override
        public SettingsList createFromParcel(Parcel source) {
            return new SettingsList(source);
        }

        @Override
        public SettingsList[] newArray(int size) {
            return new SettingsList[size];
        }
    };

    public static final Class<? extends EventHandlerInterface> EVENT_PROCESSOR_CLASS;

    static {
        // Resolved once, when the class is loaded. If no candidate class exists, the
        // RuntimeException below is thrown during class initialization, so SettingsList cannot be
        // used at all.
        EVENT_PROCESSOR_CLASS = SettingsList.getEventProcessorClass();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends EventHandlerInterface> getEventProcessorClass() {
        // Order matters: the module package is tried first, and the app's own package is only a
        // fallback. The first class found wins.
        String[] candidatePackageNamesForEvents = {
                PESDK.getAppResource().getString(R.string.imgly_pesdk_module_package),
                PESDK.getAppContext().getPackageName()
        };

        for (String candidateName : candidatePackageNamesForEvents) {
            String mainEventClassPath = candidateName + ".IMGLYEvents";
            try {
                return (Class<? extends EventHandlerInterface>) Class.forName(mainEventClassPath);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        throw new RuntimeException("Could not find class \"" + candidatePackageNamesForEvents[0] + ".PESDKEvents\" \n"
                + "Please add \"proguardFiles getDefaultProguardFile('proguard-android.txt'), 'proguard-rules.pro'\""
                + " to your build config and try again.\n" + "If this is not working add " + "\"-keep "
                + candidatePackageNamesForEvents[0] + ".PESDKEvents\" to your proguard rules");
    }

    protected Map<Class<? extends StateObservable>, StateObservable> settingsList;

    private final IMGLYProduct product;

    @Deprecated
    @kotlin.Deprecated(message = "Please use `new PhotoEditorSettingsList()` instead.")
    public SettingsList() {
        this(IMGLYProduct.PESDK);
    }

    protected SettingsList(IMGLYProduct product) {
        this.product = product;
        // The parcel constructor and the HashMap constructor replace this map, so only instances
        // built here use a concurrent map. A ConcurrentHashMap rejects null keys and values.
        settingsList = new ConcurrentHashMap<>();
        try {
            Constructor<?> constructorPESDKEvents = EVENT_PROCESSOR_CLASS.getConstructor(StateHandler.class);
            // The event processor is built with a null StateHandler and is not kept here. Only its
            // init(this) call has an effect on this list.
            EventHandlerInterface constructed = (EventHandlerInterface) constructorPESDKEvents.newInstance((StateHandler) null);
            constructed.init(this);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
    }

    protected SettingsList(IMGLYProduct product, HashMap<Class<? extends StateObservable>, StateObservable> settingsList) {
        this.product = product;
        this.settingsList = settingsList;
    }

    @SuppressWarnings("unchecked")
    protected SettingsList(Parcel source) {
        product = (IMGLYProduct) source.readSerializable();

        // This must read in the same order writeToParcel writes: product, then the temp File. The
        // file holds a marshalled Parcel made of an int count and then, for each entry, a class
        // and its Parcelable.
        Parcel tmp = Parcel.obtain();
        FileInputStream is = null;
        int count;

        try {
            File settingsFile = (File) source.readSerializable();
            if (settingsFile == null) {
                // The writer could not write the temp file, so no settings were passed.
                throw new IOException("No settings file in parcel");
            }
            is = new FileInputStream(settingsFile);

            // The file is read in 16 KB chunks until EOF, then unmarshalled in one piece.
            byte[] buffer = new byte[16384];

            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            while ((count = is.read(buffer, 0, buffer.length)) != -1) {
                byteArrayOutputStream.write(buffer, 0, count);
            }
            byteArrayOutputStream.flush();
            byte[] bytes = byteArrayOutputStream.toByteArray();

            tmp.unmarshall(bytes, 0, bytes.length);
            tmp.setDataPosition(0);

            int size = tmp.readInt();
            Map<Class<? extends StateObservable>, StateObservable> map = new HashMap<>(size);
            for (int i = 0; i < size; i++) {
                Class<? extends StateObservable> stateClazz = (Class<? extends StateObservable>) tmp.readSerializable();
                // A null class entry is skipped, and its Parcelable is not read.
                if (stateClazz != null) {
                    Settings stateObservable = tmp.readParcelable(stateClazz.getClassLoader());
                    map.put(stateClazz, stateObservable);
                }
            }
            settingsList = new HashMap<>(map);

            // Every object is bound first. Only after that are init states saved, so state set up
            // by onBind/onCreate, which may look up other models, is part of the saved initial
            // state.
            for (StateObservable stateObservable : map.values()) {
                stateObservable.onBind(this);
            }
            for (StateObservable stateObservable : map.values()) {
                if (stateObservable instanceof Settings) {
                    ((Settings) stateObservable).saveInitState();
                }
            }

            is.close();
        } catch (IOException e) {
            e.printStackTrace();
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException ignored) {
            }
            // On an IOException the list comes back empty, with no settings restored.
            settingsList = new HashMap<>();
        }

        // Recycled on both the success path and the failure path.
        tmp.recycle();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(product);

        Parcel tmp = Parcel.obtain();

        // The count is the size of the whole map, while only entries whose value is a Settings and
        // whose key is non-null are written below.
        tmp.writeInt(settingsList.size());
        for (Map.Entry<Class<? extends StateObservable>, StateObservable> stringSettingsEntry : settingsList
                .entrySet()) {
            if (stringSettingsEntry.getValue() instanceof Settings
                    && stringSettingsEntry.getKey() != null) {
                tmp.writeSerializable(stringSettingsEntry.getKey());
                tmp.writeParcelable(((Settings) stringSettingsEntry.getValue()), flags);
            }
        }

        OutputStream os = null;

        byte[] bytes = tmp.marshall();

        File settingsFile = null;
        try {
            // The marshalled bytes go to a temp file, and only the File reference goes into dest.
            // If the file cannot be written, a null File goes into dest instead.
            // The file is removed when the VM exits.
            settingsFile = File.createTempFile("settingsFile", "dump");
            settingsFile.deleteOnExit();

            os = new BufferedOutputStream(new FileOutputStream(settingsFile));
            os.write(bytes);
            os.close();
            dest.writeSerializable(settingsFile);
        } catch (IOException e) {
            e.printStackTrace();
            dest.writeSerializable(null);
        }
        tmp.recycle();
    }

    /**
     * Add an event tracker.
     *
     * @param eventTracker the event tracker that should be called
     * @return this setting
     * @see EventTracker
     */
    @SuppressWarnings("SameReturnValue")
    public SettingsList setEventTracker(EventTracker eventTracker) {
        // Keyed by the tracker's runtime class, so a second tracker of the same class replaces the
        // first one.
        settingsList.put(eventTracker.getClass(), eventTracker);
        eventTracker.onBind(SettingsList.this);
        return SettingsList.this;
    }

    /**
     * @return the asset config
     */
    public AssetConfig getConfig() {
        return getSettingsModel(AssetConfig.class);
    }

    /**
     * This method returns the config for the model
     *
     * @param modelClass The class of the Model were a config
     *                   is requested.
     * @return Config to dedicated Model
     */
    public synchronized <StateClass extends Settings> StateClass get(Class<StateClass> modelClass) {
        return getSettingsModel(modelClass);
    }

    /**
     * This method returns the config for the model
     *
     * @param modelClass The class of the Model were a config
     *                   is requested.
     * @return Config to dedicated Model
     */
    public synchronized <StateClass extends Settings> StateClass get(KClass<StateClass> modelClass) {
        return getSettingsModel(JvmClassMappingKt.getJavaClass(modelClass));
    }

    /**
     * check if the SettingsList Objects has the requires Feature
     */
    @Override
    public boolean hasFeature(Feature feature) {
        return product.hasFeature(feature);
    }

    /**
     * Returns the {@link Settings} of the given class.
     * If it doesn't exist inside this {@link SettingsList} it will be created.
     *
     * @param stateClazz The class of the Model were a managed data is requested.
     * @param <StateClass> The Type of the {@link Settings}
     *
     * @return The managed data container to the according {@link StateClass}.
     */
    @Override
    public <StateClass extends Settings> StateClass getSettingsModel(Class<StateClass> stateClazz) {
        return getStateModel(stateClazz);
    }

    /**
     * Returns the {@link StateObservable} of the given class.
     * If it doesn't exist inside this {@link SettingsList} it will be created.
     *
     * @param stateClazz The class of the Model were a managed data is requested.
     * @param <StateClass> The Type of the {@link StateObservable}
     *
     * @return The managed data container to the according {@link StateClass}.
     */
    @SuppressWarnings("unchecked")
    public synchronized <StateClass extends StateObservable>
    StateClass getStateModel(Class<StateClass> stateClazz) {
        // The translated request class is the one that gets instantiated. The translated key class
        // is the one used for lookup and storage.
        Class requestClass = StateHandler.translateClass(stateClazz);
        Class keyClass = StateHandler.translateToClassKey(stateClazz);

        if (stateClazz == null) {
            return null;
        }

        StateObservable stateObservable = settingsList.get(keyClass);
        if (stateObservable == null) {

            try {
                try {
                    // getConstructor throws NoSuchMethodException rather than returning null. The
                    // catch branch is therefore what reports a missing public no-arg constructor.
                    if (stateClazz.getConstructor() == null) {
                        throw new RuntimeException("StateClass: \"" + requestClass
                                + "\" has no default constructor");
                    }
                } catch (Exception e) {
                    throw new RuntimeException("StateClass: \"" + requestClass
                            + "\" has no default constructor");
                }

                stateObservable = (StateObservable) requestClass.newInstance();

                // Stored before onBind, so an onCreate that asks for this same class gets this
                // instance instead of creating another. The method is synchronized, and the lock
                // is reentrant.
                settingsList.put(keyClass, stateObservable);

                stateObservable.onBind(this);
                if (stateObservable instanceof Settings) {
                    ((Settings) stateObservable).saveInitState();
                }
                return (StateClass) stateObservable;

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Any failure during creation ends here, including the mixed-product
            // IllegalArgumentException thrown from onBind. The cause is only printed.
            throw new RuntimeException("For details of this error see the log output before");
        }
        return (StateClass) stateObservable;
    }
}
