// Stand-in for the editor SDK's tool panel registration: the tool id and the panel class that implements it.
package ly.img.android.pesdk.ui.model.data

import ly.img.android.pesdk.ui.panels.AbstractToolPanel

class PanelData(val id: String, val panelClass: Class<out AbstractToolPanel>)
