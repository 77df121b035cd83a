// Stand-in for the editor SDK's obtain/recycle contract of object recyclers.
package ly.img.android.pesdk.backend.model.chunk

interface StaticRecycleMethods<T> {
    fun obtain(): T

    fun recycle(obj: T)
}
