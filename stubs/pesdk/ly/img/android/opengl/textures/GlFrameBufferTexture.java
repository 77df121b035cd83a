// Stand-in for the editor SDK's frame buffer texture (a texture that GL draws into). The stand-in has no GL
// context, so nothing is ever drawn into it: it keeps its size and recording state, and reading it back gives
// blank (transparent) pixels of its size.
package ly.img.android.opengl.textures;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import java.util.Arrays;

import ly.img.android.opengl.GlRawBitmap;

public class GlFrameBufferTexture extends GlTexture {

    private boolean recording = false;
    private final Viewport glViewport = new Viewport();

    public GlFrameBufferTexture() {
        this(1, 1);
    }

    public GlFrameBufferTexture(int width, int height) {
        setTextureSize(width, height);
    }

    public void changeSize(GlTexture texture) {
        changeSize(texture.getWidth(), texture.getHeight());
    }

    public void changeSize(int width, int height) {
        setTextureSize(width, height);
    }

    /** Starts drawing into this texture. */
    public void startRecord() {
        startRecord(false);
    }

    /** Starts drawing into this texture, cleared first if {@code clear}. */
    public void startRecord(boolean clear) {
        recording = true;
    }

    public void stopRecord() {
        recording = false;
    }

    /** No GL frame buffer object exists; 0 is GL's default frame buffer. */
    public int getFrameBufferId() {
        return 0;
    }

    public Viewport getGlViewport() {
        return glViewport;
    }

    /** Copies {@code source} into this texture (takes its size). */
    public void copyFrom(GlTexture source) {
        changeSize(source);
    }

    /** Copies {@code source} into this texture, scaled to width x height. */
    public void copyFrom(GlTexture source, int width, int height) {
        changeSize(width, height);
    }

    public GlRawBitmap copyToRaw() {
        return copyToRaw(null);
    }

    /** Reads the whole texture into {@code raw} (a new one if it is null or of another size). */
    public GlRawBitmap copyToRaw(@Nullable GlRawBitmap raw) {
        return readInto(raw, getTextureWidth(), getTextureHeight());
    }

    /** Reads the width x height area at x, y into {@code raw} (a new one if it is of another size). */
    public GlRawBitmap copyToRaw(GlRawBitmap raw, int x, int y, int width, int height) {
        return readInto(raw, width, height);
    }

    private static GlRawBitmap readInto(@Nullable GlRawBitmap raw, int width, int height) {
        if (raw == null || raw.getWidth() != width || raw.getHeight() != height) {
            return new GlRawBitmap(width, height);
        }
        Arrays.fill(raw.getData(), 0);
        return raw;
    }

    public Bitmap copyToBitmap() {
        return copyToBitmap(0, 0, getTextureWidth(), getTextureHeight());
    }

    public Bitmap copyToBitmap(int x, int y, int width, int height) {
        return Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
    }

    /** The GL viewport set while reading or drawing this texture outside of a record. */
    public static class Viewport {
        private int width;
        private int height;
        private boolean enabled;

        public void enable(int width, int height) {
            this.width = width;
            this.height = height;
            enabled = true;
        }

        public void disable() {
            enabled = false;
        }
    }
}
