// Stand-in for the editor SDK's font preview list item: the font id and the name shown in the font's typeface.
package ly.img.android.pesdk.ui.panels.item

class FontPreviewItem(id: String, override val name: String) : AbstractIdItem(id, 0, name, null)
