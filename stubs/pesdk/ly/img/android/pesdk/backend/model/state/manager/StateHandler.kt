// Stand-in for the editor SDK's StateHandler: the holder of all state models of one editor session. It adopts the
// Settings of a SettingsList, creates other models on first request, and forwards dispatched events to the
// registered EventListenerInterface listeners.
package ly.img.android.pesdk.backend.model.state.manager

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlin.reflect.KClass
import ly.img.android.Feature
import ly.img.android.IMGLYProduct
import ly.img.android.pesdk.backend.model.state.SaveSettings

class StateHandler(private val handlerProduct: IMGLYProduct, private val settingsList: SettingsList) : SettingsHolderInterface {

    /** A SettingsList without a product is the photo editor's (SettingsList() is a PESDK list). */
    constructor(settingsList: SettingsList) : this(IMGLYProduct.PESDK, settingsList)

    val id: Int = nextId.incrementAndGet()

    private val stateModels = ConcurrentHashMap<Class<*>, StateObservable<*>>()
    private val listeners = CopyOnWriteArrayList<Any>()

    init {
        synchronized(handlers) { handlers[id] = WeakReference(this) }
        for ((key, model) in settingsList.settingsList) {
            if (model is Settings<*>) stateModels[key] = model
        }
        // Bind all first, then save the init states, as SettingsList does.
        for (model in stateModels.values) model.onBind(this)
        for (model in stateModels.values) (model as? Settings<*>)?.saveInitState()
    }

    override fun getProduct(): IMGLYProduct = handlerProduct

    override fun hasFeature(feature: Feature): Boolean = handlerProduct.hasFeature(feature)

    /** The model of the given class; created (or taken from the SettingsList) and bound on first request. */
    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> getStateModel(stateClass: Class<T>): T {
        val key = translateToClassKey(stateClass)!!
        stateModels[key]?.let { return it as T }
        val model = (settingsList.settingsList[key] ?: translateClass(stateClass)!!.newInstance()) as StateObservable<*>
        stateModels[key] = model
        model.onBind(this)
        (model as? Settings<*>)?.saveInitState()
        return model as T
    }

    /** The model of the class with the given name, or null if there is no such class. */
    fun getStateModel(stateClassName: String): StateObservable<*>? {
        val clazz = try {
            Class.forName(stateClassName)
        } catch (e: ClassNotFoundException) {
            return null
        }
        return getStateModel(clazz) as? StateObservable<*>
    }

    override fun <StateClass : Settings<*>> getSettingsModel(stateClazz: Class<StateClass>): StateClass =
        getStateModel(stateClazz)

    operator fun <T : Any> get(stateClass: KClass<T>): T = getStateModel(stateClass.java)

    inline fun <reified T : Any> resolve(): T = getStateModel(T::class.java)

    /** The model of type T (no deferred lookup is needed: models are created on request). */
    inline fun <reified T : Any> retrieveLater(): T = getStateModel(T::class.java)

    /** Whether the (already created) model of the named class has non-default values. */
    fun hasModelNonDefaultValues(stateClassName: String): Boolean {
        val clazz = try {
            Class.forName(stateClassName)
        } catch (e: ClassNotFoundException) {
            return false
        }
        return (stateModels[translateToClassKey(clazz)!!] as? Settings<*>)?.hasNonDefaults() == true
    }

    fun hasModelNonDefaultValues(stateClass: Class<out Settings<*>>): Boolean =
        (stateModels[translateToClassKey(stateClass)!!] as? Settings<*>)?.hasNonDefaults() == true

    /** Whether any settings model changed. */
    fun hasChanges(): Boolean = stateModels.values.any { it is ImglySettings && it.hasChanges() }

    fun registerSettingsEventListener(listener: Any) {
        listeners.addIfAbsent(listener)
    }

    fun unregisterSettingsEventListener(listener: Any) {
        listeners.remove(listener)
    }

    fun dispatchEvent(event: String) {
        for (listener in listeners) {
            if (listener is EventListenerInterface) listener.onStateChangeEvent(event)
        }
    }

    /** A SettingsList holding the current Settings models of this handler. */
    fun createSettingsListDump(): SettingsList {
        val map = HashMap<Class<out StateObservable<*>>, StateObservable<*>>()
        for ((key, model) in stateModels) {
            @Suppress("UNCHECKED_CAST")
            if (model is Settings<*>) map[key as Class<out StateObservable<*>>] = model
        }
        return SettingsList(handlerProduct, map)
    }

    class StateHandlerNotFoundException(id: Int) : RuntimeException("No StateHandler with id $id")

    companion object {
        private val nextId = AtomicInteger(0)
        private val handlers = HashMap<Int, WeakReference<StateHandler>>()

        @JvmStatic
        fun findById(id: Int): StateHandler =
            synchronized(handlers) { handlers[id]?.get() } ?: throw StateHandlerNotFoundException(id)

        /** The class instantiated for a requested model class (the class itself). */
        @JvmStatic
        fun <T> translateClass(stateClass: Class<T>?): Class<out T>? = stateClass

        /** The key a model is kept under: every SaveSettings variant shares the SaveSettings key. */
        @JvmStatic
        fun translateToClassKey(stateClass: Class<*>?): Class<*>? =
            if (stateClass != null && SaveSettings::class.java.isAssignableFrom(stateClass)) SaveSettings::class.java else stateClass
    }
}
