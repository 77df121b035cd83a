// Stand-in for the editor SDK's Exif helper; only its tag names are used (mapped to android.media.ExifInterface tags).
package ly.img.android.pesdk.backend.exif;

import android.media.ExifInterface;

public final class Exify {
    private Exify() {
    }

    public enum TAG {
        ORIENTATION(ExifInterface.TAG_ORIENTATION);

        /** The ExifInterface attribute name. */
        public final String attribute;

        TAG(String attribute) {
            this.attribute = attribute;
        }
    }
}
