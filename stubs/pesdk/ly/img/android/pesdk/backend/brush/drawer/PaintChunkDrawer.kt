// Stand-in for the editor SDK's paint chunk drawer. The real one renders brush strokes with OpenGL; this
// plain version keeps the point bookkeeping (budget, drawn length) and draws nothing.
package ly.img.android.pesdk.backend.brush.drawer

import ly.img.android.opengl.programs.GlProgram
import ly.img.android.opengl.programs.GlProgramShapeDraw
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.pesdk.backend.brush.models.PaintChunk
import ly.img.android.pesdk.backend.model.chunk.Transformation
import ly.img.android.pesdk.utils.RelativeContext

class PaintChunkDrawer {
    private var chunk: PaintChunk? = null
    private var relativeContext: RelativeContext? = null
    private var chunkProgram: GlProgramShapeDraw? = null

    fun setupForGl() {
        chunkProgram = GlProgramShapeDraw()
    }

    fun setChunk(chunk: PaintChunk, relativeContext: RelativeContext) {
        this.chunk = chunk
        this.relativeContext = relativeContext
    }

    /**
     * "Draws" the chunk's points from [drawnLength] on, spending at most limit[0] points.
     * limit[0] is reduced by the points used and becomes negative when the chunk did not fit.
     * @return the new drawn length (in points).
     */
    fun drawGl(transformation: Transformation, drawnLength: Float, limit: IntArray): Float {
        val total = chunk?.pointCount() ?: return drawnLength
        val start = drawnLength.toInt().coerceIn(0, total)
        val remaining = total - start
        return if (remaining > limit[0]) {
            val drawn = limit[0].coerceAtLeast(0)
            limit[0] -= remaining
            (start + drawn).toFloat()
        } else {
            limit[0] -= remaining
            total.toFloat()
        }
    }

    /** The program that draws a recorded chunk buffer. */
    fun getChunkDrawGlProgram(texture: GlFrameBufferTexture): GlProgram {
        val program = chunkProgram ?: GlProgramShapeDraw().also { chunkProgram = it }
        program.setUniformImage(texture)
        return program
    }
}
