// Stand-in for the editor SDK's brush settings: the painting and the current brush of the brush layer.
package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.brush.models.Brush
import ly.img.android.pesdk.backend.brush.models.Painting
import ly.img.android.pesdk.backend.layer.PaintGlLayer
import ly.img.android.pesdk.backend.layer.base.LayerI

open class BrushSettings : LayerListSettings.LayerSettings {
    val painting = Painting()

    /** The brush new strokes are drawn with. */
    var brush = Brush()

    constructor() : super()

    protected constructor(parcel: Parcel?) : super(parcel)

    override fun createLayer(): LayerI = PaintGlLayer(stateHandler, this)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BrushSettings> = object : Parcelable.Creator<BrushSettings> {
            override fun createFromParcel(source: Parcel) = BrushSettings(source)
            override fun newArray(size: Int): Array<BrushSettings?> = arrayOfNulls(size)
        }
    }
}
