/*
 * Routes state events to a BrushToolPanel. History undo, redo and creation refresh its history
 * buttons, and a brush color change refreshes its color item, all as main-thread events. Layer
 * touch-end is the one synchronous event; it does not act directly but arms a TimeOutObject, whose
 * callback asks the panel to save history with the UiStateMenu model. Adding a panel refreshes its
 * color item at once if the color event is already in initStates.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.events.$EventCall_BrushSettings_COLOR;
import ly.img.android.events.$EventCall_EditorShowState_LAYER_TOUCH_END;
import ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED;
import ly.img.android.events.$EventCall_HistoryState_REDO;
import ly.img.android.events.$EventCall_HistoryState_UNDO;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.manager.$EventSet;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.utils.ThreadUtils;
import ly.img.android.pesdk.utils.TimeOutObject;

@Deprecated
public class $BrushToolPanel_EventAccessor extends $EventSet implements
        $EventCall_HistoryState_UNDO.MainThread<BrushToolPanel>,
        $EventCall_HistoryState_REDO.MainThread<BrushToolPanel>,
        $EventCall_BrushSettings_COLOR.MainThread<BrushToolPanel>,
        $EventCall_HistoryState_HISTORY_CREATED.MainThread<BrushToolPanel>,
        $EventCall_EditorShowState_LAYER_TOUCH_END.Synchrony<BrushToolPanel> {
    /**
     * This is the only synchronously handled event, so its handler is the one method without the
     * _MAIN_TREAD suffix.
     */
    private final static String[] eventNames = new String[]{
            "EditorShowState.LAYER_TOUCH_END",
    };
    private final static String[] mainThreadEventNames = new String[]{
            "HistoryState.UNDO",
            "HistoryState.REDO",
            "BrushSettings.COLOR",
            "HistoryState.HISTORY_CREATED"
    };

    /**
     * One TimeOutObject serves every added panel; each setTimeOut call supplies the panel that
     * onTimeOut later receives as object.
     */
    private TimeOutObject<BrushToolPanel> saveHistoryOnTouchEnd = new TimeOutObject<BrushToolPanel>()
            .setCallback(new TimeOutObject.Callback<BrushToolPanel>() {
                @Override
                public void onTimeOut(BrushToolPanel object) {
                    // The qualified this reaches the outer accessor's getStateModel from inside
                    // the anonymous callback.
                    object.saveHistoryOnTouchEnd($BrushToolPanel_EventAccessor.this.<UiStateMenu>getStateModel(UiStateMenu.class));
                }
            });

    @Override
    public synchronized void add(Object eventAble) {
        // Casting before super.add rejects anything that is not a BrushToolPanel before it is
        // registered.
        final BrushToolPanel object = (BrushToolPanel) eventAble;
        super.add(eventAble);

        // If a color state is already recorded, the new panel's color item is updated on the main
        // thread, matching what the COLOR handler does.
        if (initStates.contains("BrushSettings.COLOR")) {
            ThreadUtils.runOnMainThread(
                    new ThreadUtils.MainThreadRunnable() {
                        @Override
                        public void run() {
                            object.updateColorItem();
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
    public void $callEvent_HistoryState_UNDO_MAIN_TREAD(BrushToolPanel eventAble) {
        eventAble.onHistoryButtonStateChanged(this.<HistoryState>getStateModel(HistoryState.class));
    }

    @Override
    public void $callEvent_HistoryState_REDO_MAIN_TREAD(BrushToolPanel eventAble) {
        eventAble.onHistoryButtonStateChanged(this.<HistoryState>getStateModel(HistoryState.class));
    }

    @Override
    public void $callEvent_BrushSettings_COLOR_MAIN_TREAD(BrushToolPanel eventAble) {
        eventAble.updateColorItem();
    }

    @Override
    public void $callEvent_HistoryState_HISTORY_CREATED_MAIN_TREAD(BrushToolPanel eventAble) {
        eventAble.onHistoryButtonStateChanged(this.<HistoryState>getStateModel(HistoryState.class));
    }

    @Override
    public void $callEvent_EditorShowState_LAYER_TOUCH_END(BrushToolPanel eventAble) {
        // Passes the panel and 30 to the timer instead of saving here, so the history save runs in
        // onTimeOut rather than inside the synchronous touch-end dispatch.
        this.saveHistoryOnTouchEnd.setTimeOut(30, eventAble);
    }
}
