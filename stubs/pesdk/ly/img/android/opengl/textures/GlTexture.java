// Stand-in for the editor SDK's GL texture base. There is no GL context in the stand-in: a texture only keeps
// its size and sampling behaviour; nothing is allocated or uploaded on the GPU.
package ly.img.android.opengl.textures;

import android.opengl.GLES20;

import ly.img.android.opengl.canvas.GlObject;

public abstract class GlTexture extends GlObject {

    /** Largest texture side the stand-in reports (a common GLES limit). */
    public static int maxTextureSize = 4096;
    /** Largest frame buffer side the stand-in reports. */
    public static int maxFrameBufferSize = 4096;

    public static int getMaxTextureSize() {
        return maxTextureSize;
    }

    private int width;
    private int height;
    private int filter = GLES20.GL_LINEAR;
    private int wrap = GLES20.GL_CLAMP_TO_EDGE;

    /** True for external (OES) textures, which need a different sampler in the programs. */
    public boolean isExternalTexture() {
        return false;
    }

    /** Sets the min/mag filter. */
    public void setBehave(int filter) {
        this.filter = filter;
    }

    /** Sets the min/mag filter and the wrap mode. */
    public void setBehave(int filter, int wrap) {
        this.filter = filter;
        this.wrap = wrap;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getTextureWidth() {
        return width;
    }

    public int getTextureHeight() {
        return height;
    }

    protected void setTextureSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
