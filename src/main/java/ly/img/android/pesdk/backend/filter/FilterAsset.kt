package ly.img.android.pesdk.backend.filter

import android.os.Parcel
import android.os.Parcelable
import kotlin.reflect.KProperty
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.model.config.AbstractAsset

/**
 * The description of an filter.
 *
 * To support the Configuration Property [FilterAsset.FilterConfigIntensity] in an filter extend
 * from this class.
 */
open class FilterAsset : AbstractAsset {

    /**
     * SetupInit instances add themselves here when created. The list is drained once on the first
     * draw.
     */
    private val setupBlocks = ArrayList<SetupInit<*>>()
    /**
     * Setting this to true again reruns glSetup only. The SetupInit blocks have already been
     * cleared and do not run again.
     */
    protected var needSetup = true

    /**
     * Creates a [FilterAsset] with the given id.
     */
    protected constructor(id: String) : super(id)

    override val configType: Class<out AbstractAsset>
        get() = FilterAsset::class.java

    /**
     * For enhance filter. The value between 0 and 1 to describe the default strength of the filter effect.
     */
    open val defaultIntensityValue = 1f
    /**
     * For enhance filter. The value between 0 and 1 to describe a neutral point fore the effect.
     * When the intensity value is equals the [neutralStartPoint], then no strength of the filter are applied.
     *
     * The default is 0.
     */
    open val neutralStartPoint = 0f

    /**
     * Are there an [FilterConfigIntensity] implemented?
     */
    fun hasIntensityConfig(): Boolean {
        // Subclasses opt in only by implementing the marker interface.
        return this is FilterConfigIntensity
    }


    /**
     * Runs all pending [SetupInit] blocks and [glSetup] on the first call,
     * then applies the filter through [onDrawTextureFiltered].
     *
     * Overwrite the [onDrawTextureFiltered] method to apply the filter effect to the given [texture]
     *
     * @see onDrawTextureFiltered
     * @see SetupInit
     */
    fun drawTextureFiltered(texture: GlTexture) {
        if (needSetup) {
            // The flag is cleared before the blocks run, so a throwing initializer is not retried
            // on the next draw.
            needSetup = false
            // SetupInit values are initialized before glSetup so that glSetup can read them.
            setupBlocks.forEach { it.init() }
            setupBlocks.clear()
            glSetup()
        }
        onDrawTextureFiltered(texture)
    }

    /**
     * Will be called the first time the filter should be drawn, befor [onDrawTextureFiltered].
     *
     * Use this method to initialize needed opengl resources like e.g. shader program.
     *
     * @see [drawTextureFiltered]
     */
    protected open fun glSetup() {
        // Overwrite youre glSetup Call here
    }

    /**
     * Overwrite this method to apply the filter effect to the given [texture].
     * Remember to prepare opengl stuff in [glSetup]
     *
     * @see drawTextureFiltered
     */
    open fun onDrawTextureFiltered(texture: GlTexture) {

    }

    override fun describeContents(): Int {
        return 0
    }

    // region Parcelable
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
    }

    protected constructor(parcel: Parcel) : super(parcel)

    /**
     * Meant as a property delegate, e.g. val x by SetupInit { ... }. _value is only set by init(),
     * so read it only after the first drawTextureFiltered call.
     */
    protected inner class SetupInit<T : Any>(internal var initializer: () -> T) {
        init {
            setupBlocks.add(this)
        }

        private var _value: Any? = null

        val value: T
            get() = _value as T

        operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
            return value
        }

        override fun toString(): String {
            return value.toString()
        }

        fun init() {
            _value = initializer()
        }
    }

    /**
     * Marker interface with no members; hasIntensityConfig checks for it.
     */
    interface FilterConfigIntensity

    companion object {

        const val NONE_FILTER_ID = "imgly_filter_none"
        /**
         * Shared instance whose base onDrawTextureFiltered draws nothing.
         */
        @JvmField
        val NONE_FILER = FilterAsset(NONE_FILTER_ID)


        // region static creator
        @JvmField
        val CREATOR: Parcelable.Creator<FilterAsset> = object : Parcelable.Creator<FilterAsset> {
            override fun createFromParcel(source: Parcel): FilterAsset {
                // This always rebuilds a plain FilterAsset, so subclasses need their own CREATOR.
                return FilterAsset(source)
            }

            override fun newArray(size: Int): Array<FilterAsset?> {
                return arrayOfNulls(size)
            }
        }
    }
}
