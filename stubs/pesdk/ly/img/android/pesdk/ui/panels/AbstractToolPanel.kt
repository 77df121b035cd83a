// Stand-in for the editor SDK's tool panel base. The SDK's panel views are not rebuilt: a panel here is the
// controller object of one tool, created with the session's state handler.
package ly.img.android.pesdk.ui.panels

import ly.img.android.pesdk.backend.model.state.manager.StateHandler

abstract class AbstractToolPanel(val stateHandler: StateHandler) {
    /** Whether leaving the tool with "back" discards its changes (true) or keeps them (false). */
    open fun isCancelable(): Boolean = true
}
