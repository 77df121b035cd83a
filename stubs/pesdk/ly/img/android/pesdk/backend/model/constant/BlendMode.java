// Stand-in for the editor SDK's overlay blend modes.
package ly.img.android.pesdk.backend.model.constant;

public enum BlendMode {
    NORMAL
}
