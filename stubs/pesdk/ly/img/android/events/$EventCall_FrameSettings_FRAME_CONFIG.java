// Stand-in for the editor SDK's generated event-call interface for FrameSettings.FRAME_CONFIG.
package ly.img.android.events;

public interface $EventCall_FrameSettings_FRAME_CONFIG {
    interface Synchrony<T> { void $callEvent_FrameSettings_FRAME_CONFIG(T t); }
}
