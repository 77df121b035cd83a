/*
 * Tracks which tool is open as the id string toolState and resolves that tool's title from a title
 * map held in the companion object. Because this title map and the panel map are static, every
 * UiState shares them. The static methods can add entries to either map or replace a map as a
 * whole.
 */
package ly.img.android.pesdk.ui.model.state

import ly.img.android.pesdk.backend.model.state.manager.ImglyState
import ly.img.android.pesdk.linker.ConfigMap
import ly.img.android.pesdk.ui.model.data.PanelData
import ly.img.android.pesdk.ui.model.data.TitleData

class UiState : ImglyState() {

    var toolState: String? = null

    val title: TitleData?
        get() {
            // Copied to a local because a mutable property cannot be smart-cast after its null
            // check.
            val toolState = this.toolState
            return if (toolState != null) {
                titles.get(toolState)
            } else {
                null
            }
        }

    fun setToolState(menuState: UiStateMenu) {
        // Takes the id of the menu's current panel, so the title getter then looks up that panel's
        // title.
        this.toolState = menuState.currentPanelData.id
    }

    object Event {
        /** FOR INTERNAL USE ONLY.  */
        private const val CLASS = "UiState"
        /**
         * Resolves to the string "UiState.TOOL_MODE".
         */
        const val TOOL_MODE = "$CLASS.TOOL_MODE"
    }

    companion object {
        private var titles: ConfigMap<TitleData> = ConfigMap(TitleData::class.java)
        private var panels: ConfigMap<PanelData> = ConfigMap(PanelData::class.java)

        @JvmStatic
        fun addPanel(panel: PanelData): ConfigMap<PanelData> {
            return panels.add(panel)
        }

        @JvmStatic
        fun addTitle(title: TitleData): ConfigMap<TitleData> {
            return titles.add(title)
        }

        /**
         * Replaces the whole map, so panels added through addPanel to the previous map are no
         * longer consulted by getPanelData.
         */
        @JvmStatic
        fun setPanels(panels: ConfigMap<PanelData>) {
            UiState.panels = panels
        }

        @JvmStatic
        fun setTitles(titles: ConfigMap<TitleData>) {
            UiState.titles = titles
        }

        @JvmStatic
        fun getPanelData(id: String): PanelData? {
            return panels.get(id)
        }
    }
}
