// Stand-in for the editor SDK's main menu configuration: the tool to open when the editor starts (none by default).
package ly.img.android.pesdk.ui.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

class UiConfigMainMenu(parcel: Parcel? = null) : ImglySettings(parcel) {

    var initialTool: String? by ValueImp<String?>(null, String::class.java, RevertStrategy.NONE, false, arrayOf())

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiConfigMainMenu> = object : Parcelable.Creator<UiConfigMainMenu> {
            override fun createFromParcel(source: Parcel): UiConfigMainMenu = UiConfigMainMenu(source)
            override fun newArray(size: Int): Array<UiConfigMainMenu?> = arrayOfNulls(size)
        }
    }
}
