// Stand-in for the editor SDK's sticker category: an id, a name, a thumbnail and the stickers of the category.
package ly.img.android.pesdk.ui.panels.item

import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.utils.DataSourceArrayList

class StickerCategoryItem private constructor(
    id: String,
    nameRes: Int,
    name: String?,
    thumbnailSource: ImageSource?,
    stickers: List<ImageStickerItem>
) : AbstractIdItem(id, nameRes, name, thumbnailSource) {

    val stickerList: DataSourceArrayList<ImageStickerItem> = DataSourceArrayList<ImageStickerItem>().apply { addAll(stickers) }

    constructor(id: String, nameRes: Int, thumbnailSource: ImageSource?) :
        this(id, nameRes, null, thumbnailSource, emptyList())

    constructor(id: String, nameRes: Int, thumbnailSource: ImageSource?, stickers: ArrayList<ImageStickerItem>) :
        this(id, nameRes, null, thumbnailSource, stickers)

    /** A category named by text (the stand-in asset packs have no string resources). */
    constructor(id: String, name: String, thumbnailSource: ImageSource?, stickers: List<ImageStickerItem>) :
        this(id, 0, name, thumbnailSource, stickers)
}
