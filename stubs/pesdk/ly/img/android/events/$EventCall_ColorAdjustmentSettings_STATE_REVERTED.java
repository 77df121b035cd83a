// Stand-in for the editor SDK's generated event-call interface for ColorAdjustmentSettings.STATE_REVERTED.
package ly.img.android.events;

public interface $EventCall_ColorAdjustmentSettings_STATE_REVERTED {
    interface MainThread<T> { void $callEvent_ColorAdjustmentSettings_STATE_REVERTED_MAIN_TREAD(T t); }
}
