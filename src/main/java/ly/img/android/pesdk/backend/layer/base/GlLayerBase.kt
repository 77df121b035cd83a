package ly.img.android.pesdk.backend.layer.base

import android.content.res.Resources

import ly.img.android.PESDK
import ly.img.android.pesdk.backend.model.chunk.Transformation
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.utils.ThreadUtils
import ly.img.android.pesdk.utils.TransformedMotionEvent
import kotlin.reflect.KProperty

/**
 * This is the base class for all OpenGL specific layers.
 *
 * @param stateHandler The state handler of the current editor session.
 */
abstract class GlLayerBase(stateHandler: StateHandler) : LayerBase(stateHandler) {

    protected var imageToScreenUITransformation: Transformation

    /**
     * The fields are marked volatile because postIdle changes them on the main thread while render
     * may be called from another thread.
     */
    @Volatile
    private var hasBusyRedrawRequest = false

    @Volatile
    private var renderIdle = true

    /**
     * Is this a headless renderer?
     */
    protected val isHeadlessRenderer: Boolean by lazy {
        // This is evaluated once. A preview display attached later does not change the result.
        showState.currentPreviewDisplay == null
    }

    private val postIdle = object : ThreadUtils.MainThreadRunnable() {

        // Runs after the posted redraw. If any render calls arrived while busy, they cause exactly
        // one more render. For example, three calls while busy result in one follow-up.
        override fun run() {
            renderIdle = true

            if (hasBusyRedrawRequest) {
                hasBusyRedrawRequest = false
                render()
            }
        }
    }

    val resources: Resources
        get() = PESDK.getAppResource()

    init {
        // This layer keeps its own instance. onWorldTransformationChanged updates it in place, so
        // existing references stay valid.
        imageToScreenUITransformation = showState.obtainWorldTransformation()
    }

    /**
     * Called when the World transformation has been changed.
     * Maybe it was scrolled or rotated.
     * Use it to update absolute view-screen positions.
     *
     * @param showState             The current show state.
     */
    open fun onWorldTransformationChanged(showState: EditorShowState) {
        val transformation = showState.obtainWorldTransformation()
        imageToScreenUITransformation.set(transformation)
        // The value was copied, so the pooled object can go back to the pool.
        transformation.recycle()
    }

    /**
     * Requests a redraw of the preview and, if this layer draws UI, of the UI overlay.
     * Requests made while a redraw is pending are merged into one follow-up redraw.
     */
    open fun render() {
        if (renderIdle) {
            renderIdle = false

            if (willDrawUi) {
                postInvalidateUi()
            }

            // Only the first request in a busy period reaches this point. Later requests just set
            // hasBusyRedrawRequest.
            showState.callPreviewDirty()
            ThreadUtils.postToMainThread(postIdle)
        } else {
            hasBusyRedrawRequest = true
        }
    }

    override fun doRespondOnClick(event: TransformedMotionEvent): Boolean {
        return false
    }

    /**
     * Simple helper to setup OpenGL variables in a list with variable names.
     * Probably not final solution.
     */
    inner class SetupInit<T>(internal var initializer: () -> T) {
        /**
         * The sentinel marks a value that init has not set yet. It stays distinct from a null
         * produced by initializer.
         */
        private var _value: Any? = UNINITIALIZED_VALUE
        val value: T
            get() = _value as T

        init {
            // The object registers itself so that glDrawLayer initializes it. setupBlocks must
            // exist first. SetupInit properties declared in subclasses meet this because the base
            // constructor has finished.
            setupBlocks.add(this)
        }

        operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
            return value
        }

        override fun toString(): String = value.toString()

        // hidden
        fun init() {
            // This runs on every setup, including after context loss, and replaces the previous
            // value.
            _value = initializer()
        }
    }

    abstract fun glSetup(): Boolean
    protected val setupBlocks: MutableList<SetupInit<*>> = ArrayList()
    override fun onMotionEvent(event: TransformedMotionEvent) {}

    object UNINITIALIZED_VALUE
}
