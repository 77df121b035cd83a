package ly.img.android.pesdk.backend.operator.rox.saver

import android.os.SystemClock
import kotlin.TypeCastException
import kotlin.reflect.KProperty
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.RecyclerMark
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.model.state.manager.StateHandlerBindable
import ly.img.android.pesdk.backend.operator.rox.RoxOperation
import ly.img.android.pesdk.backend.operator.rox.RoxSaveOperation
import ly.img.android.pesdk.backend.operator.rox.models.Request

/** Base class for saving images chunk by chunk */
abstract class AbstractRoxSaver(saveOperation: RoxSaveOperation) : StateHandlerBindable {

    /** When set, [doAChunkOfWork] processes only one chunk per call */
    var lowPriority: Boolean = false

    /**
     * True once [doAChunkOfWork] has initialized the setup blocks and called [startExport].
     */
    var isStarted: Boolean = false
        private set

    var iterationStep: Int = 0

    /**
     * True once [processChunk] has reported that the export is complete.
     */
    @Volatile
    var isFinished: Boolean = false
        private set

    private var previewTexture: GlTexture? = null

    private var saveOperation: RoxSaveOperation = saveOperation
    override var stateHandler: StateHandler = saveOperation.stateHandler

    /**
     * Called before each batch of chunks is processed by [doAChunkOfWork].
     */
    abstract fun startChunkBench()

    /**
     * Called after each batch of chunks is processed by [doAChunkOfWork].
     */
    abstract fun interruptChunkBench()

    /**
     * Called once before the first chunk is processed, after the setup blocks have been initialized.
     */
    abstract fun startExport()

    /**
     * Called once after the last chunk has been processed.
     */
    abstract fun finishingExport()


    /**
     * Processes one single chunk and returns true when the export is finished.
     * [iterationStep] counts the chunks processed before this call.
     */
    abstract fun processChunk(iterationStep: Int): Boolean

    /**
     * Stores the texture that the next call of [doAChunkOfWork] returns as preview.
     */
    fun updatePreviewTexture(glTexture: GlTexture) {
        previewTexture = glTexture
    }

    /** Requests the source texture of [area] at the given sampling */
    fun requestTile(area: MultiRect, sampling: Float = 1.0f): GlTexture {
        val returnCycle = RecyclerMark.obtain()

        return saveOperation.requestSourceAsTexture(
            Request.obtainIn(returnCycle).apply {
                this.setRegion(area)
                this.setIsPreviewMode(false)
                this.setSourceSampling(sampling)
            }).also {
            returnCycle.recycle()
        }
    }

    /**
     * Processes chunks until the export is finished, the time budget of one preview frame is used up,
     * or after a single chunk in low priority mode. Returns the latest preview texture, if any.
     */
    fun doAChunkOfWork(): GlTexture? {

        if (!isStarted) {
            isStarted = true
            iterationStep = 0


            // Setup blocks are initialized before startExport, so delegated values such as an
            // output path can be read there.
            setupBlocks.forEach { it.init() }
            startExport()
        }

        startChunkBench()
        // 33 ms is about one frame at 30 frames per second; chunks keep running until this time
        // has passed.
        val maxTime = 33 + SystemClock.uptimeMillis()
        // A do-while always processes at least one chunk per call, even in low priority mode or
        // when the budget is already spent.
        do {
            // The current count is passed, then incremented, so the first chunk receives 0.
            isFinished = processChunk(iterationStep++)
        } while (!isFinished && !lowPriority && maxTime >= SystemClock.uptimeMillis())
        interruptChunkBench()

        // Runs in the same call that saw processChunk report completion.
        if (isFinished) {
            finishingExport()
        }

        // Returns the texture and clears it, so each preview is handed out once; null when none
        // was stored since the last call.
        return previewTexture.also {
            previewTexture = null
        }
    }

    /**
     * Each SetupInit adds itself here when constructed; subclass properties are created after this
     * base class, so the list already exists.
     */
    private val setupBlocks: MutableList<SetupInit<*>> = mutableListOf()

    object UNINITIALIZED_VALUE

    protected inner class SetupInit<T>(initializer: () -> T) {
        init {
            setupBlocks.add(this)
        }

        internal var initializer = initializer
        /**
         * Until init() runs, this holds the sentinel rather than a value of T, so read value only
         * after init().
         */
        private var _value: Any? = RoxOperation.UNINITIALIZED_VALUE

        @Suppress("UNCHECKED_CAST")
        val value: T get() = if (_value == null) throw TypeCastException("null cannot be cast to non-null type T") else _value as T

        fun init() {
            this._value = initializer()
        }

        /**
         * Lets a SetupInit back a property through "by"; every read goes through value.
         */
        operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
            return value
        }

        override fun toString(): String {
            return value.toString()
        }
    }

    companion object {
        private const val TARGET_PREVIEW_FPS = 30
    }
}
