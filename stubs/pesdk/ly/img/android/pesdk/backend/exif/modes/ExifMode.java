// Stand-in for the editor SDK's Exif mode: how the export treats the source's metadata, plus tag values to force.
package ly.img.android.pesdk.backend.exif.modes;

import android.net.Uri;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;

import ly.img.android.pesdk.backend.exif.Exify;

public abstract class ExifMode implements Parcelable {

    /** Values written over whatever the mode copies. */
    protected final Map<Exify.TAG, String> forcedValues = new LinkedHashMap<>();

    public void setExifTagValue(Exify.TAG tag, short value) {
        forcedValues.put(tag, String.valueOf(value));
    }

    /** Writes the metadata of this mode into the (JPEG) file at outputPath. */
    public abstract void writeExif(@Nullable Uri source, String outputPath);

    @Override
    public int describeContents() {
        return 0;
    }
}
