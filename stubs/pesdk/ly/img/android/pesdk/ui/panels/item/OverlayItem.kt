// Stand-in for the editor SDK's overlay list item: the id of an overlay asset and its display name.
package ly.img.android.pesdk.ui.panels.item

class OverlayItem(id: String, name: String?) : AbstractIdItem(id, 0, name, null)
