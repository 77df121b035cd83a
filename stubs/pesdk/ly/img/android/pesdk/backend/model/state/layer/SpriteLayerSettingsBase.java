// Stand-in for the editor SDK's sprite layer settings, Java part: declares the sticker getters/setters in Java so
// Kotlin callers can read them as properties (settings.stickerX, settings.colorMatrix) while subclasses override
// them as functions. The Kotlin SpriteLayerSettings adds the abstract vals on top.
package ly.img.android.pesdk.backend.model.state.layer;

import android.graphics.ColorMatrix;
import android.os.Parcel;

import ly.img.android.pesdk.backend.model.state.LayerListSettings;

public abstract class SpriteLayerSettingsBase extends LayerListSettings.LayerSettings {

    public SpriteLayerSettingsBase() {
        super();
    }

    protected SpriteLayerSettingsBase(Parcel in) {
        super(in);
    }

    /** Relative x position of the sprite centre. */
    public abstract double getStickerX();

    /** Relative y position of the sprite centre. */
    public abstract double getStickerY();

    /** Rotation in degrees. */
    public abstract float getStickerRotation();

    public abstract SpriteLayerSettingsBase setStickerRotation(float stickerRotation);

    /** Sets position, rotation and relative size. */
    public abstract SpriteLayerSettingsBase setPosition(double x, double y, float angle, double size);

    public abstract SpriteLayerSettingsBase flipVertical();

    public abstract SpriteLayerSettingsBase flipHorizontal();

    public abstract ColorMatrix getColorMatrix();

    public abstract SpriteLayerSettingsBase setColorMatrix(ColorMatrix colorMatrix);

    public abstract void setStickerTint(int color);

    public abstract void setStickerInk(int color);
}
