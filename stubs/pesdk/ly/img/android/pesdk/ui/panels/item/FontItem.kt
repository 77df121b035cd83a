// Stand-in for the editor SDK's font list item: the font asset id and its display name.
package ly.img.android.pesdk.ui.panels.item

class FontItem(id: String, override val name: String) : AbstractIdItem(id, 0, name, null)
