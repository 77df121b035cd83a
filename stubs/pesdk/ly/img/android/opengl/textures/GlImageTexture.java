// Stand-in for the editor SDK's bitmap texture: keeps the bitmap and takes its size; nothing is uploaded.
package ly.img.android.opengl.textures;

import android.graphics.Bitmap;

public class GlImageTexture extends GlTexture {

    private Bitmap bitmap;

    public GlImageTexture() {
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmap != null) setTextureSize(bitmap.getWidth(), bitmap.getHeight());
    }

    /** Same as {@link #setBitmap} (the real one defers the upload to the GL thread). */
    public void setBitmapFromWorker(Bitmap bitmap) {
        setBitmap(bitmap);
    }
}
