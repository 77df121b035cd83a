// Stand-in for the editor SDK's colour adjustment panel. It has no views in the stand-in, so the event handlers
// called by its event accessor have nothing to update.
package ly.img.android.pesdk.ui.panels

import ly.img.android.pesdk.backend.model.state.HistoryState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

class AdjustmentToolPanel(stateHandler: StateHandler) : AbstractToolPanel(stateHandler) {
    fun onHistoryButtonStateChanged(historyState: HistoryState) {}

    fun updateSeekBar() {}
}
