// Stand-in for the editor SDK's list item with a string id (the id of the asset or list it stands for).
package ly.img.android.pesdk.ui.panels.item

import ly.img.android.pesdk.backend.decoder.ImageSource

abstract class AbstractIdItem(
    val id: String,
    nameRes: Int,
    name: String?,
    thumbnailSource: ImageSource?
) : AbstractItem(nameRes, name, thumbnailSource)
