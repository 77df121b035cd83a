/*
 * Builds and drives two chains of RoxOperation instances, one for preview and one for export, from
 * lists of operation classes. Each class is instantiated once and kept in instances, so the same
 * object can sit in both chains. On creation each operation gets the state handler, is registered
 * as a settings listener, and sends its dirty flags to this operator's callback. render hands off
 * to the head of the matching chain, which walks to its tail and renders back through the
 * predecessors. The chain must be set before render is called, otherwise render throws.
 */
package ly.img.android.pesdk.backend.operator.rox

import java.util.LinkedHashMap
import ly.img.android.opengl.canvas.GlObject
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

/**
 * Operator class handles the pipeline for one image processing
 */
class RoxOperator @JvmOverloads constructor(val stateHandler: StateHandler, val isHeadlessRenderer: Boolean = false)
    : GlObject(), RoxOperation.Callback {

    /**
     * Keyed by class in insertion order, so each operation class has one instance shared by the
     * preview and export chains.
     */
    private val instances = LinkedHashMap<Class<out RoxOperation>, RoxOperation>()
    private var first: RoxOperation? = null
    private var firstAtExport: RoxOperation? = null
    private var callback: Callback? = null

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    /**
     * Instances stay cached here after release; onRebound registers the same objects as listeners
     * again.
     */
    override fun onRelease() {
        for (it in instances) {
            it.value.releaseGlContext()
            stateHandler.unregisterSettingsEventListener(it.value)
        }
    }

    override fun onRebound() {
        super.onRebound()
        for (it in instances) {
            stateHandler.registerSettingsEventListener(it.value)
        }
    }

    /**
     * Renders an operation chain
     *
     * @param   isPreview   flag if it's a preview call.
     *
     * @throws RuntimeException if no operations are set
     */
    @Throws(RuntimeException::class)
    fun render(isPreview: Boolean) {
        (if (isPreview) first else firstAtExport)?.render(isPreview) ?: throw RuntimeException("Operator can't render, because it has no Operations")

    }

    /**
     * Only the head is cleared here; add resets each appended operation's next link as it builds
     * the new chain.
     */
    private fun setOperations(operations: Array<out Class<out RoxOperation>>, isForExport: Boolean) {
        if (isForExport)
            firstAtExport = null
        else
            first = null

        operations.forEach {
            add(getOrCreateOperationInstance(it), isForExport)
        }
    }

    /**
     * getOrPut creates through the no-argument constructor only on the first request for a class.
     */
    private fun getOrCreateOperationInstance(operationClass: Class<out RoxOperation>): RoxOperation {
        return instances.getOrPut(operationClass) {
            operationClass.newInstance().also {
                it.bindStateHandler(stateHandler)
                it.setCallback(this)
                it.isHeadlessRendered = isHeadlessRenderer
                stateHandler.registerSettingsEventListener(it)
            }
        }
    }

    /**
     * Sets the operations of the preview chain, in the given order.
     *
     * @param operations the Operations to chain, the first one being the start operation.
     */
    fun setOperations(vararg operations: Class<out RoxOperation>) = setOperations(operations, false)
    fun setExportOperations(vararg operations: Class<out RoxOperation>) = setOperations(operations, true)
    fun setExportOperationArray(operations: Array<Class<out RoxOperation>>) = setOperations(operations, true)


    /**
     * Resetting the next link first stops a reused instance from bringing its old successors
     * along. Setting the next link also sets the back link used for source requests and caching.
     * Example: setOperations(A, B) makes A the head, then A.last() is A, so A.nextOperation
     * becomes B.
     */
    private fun add(operation: RoxOperation, isExportOperation: Boolean) {
        if (isExportOperation) {
            operation.nextExportOperation = null
            val first = firstAtExport
            if (first == null) {
                firstAtExport = operation
            } else {
                first.lastAtExport().nextExportOperation = operation
            }
        } else {
            operation.nextOperation = null
            val first = first
            if (first == null) {
                this.first = operation
            } else {
                first.last().nextOperation = operation
            }
        }
    }

    /**
     * Every dirty operation is reported through the same onResultDirty, which does not say which
     * operation was flagged.
     */
    override fun onDirtyFlag(operation: RoxOperation) {
        callback?.onResultDirty()
    }

    /**
     * This is the interface to use a Callback feature for the Operator
     *
     */
    interface Callback {
        fun onResultDirty()
    }
}
