/*
 * Binds one crop mask entry of a selectable list: it shows the mask's name and mask view, and
 * forwards clicks as selection and item-click events. Names come from the crop aspect asset map in
 * the settings. Thumbnails are made off the bind path by createAsyncData.
 */
package ly.img.android.pesdk.ui.viewholder

import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import kotlin.math.roundToInt
import ly.img.android.pesdk.backend.model.config.CropAspectAsset
import ly.img.android.pesdk.backend.model.state.AssetConfig
import ly.img.android.pesdk.linker.ConfigMap
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter
import ly.img.android.pesdk.ui.panels.item.CropAspectItem
import ly.img.android.pesdk.ui.panels.item.CropMaskItem
import ly.img.android.pesdk.ui.transform.R
import ly.img.android.pesdk.ui.view.CropMaskView

open class CropMaskViewHolder(v: View) : DataSourceListAdapter.DataSourceViewHolder<CropAspectItem, Bitmap>(v),
    View.OnClickListener {
    /**
     * contentHolder is required, and the non-null assertion throws if the layout lacks it. The
     * label and mask view may be absent.
     */
    val contentHolder: View
    private val textView: TextView?
    private val maskImage: CropMaskView?

    private val assetConfig = stateHandler.getSettingsModel(AssetConfig::class.java)
    private val cropAspectAssets: ConfigMap<CropAspectAsset> = assetConfig.getAssetMap(CropAspectAsset::class.java)

    init {
        contentHolder = v.findViewById(R.id.contentHolder)!!
        contentHolder.setOnClickListener(this)

        textView = v.findViewById(R.id.label)
        maskImage = v.findViewById(R.id.aspectImage)
    }

    override fun setSelectedState(selected: Boolean) {
        contentHolder.isSelected = selected
    }

    override fun onClick(v: View) {
        // Selection is dispatched before the item click.
        dispatchSelection()
        dispatchOnItemClick()
    }


    override fun createAsyncData(item: CropAspectItem?): Bitmap? {
        // The requested thumbnail edge is 64 dp in pixels, e.g. 192 at density 3; a null item
        // gives a null bitmap.
        return item?.getThumbnailBitmap((64 * uiDensity).roundToInt())
    }


    private var currentItemData: CropAspectItem? = null

    override fun bindData(rawItem: CropAspectItem) {
        currentItemData = rawItem

        // An item that is not a CropMaskItem makes mask null, so the label text is set to null.
        val mask = rawItem as? CropMaskItem
        textView?.text = mask?.getName(cropAspectAssets)
        maskImage?.visibility = View.VISIBLE
    }

}
