// Stand-in for the editor SDK's colour list item: a named colour.
package ly.img.android.pesdk.ui.panels.item

import ly.img.android.pesdk.backend.model.config.ColorAsset

open class ColorItem(nameRes: Int, val data: ColorAsset) : AbstractItem(nameRes, null, null)
