/*
 * Routes state events to a FrameOptionToolPanel. A frame config change is handled synchronously by
 * refreshing the panel. Undo and redo pass HistoryState to onHistoryChanged and then update the
 * seek bar, while history creation only calls onHistoryChanged. A tool stack change, and also
 * adding a panel while that event is already in initStates, arms one shared TimeOutObject with 30;
 * its callback changes quick-option visibility from the UiStateMenu model.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.events.$EventCall_FrameSettings_FRAME_CONFIG;
import ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED;
import ly.img.android.events.$EventCall_HistoryState_REDO;
import ly.img.android.events.$EventCall_HistoryState_UNDO;
import ly.img.android.events.$EventCall_UiStateMenu_TOOL_STACK_CHANGED;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.manager.$EventSet;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.utils.ThreadUtils;
import ly.img.android.pesdk.utils.TimeOutObject;

@Deprecated
public class $FrameOptionToolPanel_EventAccessor extends $EventSet implements
        $EventCall_FrameSettings_FRAME_CONFIG.Synchrony<FrameOptionToolPanel>,
        $EventCall_HistoryState_UNDO.MainThread<FrameOptionToolPanel>,
        $EventCall_HistoryState_REDO.MainThread<FrameOptionToolPanel>,
        $EventCall_HistoryState_HISTORY_CREATED.MainThread<FrameOptionToolPanel>,
        $EventCall_UiStateMenu_TOOL_STACK_CHANGED.MainThread<FrameOptionToolPanel>
{
    /**
     * Frame config is the only synchronous event; its handler refresh is the method without the
     * _MAIN_TREAD suffix.
     */
    private final static String[] eventNames = new String[]{
            "FrameSettings.FRAME_CONFIG",
    };
    private final static String[] mainThreadEventNames = new String[]{
            "HistoryState.UNDO",
            "HistoryState.REDO",
            "HistoryState.HISTORY_CREATED",
            "UiStateMenu.TOOL_STACK_CHANGED"
    };

    /**
     * Both the TOOL_STACK_CHANGED handler and add arm this same timer with the panel that the
     * callback then receives.
     */
    private TimeOutObject<FrameOptionToolPanel> changeQuickOptionVisibility = new TimeOutObject<FrameOptionToolPanel>()
            .setCallback(new TimeOutObject.Callback<FrameOptionToolPanel>() {
                @Override
                public void onTimeOut(FrameOptionToolPanel object) {
                    object.changeQuickOptionVisibility(
                            $FrameOptionToolPanel_EventAccessor.this.<UiStateMenu>getStateModel(UiStateMenu.class)
                    );
                }
            });

    @Override
    public String[] getSyncronEventNames() {
        return eventNames;
    }

    @Override
    public String[] getMainThreadEventNames() {
        return mainThreadEventNames;
    }

    @Override
    public void $callEvent_FrameSettings_FRAME_CONFIG(FrameOptionToolPanel eventAble) {
        eventAble.refresh();
    }

    @Override
    public void $callEvent_HistoryState_UNDO_MAIN_TREAD(FrameOptionToolPanel eventAble) {
        eventAble.onHistoryChanged(this.<HistoryState>getStateModel(HistoryState.class));
        // The seek bar is updated after onHistoryChanged, so it reflects the restored state;
        // history creation skips this step.
        eventAble.updateSeekBarView();
    }

    @Override
    public void $callEvent_HistoryState_REDO_MAIN_TREAD(FrameOptionToolPanel eventAble) {
        eventAble.onHistoryChanged(this.<HistoryState>getStateModel(HistoryState.class));
        eventAble.updateSeekBarView();
    }

    @Override
    public void $callEvent_HistoryState_HISTORY_CREATED_MAIN_TREAD(FrameOptionToolPanel eventAble) {
        eventAble.onHistoryChanged(this.<HistoryState>getStateModel(HistoryState.class));
    }

    @Override
    public void $callEvent_UiStateMenu_TOOL_STACK_CHANGED_MAIN_TREAD(FrameOptionToolPanel eventAble) {
        // The visibility change goes through the timer with 30 instead of being called directly
        // here.
        changeQuickOptionVisibility.setTimeOut(30, eventAble);
    }

    @Override
    public synchronized void add(Object object) {
        // super.add receives the cast reference, so a wrong type fails before registration.
        final FrameOptionToolPanel eventAble = (FrameOptionToolPanel) object;
        super.add(eventAble);

        // If a tool stack change is already recorded, the new panel gets the same delayed
        // visibility update the event would trigger.
        if (initStates.contains("UiStateMenu.TOOL_STACK_CHANGED")) {
            ThreadUtils.runOnMainThread(
                    new ThreadUtils.MainThreadRunnable() {
                        @Override
                        public void run() {
                            // This runs inside a main-thread runnable, because add itself is not
                            // tied to the main thread, unlike the _MAIN_TREAD handler that sets
                            // the same timer.
                            changeQuickOptionVisibility.setTimeOut(30, eventAble);
                        }
                    });
        }
    }
}
