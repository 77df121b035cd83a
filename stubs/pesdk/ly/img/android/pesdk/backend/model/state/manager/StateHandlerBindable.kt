// Stand-in for the editor SDK's contract of objects bound to a StateHandler (layers, operations, savers), with the
// `by stateHandlerResolve<T>()` delegate that looks a state model up on first use.
package ly.img.android.pesdk.backend.model.state.manager

import kotlin.reflect.KProperty

interface StateHandlerBindable {
    var stateHandler: StateHandler

    fun bindStateHandler(stateHandler: StateHandler) {
        this.stateHandler = stateHandler
    }

    /**
     * Delegate resolving the model of type T from [stateHandler] on first read. T comes from the type argument or the
     * property type; leave [typeHint] empty: the compiler creates the empty T array from which the class is taken.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> stateHandlerResolve(vararg typeHint: T): StateHandlerResolver<T> =
        StateHandlerResolver(this, typeHint.javaClass.componentType as Class<T>)
}

/** Same as the member [StateHandlerBindable.stateHandlerResolve], for callers that import it. */
@Suppress("UNCHECKED_CAST", "EXTENSION_SHADOWED_BY_MEMBER")
fun <T> StateHandlerBindable.stateHandlerResolve(vararg typeHint: T): StateHandlerResolver<T> =
    StateHandlerResolver(this, typeHint.javaClass.componentType as Class<T>)

class StateHandlerResolver<T>(private val bindable: StateHandlerBindable, private val type: Class<T>) {
    @Volatile
    private var value: T? = null

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T =
        value ?: bindable.stateHandler.getStateModel(type).also { value = it }
}
