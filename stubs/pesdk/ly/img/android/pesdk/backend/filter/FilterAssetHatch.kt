// Stand-in for the editor SDK's hatch filter asset (marker type drawn by RoxFilterOperation's hatch program).
package ly.img.android.pesdk.backend.filter

import android.os.Parcel
import android.os.Parcelable

open class FilterAssetHatch : FilterAsset {

    constructor(id: String) : super(id)

    protected constructor(parcel: Parcel) : super(parcel)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterAssetHatch> = object : Parcelable.Creator<FilterAssetHatch> {
            override fun createFromParcel(source: Parcel) = FilterAssetHatch(source)
            override fun newArray(size: Int) = arrayOfNulls<FilterAssetHatch>(size)
        }
    }
}
