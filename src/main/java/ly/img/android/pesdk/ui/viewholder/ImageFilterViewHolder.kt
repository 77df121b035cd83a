/*
 * Shows one filter entry with its name, a rendered preview and, for intensity filters, a
 * percentage label. bindData loads the filter asset from the settings, renders it into the preview
 * and records whether a value label applies. setSelectedState later reads that flag to show or
 * hide the label. onValueChanged fills in the label text from the filter settings.
 */
package ly.img.android.pesdk.ui.viewholder

import android.view.View
import android.widget.TextView
import ly.img.android.PESDK
import ly.img.android.pesdk.backend.filter.FilterAsset
import ly.img.android.pesdk.backend.model.state.AssetConfig
import ly.img.android.pesdk.backend.model.state.FilterSettings
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter
import ly.img.android.pesdk.ui.filter.R
import ly.img.android.pesdk.ui.panels.FilterPreviewView
import ly.img.android.pesdk.ui.panels.item.FilterItem

open class ImageFilterViewHolder(v: View) : DataSourceListAdapter.DataSourceViewHolder<FilterItem, Void>(v),
    View.OnClickListener {


    protected val contentHolder: View
    protected val labelTextView: TextView?
    protected val valueTextView: TextView?
    protected val filterPreviewView: FilterPreviewView?

    private val assetConfig = stateHandler.getSettingsModel(AssetConfig::class.java)

    init {
        // contentHolder must exist, and the non-null assertion throws if it does not. The other
        // views are optional.
        contentHolder = v.findViewById(R.id.contentHolder)!!
        labelTextView = v.findViewById(R.id.label)
        valueTextView = v.findViewById(R.id.value)
        filterPreviewView = v.findViewById(R.id.filterPreview)

        contentHolder.setOnClickListener(this)
    }

    /**
     * This flag is set in bindData and read in setSelectedState, so it reflects whichever item was
     * bound last.
     */
    private var showValue = false

    override fun bindData(data: FilterItem) {
        labelTextView?.text = data.name
        // If no asset is found for the item, the preview is left as it was.
        data.getData(assetConfig.getAssetMap(FilterAsset::class.java))?.let {
            filterPreviewView?.let { filterPreviewView ->
                filterPreviewView.setFilter(it)
                filterPreviewView.render()
            }
        }

        // The flag is true only for intensity filters, and a missing asset gives false.
        showValue = data.getData(assetConfig.getAssetMap(FilterAsset::class.java))?.let {
            it is FilterAsset.FilterConfigIntensity
        } == true
    }

    override fun setSelectedState(selected: Boolean) {
        valueTextView?.let {
            // INVISIBLE hides the label but keeps its layout space.
            it.visibility = if (selected && showValue) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        }
        contentHolder.isSelected = selected
    }

    override fun onClick(v: View) {
        dispatchSelection()
        dispatchOnItemClick()
    }

    fun onValueChanged(filterSettings: FilterSettings) {
        valueTextView?.let {
            it.text =
                PESDK.getAppResource().getString(
                    R.string.pesdk_filter_text_intensityValue,
                    Math.round(filterSettings.intensity * 100)
                )
        }
    }
}
