// Stand-in for the editor SDK's operation result: holds the result texture of one render step (not pooled).
package ly.img.android.pesdk.backend.operator.rox.models;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import ly.img.android.opengl.textures.GlFrameBufferTexture;
import ly.img.android.opengl.textures.GlTexture;

public class RequestResult implements ResultI, SourceResultI {

    @Nullable
    private GlTexture texture;

    protected RequestResult() {
    }

    public static RequestResult obtain() {
        return new RequestResult();
    }

    /** Takes over the result of another result. */
    public void set(ResultI result) {
        texture = result instanceof RequestResult ? ((RequestResult) result).texture : result.asSourceResult().asGlTexture();
    }

    public boolean isEmpty() {
        return texture == null;
    }

    @Override
    public void setResult(GlTexture texture) {
        this.texture = texture;
    }

    @Override
    public SourceResultI asSourceResult() {
        return this;
    }

    @Override
    public GlTexture asGlTexture() {
        return texture;
    }

    /** The result texture read back into a bitmap (empty 1x1 bitmap if there is no result). */
    @Override
    public Bitmap asBitmap() {
        GlTexture source = texture;
        if (source == null) return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        if (source instanceof GlFrameBufferTexture) return ((GlFrameBufferTexture) source).copyToBitmap();
        GlFrameBufferTexture copy = new GlFrameBufferTexture();
        copy.copyFrom(source);
        return copy.copyToBitmap();
    }

    @Override
    public void recycle() {
        texture = null;
    }
}
