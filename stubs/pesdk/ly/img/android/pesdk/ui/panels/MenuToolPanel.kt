// Stand-in for the editor SDK's main menu panel (the bottom of the tool stack).
package ly.img.android.pesdk.ui.panels

import ly.img.android.pesdk.backend.model.state.manager.StateHandler

class MenuToolPanel(stateHandler: StateHandler) : AbstractToolPanel(stateHandler) {
    override fun isCancelable(): Boolean = false

    companion object {
        const val TOOL_ID = "imgly_tool_mainmenu"
    }
}
