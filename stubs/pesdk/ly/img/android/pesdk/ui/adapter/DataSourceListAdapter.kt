// Stand-in for the editor SDK's list adapter for option/item lists. Only its view holder base is used by the code
// in this tree: a holder bound to one item. No adapter listens to its selection and click reports here.
package ly.img.android.pesdk.ui.adapter

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.activity.ImgLyContext

open class DataSourceListAdapter {

    /**
     * A holder of one list item of type [T]; [D] is data it may prepare off the main thread for the item.
     * The view must live in an ImgLyContext (the editor activity), which provides the state handler.
     */
    abstract class DataSourceViewHolder<T, D>(val itemView: View) {
        val stateHandler: StateHandler = findImgLyContext(itemView.context).stateHandler
        val uiDensity: Float = itemView.resources.displayMetrics.density

        open fun setSelectedState(selected: Boolean) {}

        open fun createAsyncData(item: T?): D? = null

        abstract fun bindData(data: T)

        /** Reports the selection to the adapter; no adapter listens in the stand-in. */
        fun dispatchSelection() {
        }

        /** Reports a click to the adapter; no adapter listens in the stand-in. */
        fun dispatchOnItemClick() {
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
