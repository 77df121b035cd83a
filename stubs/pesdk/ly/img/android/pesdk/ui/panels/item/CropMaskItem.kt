// Stand-in for the editor SDK's crop mask list item (a crop aspect with a mask shape).
package ly.img.android.pesdk.ui.panels.item

import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.config.CropAspectAsset
import ly.img.android.pesdk.linker.ConfigMap

class CropMaskItem(id: String, name: String?, thumbnailSource: ImageSource?) : CropAspectItem(id, name, thumbnailSource) {
    /** The item's name while its crop aspect is configured, otherwise null. */
    fun getName(assets: ConfigMap<CropAspectAsset>): String? = if (assets[id] != null) name else null
}
