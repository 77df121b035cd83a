// Stand-in for the editor SDK's config map: an insertion-ordered, id-keyed collection of config items
// (assets, panel data, titles). The id is read from the item's getId()/id member.
package ly.img.android.pesdk.linker

class ConfigMap<T>(val type: Class<T>) : Iterable<T> {
    private val items = LinkedHashMap<String, T>()

    /** Adds (or replaces by id) an item; returns this map for chaining. */
    fun add(item: T): ConfigMap<T> {
        synchronized(items) { items[idOf(item)] = item }
        return this
    }

    operator fun get(id: String?): T? = synchronized(items) { items[id] }

    override fun iterator(): Iterator<T> = synchronized(items) { ArrayList(items.values) }.iterator()

    private fun idOf(item: T): String {
        val obj: Any = item ?: return "null"
        val id = try {
            obj.javaClass.getMethod("getId").invoke(obj)
        } catch (e: ReflectiveOperationException) {
            try {
                obj.javaClass.getField("id").get(obj)
            } catch (e: ReflectiveOperationException) {
                null
            }
        }
        return id?.toString() ?: obj.toString()
    }
}
