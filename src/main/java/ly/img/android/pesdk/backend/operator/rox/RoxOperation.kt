package ly.img.android.pesdk.backend.operator.rox

import android.graphics.Bitmap
import android.util.Log
import kotlin.math.max
import kotlin.reflect.KProperty
import ly.img.android.PESDK
import ly.img.android.opengl.canvas.GlObject
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.model.state.manager.StateHandlerBindable
import ly.img.android.pesdk.backend.operator.rox.models.Request
import ly.img.android.pesdk.backend.operator.rox.models.RequestI
import ly.img.android.pesdk.backend.operator.rox.models.RequestResult
import ly.img.android.pesdk.backend.operator.rox.models.Requested
import ly.img.android.pesdk.backend.operator.rox.models.ResultI
import ly.img.android.pesdk.backend.operator.rox.models.SourceResultI

/**
 * Abstract operation class for a common interface and call flow of operations on GPU
 */
abstract class RoxOperation protected constructor() : GlObject(), StateHandlerBindable {

    object UNINITIALIZED_VALUE

    /**
     * Lazily built value. Its initializer runs when render() first needs setup, and again after
     * onRelease(). Creating one registers it with its owning operation.
     */
    protected inner class SetupInit<T>(internal var initializer: () -> T) {

        init {
            setupBlocks.add(this)
        }

        private var _value: Any? = UNINITIALIZED_VALUE
        val value: T
            get() {
                // A null initializer result cannot satisfy a non-null T, so reading it fails here
                // rather than later at the caller.
                if (_value == null) {
                    throw TypeCastException("null cannot be cast to non-null type T")
                }
                @Suppress("UNCHECKED_CAST")
                return _value as T
            }

        override fun toString() = value.toString()
        fun init() {
            _value = initializer()
        }

        /**
         * Gets the value of the property for the given object.
         * @param thisRef the object for which the value is requested.
         * @param property the metadata for the property.
         * @return the property value.
         */

        operator fun getValue(thisRef: Any?, property: KProperty<*>): T = value
    }

    override lateinit var stateHandler: StateHandler

    var isHeadlessRendered = false
    protected val uiDensity: Float = PESDK.getAppResource().displayMetrics.density

    /**
     * Without a preview predecessor this follows the operation's own flag, so the start of a
     * chain can cache. Every operation after a non-caching one does not cache either.
     */
    protected var canCache = true
        get() {
            return field && prevOperation?.canCache != false
        }

    protected var isDirty = true
    private var needSetup = true
    protected var cache = RequestResult.obtain()
    protected var cachedRequest = Request.obtain()

    /**
     * Also sets the back link that requestSourceAnswer, canCache and isDirtyFor follow.
     */
    var nextOperation: RoxOperation? = null
        set(value) {
            value?.prevOperation = this
            field = value
        }

    private var prevOperation: RoxOperation? = null
    var nextExportOperation: RoxOperation? = null
        set(value) {
            value?.prevExportOperation = this
            field = value
        }

    private var prevExportOperation: RoxOperation? = null

    private var callback: Callback? = null

    private val sourceTextureId = -1

    override fun bindStateHandler(stateHandler: StateHandler) {
        super.bindStateHandler(stateHandler)
    }

