/*
 * Holds the focus tool's UI configuration as parcelable settings: a single option list delegated
 * to ValueImp and preset with five FocusOption entries. CREATOR rebuilds it from a parcel through
 * the constructor.
 */
package ly.img.android.pesdk.ui.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.ui.panels.item.FocusOption
import ly.img.android.pesdk.utils.DataSourceArrayList

class UiConfigFocus(parcel: Parcel? = null) : ImglySettings(parcel) {

    /**
     * The default list holds FocusOption ids 0 through 4 in that order; as a var, the whole list
     * can be replaced.
     */
    var optionList: DataSourceArrayList<FocusOption> by ValueImp(DataSourceArrayList<FocusOption>().apply {
        add(FocusOption(0))
        add(FocusOption(1))
        add(FocusOption(2))
        add(FocusOption(3))
        add(FocusOption(4))
    }, DataSourceArrayList::class.java as Class<DataSourceArrayList<FocusOption>>, RevertStrategy.PRIMITIVE, true, arrayOf())

    /**
     * Reports no changes regardless of the list contents.
     */
    override fun hasChanges(): Boolean = false

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiConfigFocus> = object : Parcelable.Creator<UiConfigFocus> {
            override fun createFromParcel(source: Parcel): UiConfigFocus = UiConfigFocus(source)
            override fun newArray(size: Int): Array<UiConfigFocus?> = arrayOfNulls(size)
        }
    }
}
