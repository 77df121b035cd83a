// Stand-in for the editor SDK's layer list: the ordered layer settings of an editor session (drawn first to last) and
// the selected one. Bound to a StateHandler it holds the watermark layer, which the licence check keeps in force.
// The layer list is not parcelled.
package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import java.util.concurrent.CopyOnWriteArrayList
import ly.img.android.pesdk.backend.layer.WatermarkGlLayer
import ly.img.android.pesdk.backend.layer.base.LayerI
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

open class LayerListSettings : ImglySettings {
    private val layers = CopyOnWriteArrayList<LayerSettings>()
    private var selected: LayerSettings? = null

    constructor() : super()

    protected constructor(parcel: Parcel?) : super(parcel)

    override fun onBind(stateHandler: StateHandler) {
        super.onBind(stateHandler)
        if (layers.none { it is WatermarkSettings }) {
            layers.add(WatermarkSettings().also { it.bindTo(stateHandler) })
        }
    }

    /** The layer settings in drawing order. */
    val layerSettingsList: List<LayerSettings> get() = layers

    fun getSelected(): LayerSettings? = selected

    fun setSelected(layerSettings: LayerSettings?) {
        if (selected === layerSettings) return
        selected?.isInEditMode = false
        selected = layerSettings
        layerSettings?.isInEditMode = true
        dispatchEvent(Event.SELECTED_LAYER)
    }

    /** The layer that receives touches: the selected one. */
    fun getActive(): LayerSettings? = selected

    /** The RGBA clear color behind the image. */
    fun getBackgroundColor(): FloatArray = floatArrayOf(0f, 0f, 0f, 1f)

    internal fun bringToFront(layerSettings: LayerSettings) {
        if (layers.remove(layerSettings)) {
            layers.add(layerSettings)
            dispatchEvent(Event.LAYER_LIST)
        }
    }

    object Event {
        const val SELECTED_LAYER = "LayerListSettings.SELECTED_LAYER"
        const val LAYER_LIST = "LayerListSettings.LAYER_LIST"
    }

    /** Settings of one layer: creates the layer on first use. */
    abstract class LayerSettings : ImglySettings {
        private var layerInstance: LayerI? = null

        constructor() : super()

        constructor(parcel: Parcel?) : super(parcel)

        /** Whether the layer is selected for editing. */
        var isInEditMode: Boolean = false
            internal set

        /** The layer of these settings (created on first use). */
        val layer: LayerI
            get() = layerInstance ?: synchronized(this) { layerInstance ?: createLayer().also { layerInstance = it } }

        protected abstract fun createLayer(): LayerI

        /** The canvas mode the editor switches to while the layer is edited, or null for none. */
        open fun layerCanvasMode(): Int? = null

        /** Whether only one layer of this kind may exist in the list. */
        open fun isSingleton(): Boolean = false

        /** The tool opened for editing the layer, or null. */
        open fun getLayerToolId(): String? = null

        /** Factor by which the image is shown smaller while the layer is edited. */
        open fun getScaleDownFactor(): Float = 1f

        /** Moves the layer to the end of the list (drawn last). */
        open fun bringToFront() {
            if (hasStateHandler()) stateHandler.getStateModel(LayerListSettings::class.java).bringToFront(this)
        }

        internal fun bindTo(stateHandler: StateHandler) = onBind(stateHandler)
    }

    /** Settings of a UI-only layer (not part of the edit result). */
    abstract class UILayerState : LayerSettings {
        constructor() : super()

        constructor(parcel: Parcel?) : super(parcel)
    }

    /** The watermark layer (always present, see the licence notes). */
    private class WatermarkSettings : UILayerState() {
        override fun createLayer(): LayerI = WatermarkGlLayer(stateHandler)

        override fun isSingleton(): Boolean = true
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LayerListSettings> = object : Parcelable.Creator<LayerListSettings> {
            override fun createFromParcel(source: Parcel) = LayerListSettings(source)
            override fun newArray(size: Int): Array<LayerListSettings?> = arrayOfNulls(size)
        }
    }
}
