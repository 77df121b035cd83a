// Stand-in for the editor SDK's ImglySettings: Settings whose values are kept by ValueImp property delegates.
// Values are stored for real (read, written, compared with their defaults, parcelled); there is no undo history.
package ly.img.android.pesdk.backend.model.state.manager

import android.os.Parcel
import java.lang.reflect.Modifier
import java.util.IdentityHashMap
import kotlin.reflect.KProperty
import ly.img.android.pesdk.backend.model.constant.RevertStrategy

abstract class ImglySettings : Settings<Enum<*>> {

    /** Values read from a parcel, by delegate key, until their delegates take them. */
    private var pendingValues: HashMap<String, Any?>? = null

    constructor() : super()

    constructor(parcel: Parcel?) : super(parcel) {
        if (parcel != null) {
            val count = parcel.readInt()
            val values = HashMap<String, Any?>(count)
            for (i in 0 until count) {
                val key = parcel.readString() ?: continue
                val bytes = parcel.createByteArray() ?: continue
                val tmp = Parcel.obtain()
                try {
                    tmp.unmarshall(bytes, 0, bytes.size)
                    tmp.setDataPosition(0)
                    values[key] = tmp.readValue(javaClass.classLoader)
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                } finally {
                    tmp.recycle()
                }
            }
            if (values.isNotEmpty()) pendingValues = values
        }
    }

    /** The StateHandler this settings object is bound to. */
    val stateHandler: StateHandler
        get() = settingsHandler ?: throw StateObservable.StateUnbindedException()

    /** Licence gate of the settings; settings without a licensed feature are always allowed. */
    open fun isAllowedWithLicensed(): Boolean = true

    /** Whether a value changed since the settings were created (no undo history: same as hasNonDefaults). */
    open fun hasChanges(): Boolean = hasNonDefaults()

    override fun hasNonDefaults(): Boolean = valueDelegates().any { it.second.isNonDefault() }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        val entries = ArrayList<Pair<String, ByteArray>>()
        for ((key, delegate) in valueDelegates()) {
            val tmp = Parcel.obtain()
            try {
                tmp.writeValue(delegate.value)
                entries.add(key to tmp.marshall())
            } catch (e: RuntimeException) {
                // A value that cannot be parcelled is left out; it comes back with its default.
            } finally {
                tmp.recycle()
            }
        }
        dest.writeInt(entries.size)
        for ((key, bytes) in entries) {
            dest.writeString(key)
            dest.writeByteArray(bytes)
        }
    }

    internal fun dispatchValueEvents(eventNames: Array<String>) {
        for (name in eventNames) dispatchEvent(name)
    }

    /** Hands restored values to delegates that exist by now. */
    internal fun applyPendingValues() {
        if (pendingValues == null) return
        valueDelegates()
    }

    /** All ValueImp delegates of this object with a stable key (declaring class + field name), in a stable order. */
    private fun valueDelegates(): List<Pair<String, ValueImp<*>>> {
        val list = ArrayList<Pair<String, ValueImp<*>>>()
        val seen = IdentityHashMap<ValueImp<*>, Boolean>()
        var c: Class<*>? = javaClass
        while (c != null && c != ImglySettings::class.java) {
            for (field in c.declaredFields.sortedBy { it.name }) {
                if (Modifier.isStatic(field.modifiers) || !ValueImp::class.java.isAssignableFrom(field.type)) continue
                field.isAccessible = true
                val delegate = field.get(this) as? ValueImp<*> ?: continue
                if (seen.put(delegate, true) == null) list.add(c.name + "." + field.name to delegate)
            }
            c = c.superclass
        }
        pendingValues?.let { pending ->
            for ((key, delegate) in list) {
                if (pending.containsKey(key)) delegate.value = pending.remove(key)
            }
            if (pending.isEmpty()) pendingValues = null
        }
        return list
    }

    /**
     * Property delegate holding one settings value. [type] is the value class (may be null), [revertStrategy] how it
     * would be reverted, [changeNotification] whether setting it dispatches [eventNames] through the settings.
     */
    class ValueImp<T>(
        private val default: T,
        private val type: Class<*>? = null,
        private val revertStrategy: RevertStrategy = RevertStrategy.PRIMITIVE,
        private val changeNotification: Boolean = true,
        private val eventNames: Array<String> = arrayOf()
    ) {
        constructor(
            default: T,
            type: Class<*>? = null,
            revertStrategy: RevertStrategy = RevertStrategy.PRIMITIVE,
            changeNotification: Boolean = true,
            eventName: String
        ) : this(default, type, revertStrategy, changeNotification, arrayOf(eventName))

        internal var value: Any? = default

        internal fun isNonDefault(): Boolean = value != default

        @Suppress("UNCHECKED_CAST")
        operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
            (thisRef as? ImglySettings)?.applyPendingValues()
            return value as T
        }

        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            val owner = thisRef as? ImglySettings
            owner?.applyPendingValues()
            this.value = value
            if (changeNotification && owner != null) owner.dispatchValueEvents(eventNames)
        }
    }
}
