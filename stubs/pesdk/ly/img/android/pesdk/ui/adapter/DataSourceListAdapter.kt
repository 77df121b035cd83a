// Stand-in for the editor SDK's list adapter for option/item lists. Only its view holder base is used by the code
// in this tree: a holder bound to one item, which tells its adapter about selection and clicks.
package ly.img.android.pesdk.ui.adapter

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.activity.ImgLyContext

open class DataSourceListAdapter {

    /** Receives the selection and click reports of the holders. */
    interface OnItemInteraction {
        fun onSelected(holder: DataSourceViewHolder<*, *>)
        fun onClicked(holder: DataSourceViewHolder<*, *>)
    }

    /**
     * A holder of one list item of type [T]; [D] is data it may prepare off the main thread for the item.
     * The view must live in an ImgLyContext (the editor activity), which provides the state handler.
     */
    abstract class DataSourceViewHolder<T, D>(val itemView: View) {
        val stateHandler: StateHandler = findImgLyContext(itemView.context).stateHandler
        val uiDensity: Float = itemView.resources.displayMetrics.density
        var interaction: OnItemInteraction? = null

        open fun setSelectedState(selected: Boolean) {}

        open fun createAsyncData(item: T?): D? = null

        abstract fun bindData(data: T)

        fun dispatchSelection() {
            interaction?.onSelected(this)
        }

        fun dispatchOnItemClick() {
            interaction?.onClicked(this)
        }

        private companion object {
            fun findImgLyContext(context: Context): ImgLyContext {
                var c: Context? = context
                while (c != null) {
                    if (c is ImgLyContext) return c
                    c = (c as? ContextWrapper)?.baseContext
                }
                throw IllegalArgumentException("The view of a DataSourceViewHolder needs an ImgLyContext")
            }
        }
    }
}
