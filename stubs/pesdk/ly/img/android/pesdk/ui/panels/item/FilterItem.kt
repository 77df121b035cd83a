// Stand-in for the editor SDK's filter list item: the id of a filter asset and its display name.
package ly.img.android.pesdk.ui.panels.item

import ly.img.android.pesdk.backend.filter.FilterAsset
import ly.img.android.pesdk.linker.ConfigMap

class FilterItem(id: String, name: String?) : AbstractIdItem(id, 0, name, null) {
    /** The filter asset of this item, or null if the asset config has none with this id. */
    fun getData(assets: ConfigMap<FilterAsset>): FilterAsset? = assets[id]
}
