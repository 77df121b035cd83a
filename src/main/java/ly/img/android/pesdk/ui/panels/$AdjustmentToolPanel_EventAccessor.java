/*
 * Routes state events to an AdjustmentToolPanel. History undo, redo and creation refresh its
 * history buttons from the HistoryState model, and a color-adjustment revert refreshes its seek
 * bar. All four events are main-thread events and none is synchronous, so each _MAIN_TREAD method
 * handles one listed name. When a panel is added and the revert event is already in initStates,
 * the seek bar is also refreshed on the main thread at once.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.events.$EventCall_ColorAdjustmentSettings_STATE_REVERTED;
import ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED;
import ly.img.android.events.$EventCall_HistoryState_REDO;
import ly.img.android.events.$EventCall_HistoryState_UNDO;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.manager.$EventSet;
import ly.img.android.pesdk.utils.ThreadUtils;

@Deprecated
public class $AdjustmentToolPanel_EventAccessor extends $EventSet implements
        $EventCall_HistoryState_UNDO.MainThread<AdjustmentToolPanel>,
        $EventCall_HistoryState_REDO.MainThread<AdjustmentToolPanel>,
        $EventCall_ColorAdjustmentSettings_STATE_REVERTED.MainThread<AdjustmentToolPanel>,
        $EventCall_HistoryState_HISTORY_CREATED.MainThread<AdjustmentToolPanel>
{
    /**
     * Empty because this accessor handles no event synchronously; getSyncronEventNames returns it
     * as is.
     */
    private final static String[] eventNames = new String[]{
    };
    /**
     * Each name has the form Model.EVENT and matches one implemented MainThread interface and its
     * _MAIN_TREAD method.
     */
    private final static String[] mainThreadEventNames = new String[]{
            "HistoryState.UNDO",
            "HistoryState.REDO",
            "ColorAdjustmentSettings.STATE_REVERTED",
            "HistoryState.HISTORY_CREATED"
    };


    @Override
    public synchronized void add(Object eventAble) {
        // The cast comes before super.add, so an object that is not an AdjustmentToolPanel throws
        // ClassCastException before it is registered.
        final AdjustmentToolPanel object = (AdjustmentToolPanel) eventAble;
        super.add(eventAble);

        // If the revert state is already recorded, the new panel gets the same seek-bar update the
        // event handler would give it, posted through runOnMainThread like the event's own
        // main-thread delivery.
        if (initStates.contains("ColorAdjustmentSettings.STATE_REVERTED")) {
            ThreadUtils.runOnMainThread(
                    new ThreadUtils.MainThreadRunnable() {
                        @Override
                        public void run() {
                            object.updateSeekBar();
                        }
                    });
        }
    }

    @Override
    public String[] getSyncronEventNames() {
        return eventNames;
    }

    @Override
    public String[] getMainThreadEventNames() {
        return mainThreadEventNames;
    }

    @Override
    public void $callEvent_HistoryState_UNDO_MAIN_TREAD(AdjustmentToolPanel eventAble) {
        // All three history handlers pass the same HistoryState model, so undo, redo and creation
        // refresh the buttons the same way.
        eventAble.onHistoryButtonStateChanged(this.<HistoryState>getStateModel(HistoryState.class));
    }

    @Override
    public void $callEvent_HistoryState_REDO_MAIN_TREAD(AdjustmentToolPanel eventAble) {
        eventAble.onHistoryButtonStateChanged(this.<HistoryState>getStateModel(HistoryState.class));
    }

    @Override
    public void $callEvent_ColorAdjustmentSettings_STATE_REVERTED_MAIN_TREAD(AdjustmentToolPanel eventAble) {
        eventAble.updateSeekBar();
    }

    @Override
    public void $callEvent_HistoryState_HISTORY_CREATED_MAIN_TREAD(AdjustmentToolPanel eventAble) {
        eventAble.onHistoryButtonStateChanged(this.<HistoryState>getStateModel(HistoryState.class));
    }
}
