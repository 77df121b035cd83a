// Stand-in for the editor SDK's transform (crop/rotate/flip) settings. Java, because Kotlin callers use both the
// property form (aspectConfig, rotation, cropRect, isInEditMode) and the getter form. The crop rect is kept in image
// coordinates; without one the whole image (LoadState source size) is the crop.
package ly.img.android.pesdk.backend.model.state;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.model.ImageSize;
import ly.img.android.pesdk.backend.model.chunk.MultiRect;
import ly.img.android.pesdk.backend.model.chunk.Transformation;
import ly.img.android.pesdk.backend.model.config.CropAspectAsset;
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings;

public class TransformSettings extends ImglySettings {
    public static final Parcelable.Creator<TransformSettings> CREATOR = new Parcelable.Creator<TransformSettings>() {
        @Override
        public TransformSettings createFromParcel(Parcel in) {
            return new TransformSettings(in);
        }

        @Override
        public TransformSettings[] newArray(int size) {
            return new TransformSettings[size];
        }
    };

    private float rotation = 0f;
    private boolean horizontalFlipped = false;
    private boolean inEditMode = false;
    private MultiRect cropRect = null;
    private CropAspectAsset aspectConfig = CropAspectAsset.FREE_CROP;

    public TransformSettings() {
        super();
    }

    protected TransformSettings(Parcel in) {
        super(in);
        if (in != null) {
            rotation = in.readFloat();
            horizontalFlipped = in.readByte() != 0;
            if (in.readByte() != 0) {
                cropRect = MultiRect.obtain(in.readFloat(), in.readFloat(), in.readFloat(), in.readFloat());
            }
            CropAspectAsset aspect = in.readParcelable(CropAspectAsset.class.getClassLoader());
            if (aspect != null) {
                aspectConfig = aspect;
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeFloat(rotation);
        dest.writeByte((byte) (horizontalFlipped ? 1 : 0));
        dest.writeByte((byte) (cropRect != null ? 1 : 0));
        if (cropRect != null) {
            dest.writeFloat(cropRect.left);
            dest.writeFloat(cropRect.top);
            dest.writeFloat(cropRect.right);
            dest.writeFloat(cropRect.bottom);
        }
        dest.writeParcelable(aspectConfig, flags);
    }

    @Override
    public boolean hasNonDefaults() {
        return rotation != 0f || horizontalFlipped || cropRect != null;
    }

    public CropAspectAsset getAspectConfig() {
        return aspectConfig;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
        dispatchEvent(Event.ROTATION);
    }

    public boolean isHorizontalFlipped() {
        return horizontalFlipped;
    }

    public boolean isInEditMode() {
        return inEditMode;
    }

    /** The crop rect mapped with the transformation (unmapped if null), in a new rect. */
    public MultiRect obtainFitRect(Transformation transformation) {
        return getFitRect(MultiRect.obtain(), transformation);
    }

    /** The crop rect mapped with the transformation (unmapped if null), written into {@code out}. */
    public MultiRect getFitRect(MultiRect out, Transformation transformation) {
        getCropRect(out);
        if (transformation != null) {
            transformation.mapRect(out);
        }
        return out;
    }

    public MultiRect obtainCropRect() {
        return getCropRect(MultiRect.obtain());
    }

    /** The crop rect in image coordinates, written into {@code out}. */
    public MultiRect getCropRect(MultiRect out) {
        if (cropRect != null) {
            out.set(cropRect);
        } else {
            ImageSize size = getImageSize();
            out.set(0f, 0f, size.width, size.height);
        }
        return out;
    }

    /** The crop rect in image coordinates, in a new rect. */
    public MultiRect getCropRect() {
        return obtainCropRect();
    }

    public void setCropRect(MultiRect rect) {
        cropRect = MultiRect.obtain(rect);
        dispatchEvent(Event.CROP_RECT);
    }

    public int getCropMaskColor() {
        return Color.TRANSPARENT;
    }

    /** Rotation and flip of the image around its centre. */
    public Transformation obtainImageTransformation() {
        Transformation transformation = Transformation.obtain();
        ImageSize size = getImageSize();
        float cx = size.width / 2f;
        float cy = size.height / 2f;
        if (horizontalFlipped) {
            transformation.postScale(-1f, 1f, cx, cy);
        }
        transformation.postRotate(rotation, cx, cy);
        return transformation;
    }

    private ImageSize getImageSize() {
        if (!hasStateHandler()) {
            return ImageSize.ZERO;
        }
        return getStateModel(LoadState.class).getSourceSize();
    }

    public static final class Event {
        private static final String CLASS = "TransformSettings.";
        public static final String ROTATION = CLASS + "ROTATION";
        public static final String CROP_RECT = CLASS + "CROP_RECT";
        public static final String STATE_REVERTED = CLASS + "STATE_REVERTED";
    }
}
