// Stand-in for the editor SDK's recyclable-object contract (objects chained into a RecyclerMark and recycled together).
package ly.img.android.pesdk.backend.model.chunk

interface Recyclable {
    /** The next object in the recycle chain; recycled together with this one. */
    var alsoRecyclable: Recyclable?

    fun recycle()

    fun onRecycle() {}
}
