// Stand-in for the editor SDK's crop aspect list item: the id of a crop aspect asset, its name and thumbnail.
package ly.img.android.pesdk.ui.panels.item

import ly.img.android.pesdk.backend.decoder.ImageSource

open class CropAspectItem(id: String, name: String?, thumbnailSource: ImageSource?) :
    AbstractIdItem(id, 0, name, thumbnailSource)
