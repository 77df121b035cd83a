// Stand-in for the editor SDK's "copy all" Exif mode: copies the source's Exif attributes (except
// the size/thumbnail ones) into the exported JPEG and applies the forced values.
package ly.img.android.pesdk.backend.exif.modes;

import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import ly.img.android.PESDK;
import ly.img.android.pesdk.backend.exif.Exify;

/**
 * Opens the output file's Exif through ExifInterface and copies each non-null TAG_* attribute of
 * the source, found by reflection, except the size and thumbnail tags. It then writes forcedValues
 * over them and saves; an IOException or RuntimeException is only printed. Non-file sources are
 * read only from API 24 (N), and parcelling stores no state.
 */
public class ExifModeCopyAll extends ExifMode {

    public static final Parcelable.Creator<ExifModeCopyAll> CREATOR = new Parcelable.Creator<ExifModeCopyAll>() {
        @Override
        public ExifModeCopyAll createFromParcel(Parcel in) {
            return new ExifModeCopyAll(in);
        }

        @Override
        public ExifModeCopyAll[] newArray(int size) {
            return new ExifModeCopyAll[size];
        }
    };

    private static final Set<String> NOT_COPIED = new HashSet<>(Arrays.asList(
            ExifInterface.TAG_IMAGE_WIDTH, ExifInterface.TAG_IMAGE_LENGTH,
            ExifInterface.TAG_PIXEL_X_DIMENSION, ExifInterface.TAG_PIXEL_Y_DIMENSION,
            ExifInterface.TAG_JPEG_INTERCHANGE_FORMAT, ExifInterface.TAG_JPEG_INTERCHANGE_FORMAT_LENGTH,
            ExifInterface.TAG_COMPRESSION, ExifInterface.TAG_BITS_PER_SAMPLE));

    public ExifModeCopyAll() {
    }

    protected ExifModeCopyAll(Parcel in) {
    }

    @Override
    public void writeExif(@Nullable Uri source, String outputPath) {
        try {
            ExifInterface out = new ExifInterface(outputPath);
            ExifInterface in = readSource(source);
            if (in != null) {
                for (String tag : allTags()) {
                    String value = in.getAttribute(tag);
                    if (value != null && !NOT_COPIED.contains(tag)) out.setAttribute(tag, value);
                }
            }
            for (Map.Entry<Exify.TAG, String> entry : forcedValues.entrySet()) {
                out.setAttribute(entry.getKey().attribute, entry.getValue());
            }
            out.saveAttributes();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Nullable
    private static ExifInterface readSource(@Nullable Uri source) throws IOException {
        if (source == null) return null;
        if ("file".equals(source.getScheme()) && source.getPath() != null) {
            return new ExifInterface(source.getPath());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            InputStream stream = PESDK.getAppContext().getContentResolver().openInputStream(source);
            if (stream == null) return null;
            try (InputStream closing = stream) {
                return new ExifInterface(closing);
            }
        }
        return null;
    }

    /** Every ExifInterface.TAG_* attribute name. */
    private static Set<String> allTags() {
        Set<String> tags = new HashSet<>();
        for (Field field : ExifInterface.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == String.class
                    && field.getName().startsWith("TAG_")) {
                try {
                    tags.add((String) field.get(null));
                } catch (IllegalAccessException ignored) {
                }
            }
        }
        return tags;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
