// Stand-in for the editor SDK's generated event-call interface for UiStateMenu.TOOL_STACK_CHANGED.
package ly.img.android.events;

public interface $EventCall_UiStateMenu_TOOL_STACK_CHANGED {
    interface MainThread<T> { void $callEvent_UiStateMenu_TOOL_STACK_CHANGED_MAIN_TREAD(T t); }
}
