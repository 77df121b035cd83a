// Stand-in for the editor SDK's undo/redo history state. The stand-in keeps no history.
package ly.img.android.pesdk.backend.model.state

import ly.img.android.pesdk.backend.model.state.manager.ImglyState

open class HistoryState : ImglyState()
