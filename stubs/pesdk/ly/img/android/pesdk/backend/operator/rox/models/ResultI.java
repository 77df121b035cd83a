// Stand-in for the editor SDK's writable operation result.
package ly.img.android.pesdk.backend.operator.rox.models;

import ly.img.android.opengl.textures.GlTexture;

public interface ResultI {
    void setResult(GlTexture texture);

    SourceResultI asSourceResult();

    void recycle();
}
