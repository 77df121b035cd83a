// Stand-in for the editor SDK's bounding box of a sprite (sticker, text): a frame with four corner handles, placed
// at a position of the image (setPos, in the space setWorldTransformation maps to the screen), turned by the
// rotation and sized in screen pixels (setSize; at least minHeight on each side). Its group space has the box's
// top-left corner at the origin.
package ly.img.android.pesdk.ui.layer;

import android.graphics.Matrix;

import ly.img.android.pesdk.utils.TransformedVector;

public class BoundingBoxUIElement extends UIGroupElement {
    private float posX, posY, rotation;
    private float width, height;
    private float minHeight;

    private final RectUIElement frame = new RectUIElement();
    private final EdgeUIElement[] edges = {
            new EdgeUIElement(EdgeUIElement.Type.TOP_LEFT),
            new EdgeUIElement(EdgeUIElement.Type.TOP_RIGHT),
            new EdgeUIElement(EdgeUIElement.Type.BOTTOM_RIGHT),
            new EdgeUIElement(EdgeUIElement.Type.BOTTOM_LEFT)
    };

    public BoundingBoxUIElement() {
        minHeight = 16f * getUiDensity();
        getElements().add(frame);
        for (EdgeUIElement edge : edges) getElements().add(edge);
    }

    public void setPos(float x, float y) {
        posX = x;
        posY = y;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getMinHeight() {
        return minHeight;
    }

    public void setMinHeight(float minHeight) {
        this.minHeight = minHeight;
    }

    /** Sets the size in screen pixels (each side at least minHeight) and lays out the elements. */
    public void setSize(float width, float height) {
        this.width = Math.max(width, minHeight);
        this.height = Math.max(height, minHeight);
        onSize(this.width, this.height);
    }

    /** Lays out the elements for a box of this size (group space). */
    public void onSize(float width, float height) {
        frame.setX(width / 2f);
        frame.setY(height / 2f);
        frame.setWidth(width);
        frame.setHeight(height);
        edges[0].setX(0f);
        edges[0].setY(0f);
        edges[1].setX(width);
        edges[1].setY(0f);
        edges[2].setX(width);
        edges[2].setY(height);
        edges[3].setX(0f);
        edges[3].setY(height);
    }

    @Override
    protected Matrix getGroupTransformation() {
        TransformedVector vector = TransformedVector.Companion.obtain();
        vector.updateTransformation(worldTransformation);
        vector.setSource(posX, posY);
        vector.setSourceRotation(rotation);
        Matrix matrix = new Matrix();
        matrix.postTranslate(-width / 2f, -height / 2f);
        matrix.postRotate(vector.getDestinationRotation());
        matrix.postTranslate(vector.getDestinationPositionX(), vector.getDestinationPositionY());
        vector.recycle();
        return matrix;
    }
}
