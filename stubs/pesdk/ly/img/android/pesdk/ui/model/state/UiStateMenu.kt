// Stand-in for the editor SDK's tool menu state: the stack of open tools (the main menu at the bottom), with the
// panels created on demand from the registered PanelData, and the accept/cancel/close notifications.
package ly.img.android.pesdk.ui.model.state

import android.util.Log
import ly.img.android.pesdk.backend.model.state.manager.ImglyState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.model.data.PanelData
import ly.img.android.pesdk.ui.panels.AbstractToolPanel
import ly.img.android.pesdk.ui.panels.MenuToolPanel

class UiStateMenu : ImglyState() {

    private class Entry(val data: PanelData) {
        var panel: AbstractToolPanel? = null
    }

    private val toolStack = ArrayList<Entry>()

    private fun top(): Entry = synchronized(toolStack) {
        toolStack.lastOrNull() ?: Entry(
            UiState.getPanelData(MenuToolPanel.TOOL_ID) ?: PanelData(MenuToolPanel.TOOL_ID, MenuToolPanel::class.java)
        ).also { toolStack.add(it) }
    }

    /** The registration of the tool on top of the stack. */
    val currentPanelData: PanelData
        get() = top().data

    /** The panel of the tool on top of the stack. */
    val currentTool: AbstractToolPanel
        get() {
            val entry = top()
            return entry.panel ?: entry.data.panelClass
                .getConstructor(StateHandler::class.java)
                .newInstance(settingsHandler ?: throw IllegalStateException("UiStateMenu is not bound to a StateHandler"))
                .also { entry.panel = it }
        }

    /** Opens the tool of the given id directly above the main menu. Unknown ids are ignored. */
    fun openMainTool(toolId: String) {
        val data = UiState.getPanelData(toolId)
        if (data == null) {
            Log.w("PESDK", "No tool panel registered for \"$toolId\"")
            return
        }
        synchronized(toolStack) {
            top()
            val main = toolStack[0]
            toolStack.clear()
            toolStack.add(main)
            toolStack.add(Entry(data))
        }
        dispatchEvent(Event.TOOL_STACK_CHANGED)
    }

    /** Leaves the current tool (the main menu stays), discarding its changes when [revertChanges]. */
    fun goBackwards(revertChanges: Boolean) {
        synchronized(toolStack) {
            if (toolStack.size <= 1) return
            toolStack.removeAt(toolStack.size - 1)
        }
        dispatchEvent(if (revertChanges) Event.CANCEL_CLICKED else Event.ACCEPT_CLICKED)
        dispatchEvent(Event.TOOL_STACK_CHANGED)
    }

    fun notifyCloseClicked() {
        dispatchEvent(Event.CLOSE_CLICKED)
    }

    fun notifyCancelClicked() {
        dispatchEvent(Event.CANCEL_CLICKED)
    }

    fun notifyAcceptClicked() {
        dispatchEvent(Event.ACCEPT_CLICKED)
    }

    object Event {
        private const val CLASS = "UiStateMenu"
        const val TOOL_STACK_CHANGED = "$CLASS.TOOL_STACK_CHANGED"
        const val CLOSE_CLICKED = "$CLASS.CLOSE_CLICKED"
        const val CANCEL_CLICKED = "$CLASS.CANCEL_CLICKED"
        const val ACCEPT_CLICKED = "$CLASS.ACCEPT_CLICKED"
    }
}
