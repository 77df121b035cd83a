// Stand-in for the editor SDK's holder of space items in option lists: sizes its view to the item's space.
package ly.img.android.pesdk.ui.viewholder

import android.view.View
import android.view.ViewGroup
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter
import ly.img.android.pesdk.ui.panels.item.SpaceItem

class SpaceFillViewHolder(v: View) : DataSourceListAdapter.DataSourceViewHolder<SpaceItem, Void>(v) {
    override fun bindData(data: SpaceItem) {
        val params = itemView.layoutParams ?: ViewGroup.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
        params.width = data.getSize()
        itemView.layoutParams = params
    }
}
