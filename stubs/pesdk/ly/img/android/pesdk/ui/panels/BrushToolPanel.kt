// Stand-in for the editor SDK's brush panel. It has no views in the stand-in, so the event handlers called by its
// event accessor have nothing to update.
package ly.img.android.pesdk.ui.panels

import ly.img.android.pesdk.backend.model.state.HistoryState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.model.state.UiStateMenu

class BrushToolPanel(stateHandler: StateHandler) : AbstractToolPanel(stateHandler) {
    fun saveHistoryOnTouchEnd(menuState: UiStateMenu) {}

    fun updateColorItem() {}

    fun onHistoryButtonStateChanged(historyState: HistoryState) {}
}
