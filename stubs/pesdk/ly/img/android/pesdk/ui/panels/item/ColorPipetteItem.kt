// Stand-in for the editor SDK's "pick a colour from the image" list item; its own colour is transparent.
package ly.img.android.pesdk.ui.panels.item

import android.graphics.Color
import ly.img.android.pesdk.backend.model.config.ColorAsset

class ColorPipetteItem(nameRes: Int) : ColorItem(nameRes, ColorAsset(Color.TRANSPARENT))
