// Stand-in for the editor SDK's asset config: the assets (filters, frames, stickers, crop aspects, ...) of an editor
// session, kept in one ConfigMap per asset type. The assets are not parcelled.
package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.config.AbstractAsset
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.linker.ConfigMap

open class AssetConfig : ImglySettings {
    private val assetMaps = HashMap<Class<*>, ConfigMap<*>>()

    constructor() : super()

    protected constructor(parcel: Parcel?) : super(parcel)

    /** The assets of the given type (an empty map if none were added). */
    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> getAssetMap(type: Class<T>): ConfigMap<T> =
        assetMaps.getOrPut(type) { ConfigMap(type) } as ConfigMap<T>

    /** Adds the asset to the map of its configType. */
    @Suppress("UNCHECKED_CAST")
    fun addAsset(asset: AbstractAsset): AssetConfig {
        (getAssetMap(asset.configType) as ConfigMap<AbstractAsset>).add(asset)
        return this
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AssetConfig> = object : Parcelable.Creator<AssetConfig> {
            override fun createFromParcel(source: Parcel) = AssetConfig(source)
            override fun newArray(size: Int): Array<AssetConfig?> = arrayOfNulls(size)
        }
    }
}
