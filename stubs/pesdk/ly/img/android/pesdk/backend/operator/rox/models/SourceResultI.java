// Stand-in for the editor SDK's source result (what a previous operation hands to the next one).
package ly.img.android.pesdk.backend.operator.rox.models;

import android.graphics.Bitmap;

import ly.img.android.opengl.textures.GlTexture;

public interface SourceResultI {
    GlTexture asGlTexture();

    Bitmap asBitmap();

    void recycle();
}
