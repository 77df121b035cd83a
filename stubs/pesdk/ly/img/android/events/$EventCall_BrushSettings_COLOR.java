// Stand-in for the editor SDK's generated event-call interface for BrushSettings.COLOR.
package ly.img.android.events;

public interface $EventCall_BrushSettings_COLOR {
    interface MainThread<T> { void $callEvent_BrushSettings_COLOR_MAIN_TREAD(T t); }
}
