// Stand-in for the editor SDK's list item base: a name (string resource or text), an optional thumbnail and what a
// list needs to show it (layout, view holder class, selectability). The stand-in has no item layouts of its own,
// so getLayout() is 0 unless a subclass names one.
package ly.img.android.pesdk.ui.panels.item

import android.graphics.Bitmap
import ly.img.android.PESDK
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter

abstract class AbstractItem(
    /** String resource of the name, or 0. */
    val nameRes: Int,
    private val nameText: String?,
    open val thumbnailSource: ImageSource?
) {
    /** The name text, or the string of [nameRes] (resolved on each read). */
    open val name: String?
        get() = nameText ?: if (nameRes != 0) PESDK.getAppResource().getString(nameRes) else null

    open fun getLayout(): Int = 0

    open fun isSelectable(): Boolean = true

    open fun getViewHolderClass(): Class<out DataSourceListAdapter.DataSourceViewHolder<*, *>> =
        DataSourceListAdapter.DataSourceViewHolder::class.java

    open fun hasStaticThumbnail(): Boolean = true

    open fun getThumbnailBitmap(): Bitmap? = thumbnailSource?.bitmap

    open fun getThumbnailBitmap(maxWidth: Int): Bitmap? = thumbnailSource?.getBitmap(maxWidth, maxWidth, false)
}
