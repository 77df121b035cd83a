// Stand-in for the editor SDK's layer interface (implemented by LayerBase). Java, so Kotlin code can
// read isRelativeToCrop as a property and layers can override it as a function.
package ly.img.android.pesdk.backend.layer.base;

import android.graphics.Rect;

import ly.img.android.pesdk.utils.TransformedMotionEvent;

public interface LayerI {
    void onActivated();

    void onDeactivated();

    /** @return true if the layer was actually attached by this call. */
    boolean onAttached();

    /** @return true if the layer was actually detached by this call. */
    boolean onDetached();

    void onSizeChanged(int width, int height);

    boolean doRespondOnClick(TransformedMotionEvent event);

    void onMotionEvent(TransformedMotionEvent event);

    void setImageRect(Rect rect);

    /** Whether the layer is drawn in crop-relative (not image-relative) coordinates. */
    boolean isRelativeToCrop();
}
