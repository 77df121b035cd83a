// Stand-in for the editor SDK's sticker list item: the id of an image sticker asset, its name and its thumbnail.
package ly.img.android.pesdk.ui.panels.item

import ly.img.android.pesdk.backend.decoder.ImageSource

class ImageStickerItem(id: String, nameRes: Int, thumbnailSource: ImageSource) :
    AbstractIdItem(id, nameRes, null, thumbnailSource)
