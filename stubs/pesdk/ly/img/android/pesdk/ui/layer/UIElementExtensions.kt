// Stand-in for the editor SDK's UI element helper: adds all elements of a list to a collection and returns the list.
package ly.img.android.pesdk.ui.layer

fun <T> List<T>.alsoAddTo(collection: MutableCollection<in T>): List<T> {
    collection.addAll(this)
    return this
}
