// Stand-in for the editor SDK's asset base class: a Parcelable config item with an id, grouped by its configType.
package ly.img.android.pesdk.backend.model.config

import android.os.Parcel
import android.os.Parcelable

abstract class AbstractAsset : Parcelable {
    val id: String

    protected constructor(id: String) {
        this.id = id
    }

    protected constructor(parcel: Parcel) {
        id = parcel.readString() ?: ""
    }

    /** The class under which the asset is kept in the AssetConfig. */
    abstract val configType: Class<out AbstractAsset>

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
    }

    override fun equals(other: Any?): Boolean =
        this === other || (other != null && other.javaClass == javaClass && (other as AbstractAsset).id == id)

    override fun hashCode(): Int = id.hashCode()
}
