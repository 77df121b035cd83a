// Stand-in for the editor SDK's external (OES) texture fed through a SurfaceTexture/Surface. The stand-in has
// no GL context, so the texture is never attached to a GL texture name: until onAttach is called there is
// no SurfaceTexture and no Surface (callers then log that the texture is not ready).
package ly.img.android.opengl.textures;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.annotation.Nullable;

public class GlSurfaceTexture extends GlTexture {

    @Nullable
    private SurfaceTexture surfaceTexture;
    @Nullable
    private Surface surface;
    private boolean attached = false;

    public GlSurfaceTexture(int width, int height) {
        setTextureSize(width, height);
    }

    @Override
    public boolean isExternalTexture() {
        return true;
    }

    /** Called once the texture has the GL texture name {@code handle}: opens the SurfaceTexture and Surface. */
    public void onAttach(int handle) {
        SurfaceTexture texture = new SurfaceTexture(handle);
        texture.setDefaultBufferSize(getWidth(), getHeight());
        surfaceTexture = texture;
        surface = new Surface(texture);
        attached = true;
    }

    @Override
    public void onRelease() {
        attached = false;
        if (surface != null) surface.release();
        if (surfaceTexture != null) surfaceTexture.release();
        surface = null;
        surfaceTexture = null;
    }

    @Nullable
    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    @Nullable
    public Surface getSurface() {
        return surface;
    }

    public boolean isAttached() {
        return attached;
    }

    public void setSize(int width, int height) {
        setTextureSize(width, height);
        if (surfaceTexture != null) surfaceTexture.setDefaultBufferSize(width, height);
    }

    /** Marks that a new frame was posted to the surface; the GL side would latch it before the next draw. */
    public void invalidateSurface() {
    }
}
