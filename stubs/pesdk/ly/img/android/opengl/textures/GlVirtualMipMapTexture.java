// Stand-in for the editor SDK's virtual mip-map texture (a chain of level-of-detail frame buffers used by the
// focus blur). It keeps the level layout the caller writes and hands out its frame buffers, copy shape and copy
// program; with no GL context nothing is drawn into them.
package ly.img.android.opengl.textures;

import java.util.ArrayDeque;

import ly.img.android.opengl.canvas.GlShape;
import ly.img.android.opengl.programs.GlProgram;
import ly.img.android.opengl.programs.GlProgramShapeDraw;
import ly.img.android.pesdk.backend.model.chunk.MultiRect;

public class GlVirtualMipMapTexture extends GlTexture {

    public enum VirtualTextureType {
        TEXTURE_CHOICE
    }

    private static final int MAX_LOD_COUNT = 8;

    public float samplingX = 1f;
    public float samplingY = 1f;
    public int offset = 0;
    public int lodSteps = 1;
    public int lodCount = 1;
    public int virtualWidth = 0;
    public int virtualHeight = 0;

    /** Per level: x resolution, y resolution, offset, relative offset. */
    public final int[] lodRectValues = new int[MAX_LOD_COUNT * 4];
    public final GlFrameBufferTexture[] frameBuffers = new GlFrameBufferTexture[MAX_LOD_COUNT];
    public final GlShape mipMapShape = new GlShape(GlShape.FILL_VIEWPORT_VERTICES_DATA, true);
    public final GlProgram copyProgram = new GlProgramShapeDraw();

    public GlVirtualMipMapTexture() {
        for (int i = 0; i < MAX_LOD_COUNT; i++) frameBuffers[i] = new GlFrameBufferTexture();
    }

    @Override
    public int getWidth() {
        return virtualWidth;
    }

    @Override
    public int getHeight() {
        return virtualHeight;
    }

    @Override
    public int getTextureWidth() {
        return virtualWidth;
    }

    @Override
    public int getTextureHeight() {
        return virtualHeight;
    }

    @Override
    public void onRelease() {
        for (GlFrameBufferTexture frameBuffer : frameBuffers) frameBuffer.releaseGlContext();
    }

    /** Layout of one level while it is rendered (pooled: obtain, then recycle). */
    public static class StepInfo {
        private static final ArrayDeque<StepInfo> POOL = new ArrayDeque<>();

        public int xRes;
        public int yRes;
        public int offsetTop;
        public int offsetLeft;
        public int offsetRight;
        public int offsetBottom;
        public int sourceSample = 1;
        public float relativeOffsetTop;
        public float relativeOffsetLeft;
        public float relativeOffsetRight;
        public float relativeOffsetBottom;
        public final MultiRect region = new MultiRect();

        public static StepInfo obtain() {
            synchronized (POOL) {
                StepInfo info = POOL.poll();
                return info != null ? info : new StepInfo();
            }
        }

        public void recycle() {
            xRes = yRes = offsetTop = offsetLeft = offsetRight = offsetBottom = 0;
            sourceSample = 1;
            relativeOffsetTop = relativeOffsetLeft = relativeOffsetRight = relativeOffsetBottom = 0f;
            region.setEmpty();
            synchronized (POOL) {
                POOL.push(this);
            }
        }
    }
}
