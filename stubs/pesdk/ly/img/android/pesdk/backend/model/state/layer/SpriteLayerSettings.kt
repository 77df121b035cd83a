// Stand-in for the editor SDK's sprite (sticker/text) layer settings base. See SpriteLayerSettingsBase for the getters.
package ly.img.android.pesdk.backend.model.state.layer

import android.os.Parcel

abstract class SpriteLayerSettings : SpriteLayerSettingsBase {
    constructor() : super()

    constructor(parcel: Parcel?) : super(parcel)

    abstract val isHorizontalFlipped: Boolean

    abstract val inkColor: Int

    abstract val tintColor: Int
}
