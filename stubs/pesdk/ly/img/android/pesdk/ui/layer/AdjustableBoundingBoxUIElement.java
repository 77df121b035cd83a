// Stand-in for the editor SDK's bounding box with a width handle (for text boxes): the handle on the right edge has
// the id ELEMENT_ADJUST.
package ly.img.android.pesdk.ui.layer;

public class AdjustableBoundingBoxUIElement extends BoundingBoxUIElement {
    public static final int ELEMENT_ADJUST = UIGroupElement.generateID();

    private final RectUIElement adjustHandle = new RectUIElement();

    public AdjustableBoundingBoxUIElement() {
        super();
        adjustHandle.setId(ELEMENT_ADJUST);
        adjustHandle.setTouchable(true);
        adjustHandle.setWidth(8f * getUiDensity());
        adjustHandle.setHeight(16f * getUiDensity());
        getElements().add(adjustHandle);
    }

    @Override
    public void onSize(float width, float height) {
        super.onSize(width, height);
        adjustHandle.setX(width);
        adjustHandle.setY(height / 2f);
    }
}
