// Stand-in for the editor SDK's resettable contract (objects reset when handed out again by a Recycler).
package ly.img.android.pesdk.backend.model.chunk

interface Resettable {
    fun reset()
}
