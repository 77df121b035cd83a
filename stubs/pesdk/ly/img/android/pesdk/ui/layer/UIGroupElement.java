// Stand-in for the editor SDK's group of touchable UI elements: draws them and finds the one a touch hits. The
// group space of the elements is mapped to the screen by getGroupTransformation() (identity here; a bounding box
// places it over its sprite).
package ly.img.android.pesdk.ui.layer;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import ly.img.android.PESDK;
import ly.img.android.pesdk.backend.model.chunk.Transformation;
import ly.img.android.pesdk.utils.TransformedVector;

public class UIGroupElement {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    /** A new id for elements (unique in this process). */
    public static int generateID() {
        return NEXT_ID.getAndIncrement();
    }

    private final ArrayList<TouchableUIElement> elements = new ArrayList<>();
    /** Maps the space the group is placed in (e.g. the image) to the screen. */
    protected final Transformation worldTransformation = new Transformation();
    private final float uiDensity = PESDK.getAppResource().getDisplayMetrics().density;

    public List<TouchableUIElement> getElements() {
        return elements;
    }

    public float getUiDensity() {
        return uiDensity;
    }

    public void setWorldTransformation(Transformation transformation) {
        if (transformation == null) worldTransformation.reset();
        else worldTransformation.set(transformation);
    }

    /** Group space to screen. */
    protected Matrix getGroupTransformation() {
        return new Matrix();
    }

    /** A vector whose source is the group space and whose destination is the screen; recycle it after use. */
    public TransformedVector obtainLocalToWorldTransformedVector() {
        TransformedVector vector = TransformedVector.Companion.obtain();
        vector.updateTransformation(getGroupTransformation());
        return vector;
    }

    public void draw(Canvas canvas) {
        Matrix group = getGroupTransformation();
        for (TouchableUIElement element : elements) {
            element.setGroupTransformation(group);
            element.draw(canvas);
        }
    }

    /** The element nearest to the screen position among those that respond to it there, or null. */
    public TouchableUIElement getTouchedElement(float[] screenPos) {
        Matrix group = getGroupTransformation();
        TouchableUIElement nearest = null;
        float nearestDistance = Float.MAX_VALUE;
        for (TouchableUIElement element : elements) {
            element.setGroupTransformation(group);
            if (!element.getVisible() || !element.canRespondToTouchAt(screenPos)) continue;
            float distance = element.getTouchDistanceInPixel(screenPos);
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = element;
            }
        }
        return nearest;
    }
}
