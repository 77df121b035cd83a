// Stand-in for the editor SDK's image file format enum (the formats an ImageSource can report).
package ly.img.android.pesdk.backend.decoder;

public enum ImageFileFormat {
    JPEG, PNG, GIF, WEBP, UNSUPPORTED;

    /** Maps a decoder mime type ("image/png", ...) to a format; unknown or null gives UNSUPPORTED. */
    public static ImageFileFormat fromMimeType(String mimeType) {
        if (mimeType == null) return UNSUPPORTED;
        switch (mimeType) {
            case "image/jpeg":
            case "image/jpg":
                return JPEG;
            case "image/png":
                return PNG;
            case "image/gif":
                return GIF;
            case "image/webp":
                return WEBP;
            default:
                return UNSUPPORTED;
        }
    }
}
