// Stand-in for the editor SDK's frame list item: the id of a frame asset and its display name.
package ly.img.android.pesdk.ui.panels.item

class FrameItem(id: String, name: String?) : AbstractIdItem(id, 0, name, null)
