// Stand-in for the editor SDK's frame options panel. It has no views in the stand-in, so the event handlers called
// by its event accessor have nothing to update.
package ly.img.android.pesdk.ui.panels

import ly.img.android.pesdk.backend.model.state.HistoryState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.model.state.UiStateMenu

class FrameOptionToolPanel(stateHandler: StateHandler) : AbstractToolPanel(stateHandler) {
    fun changeQuickOptionVisibility(menuState: UiStateMenu) {}

    fun refresh() {}

    fun onHistoryChanged(historyState: HistoryState) {}

    fun updateSeekBarView() {}
}
