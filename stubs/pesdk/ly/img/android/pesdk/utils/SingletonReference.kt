// Stand-in for the editor SDK's lazily created, destroyable singleton holder. `create` builds the value on first
// use (again after destroy); `onDestroy` (the optional first lambda) is run on the value when it is destroyed.
// Usable as a read-only property delegate.
package ly.img.android.pesdk.utils

import kotlin.reflect.KProperty

class SingletonReference<T>(private val onDestroy: ((T) -> Any?)? = null, private val create: () -> T) {
    private val lock = Any()
    @Volatile
    private var instance: Any? = UNSET

    @Suppress("UNCHECKED_CAST")
    val value: T
        get() = synchronized(lock) {
            if (instance === UNSET) instance = create()
            instance as T
        }

    fun exists(): Boolean = synchronized(lock) { instance !== UNSET }

    @Suppress("UNCHECKED_CAST")
    fun getIfExists(): T? = synchronized(lock) { if (instance === UNSET) null else instance as T }

    /** Drops the value (the next [value] creates a new one) and returns it, or null if none existed. */
    @Suppress("UNCHECKED_CAST")
    fun destroy(block: ((T) -> Unit)? = null): T? {
        val old = synchronized(lock) {
            val v = instance
            instance = UNSET
            v
        }
        if (old === UNSET) return null
        old as T
        onDestroy?.invoke(old)
        block?.invoke(old)
        return old
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = value

    private object UNSET
}
