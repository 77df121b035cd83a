// Stand-in for the editor SDK's crop aspect asset. Java, because Kotlin callers use both the property form
// (aspectConfig.cropWidth, isHasFixedSize, isMaskedCrop) and the getter form.
package ly.img.android.pesdk.backend.model.config;

import android.os.Parcel;
import android.os.Parcelable;

public class CropAspectAsset extends AbstractAsset {
    /** The free crop: no fixed aspect, no fixed size, no mask. */
    public static final CropAspectAsset FREE_CROP = new CropAspectAsset("imgly_crop_free");

    public static final Parcelable.Creator<CropAspectAsset> CREATOR = new Parcelable.Creator<CropAspectAsset>() {
        @Override
        public CropAspectAsset createFromParcel(Parcel in) {
            return new CropAspectAsset(in);
        }

        @Override
        public CropAspectAsset[] newArray(int size) {
            return new CropAspectAsset[size];
        }
    };

    private final int cropWidth;
    private final int cropHeight;
    private final boolean hasFixedSize;
    private final boolean maskedCrop;

    /** A free crop (no aspect). */
    public CropAspectAsset(String id) {
        this(id, -1, -1, false, false);
    }

    public CropAspectAsset(String id, int cropWidth, int cropHeight, boolean hasFixedSize, boolean maskedCrop) {
        super(id);
        this.cropWidth = cropWidth;
        this.cropHeight = cropHeight;
        this.hasFixedSize = hasFixedSize;
        this.maskedCrop = maskedCrop;
    }

    protected CropAspectAsset(Parcel in) {
        super(in);
        cropWidth = in.readInt();
        cropHeight = in.readInt();
        hasFixedSize = in.readByte() != 0;
        maskedCrop = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(cropWidth);
        dest.writeInt(cropHeight);
        dest.writeByte((byte) (hasFixedSize ? 1 : 0));
        dest.writeByte((byte) (maskedCrop ? 1 : 0));
    }

    @Override
    public Class<? extends AbstractAsset> getConfigType() {
        return CropAspectAsset.class;
    }

    public boolean isMaskedCrop() {
        return maskedCrop;
    }

    public boolean shouldExportCropMask() {
        return maskedCrop;
    }

    public boolean isHasFixedSize() {
        return hasFixedSize;
    }

    public int getCropWidth() {
        return cropWidth;
    }

    public int getCropHeight() {
        return cropHeight;
    }
}