    override fun onRelease() {
        // Makes the setup blocks and setup() run again and forces the next render to recompute.
        needSetup = true
        isDirty = true
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    /** Asks the previous Operation or Loader for their bitmap result.
     *
     * @param requestI the [RequestI] from that source.
     */
    protected open fun requestSourceAnswer(requestI: RequestI): SourceResultI {
        val request = requestI.asRequested()
        // Export requests pull from the export chain, preview requests from the preview chain.
        val prevOperation = if (request.isPreviewMode) this.prevOperation else this.prevExportOperation

        val result = prevOperation?.render(request)?.asSourceResult()
        // When the chosen predecessor is missing, this falls back to the preview predecessor. If
        // that is missing too, a NullPointerException is thrown.
        if (result == null) {
            Log.e("Error", "Missing previous operation for \"${javaClass.simpleName}\", please specify a start operation e.g. a loader or a content generator")
            return (this.prevOperation ?: throw NullPointerException()).render(request).asSourceResult()
        }
        return result
    }

    open fun requestSourceAsTexture(requestI: RequestI): GlTexture {
        val result = requestSourceAnswer(requestI)
        // The texture is taken before the source result is recycled.
        return result.asGlTexture().also { result.recycle() }
    }

    fun sourceTextureAsRequested(dependOn: Requested): GlTexture {
        val request = Request.generateSourceRequest(dependOn)
        return requestSourceAsTexture(request).also { request.recycle() }
    }

    fun requestSourceAsTexture(dependOn: Requested, block: (RequestI) -> Unit): GlTexture {
        val request = Request.generateSourceRequest(dependOn)
        block(request)
        return requestSourceAsTexture(request).also { request.recycle() }
    }

    open fun requestSourceAsBitmap(requestI: RequestI): Bitmap {
        val result = requestSourceAnswer(requestI)
        return result.asBitmap().also { result.recycle() }
    }

    /**
     * This function (from outside) takes all the already bound RequestI-s and
     * and searches for the result which can be send back
     *
     * call's [doOperation]
     *
     * @return the RequestResultI.obtain() function with any result inside
     */
    protected open fun render(requested: Requested): ResultI {
        // Runs every registered SetupInit before setup(), so setup() can read their values.
        if (needSetup) {
            needSetup = false
            setupBlocks.forEach {
                it.init()
            }
            setup()
        }

        // Obtained from a pool; the caller must recycle it.
        val result = RequestResult.obtain()
        if (isDirtyFor(requested)) {
            // Cleared before doOperation, so a flagAsDirty() raised during the work keeps the
            // operation dirty.
            isDirty = false
            // do work and write it into the result
            doOperation(requested, result)

            if (canCache && requested.isPreviewMode) {
                cache.set(result)
                cachedRequest.set(requested)
            }
        } else {
            result.set(cache)
        }

        return result
    }

    /**
     * Export requests always recompute. A preview request reuses the cache only when it equals
     * cachedRequest and no predecessor is dirty for it; that check recurses back to the start of
     * the chain.
     */
    protected open fun isDirtyFor(requested: Requested): Boolean = !canCache || isDirty || !requested.isPreviewMode || cache.isEmpty() || cachedRequest != requested || prevOperation?.isDirtyFor(requested) == true

    /**
     * This is the method which is used if this is the first operation in a chain
     * @param   isPreview   flag if it's a preview call.
     */
    fun render(isPreview: Boolean) {
        // Only the last operation of a chain builds the request, then pulls its input through its
        // predecessors.
        if ((if (isPreview) nextOperation else nextExportOperation) != null) {
            if (isPreview) {
                last().render(true)
            } else {
                lastAtExport().render(false)
            }
            return
        }
        val request = Request.obtain()
        request.setIsPreviewMode(isPreview)
        render(request).recycle()
        request.recycle()
    }

    /**
     * Performs the operation for [requested] and writes the output into [result].
     */
    protected abstract fun doOperation(requested: Requested, result: ResultI)

    open fun flagAsDirty() {
        isDirty = true
        callback?.onDirtyFlag(this)
    }

    /**
     * Follows nextOperation until it is null; with no successor this returns itself.
     */
    fun last(): RoxOperation {
        var op: RoxOperation = this
        do {
            val next = op.nextOperation ?: break
            op = next
        } while (true)
        return op
    }

    fun lastAtExport(): RoxOperation {
        var op: RoxOperation = this
        do {
            val next = op.nextExportOperation ?: break
            op = next
        } while (true)
        return op
    }

    protected abstract fun setup()

    private val setupBlocks = mutableListOf<SetupInit<*>>()

    protected abstract val estimatedMemoryConsumptionFactor: Float

    /**
     * Takes the largest factor of this operation and its preview predecessors. For example,
     * factors 1.5, 3 and 2 give 3.
     */
    protected fun getNecessaryMemory(): Float {
        var source: RoxOperation? = this
        var sourceMono = 0f
        do {
            val op = source ?: break
            sourceMono = max(sourceMono, op.estimatedMemoryConsumptionFactor)
            source = op.prevOperation
        } while (true)

        return sourceMono
    }

    override fun toString() = "RoxOperation{id=${this::class.java.name}}"

    interface Callback {
        fun onDirtyFlag(operation: RoxOperation)
    }

}
