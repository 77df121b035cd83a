// Stand-in for the editor SDK's tool title registration: the title shown for a tool id.
package ly.img.android.pesdk.ui.model.data

class TitleData(val id: String, val title: String)
