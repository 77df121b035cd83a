/*
 * Applies a focus effect to the image on the GPU. The effect is either a gaussian blur over the
 * whole image or a radial, mirrored or linear blur placed by the focus settings. In no-focus mode
 * doOperation passes the source straight through. Otherwise it copies the editor's image rect,
 * builds a padded chain of downsampled copies of the requested region in
 * sourceVirtualMipMapTexture, and calls one blur method. Each blur method first renders every
 * level of preStepVirtualMipMapTexture from the source chain with delta (DELTA, DELTA), then
 * renders that chain into frameBufferTexture with delta (-DELTA, DELTA), and that texture is
 * returned. imageRect, both chains, frameBufferTexture and dualPositionDummy are instance state
 * rewritten on each call, and updateSourceAsMipMap must run before any blur method.
 */
package ly.img.android.pesdk.backend.operator.rox

import android.opengl.GLES30
import kotlin.math.ceil
import kotlin.math.log2
import kotlin.math.max
import kotlin.math.min
import ly.img.android.opengl.programs.GlProgramShapeDraw
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.opengl.textures.GlVirtualMipMapTexture
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.Transformation
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.FocusSettings
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.opengl.programs.GlProgramGaussianBlur
import ly.img.android.pesdk.backend.opengl.programs.GlProgramLinearBlur
import ly.img.android.pesdk.backend.opengl.programs.GlProgramMirroredBlur
import ly.img.android.pesdk.backend.opengl.programs.GlProgramRadialBlur
import ly.img.android.pesdk.backend.operator.rox.models.Request
import ly.img.android.pesdk.backend.operator.rox.models.Requested
import ly.img.android.pesdk.kotlin_extension.butMax
import ly.img.android.pesdk.kotlin_extension.butMin
import ly.img.android.pesdk.utils.TransformedVector

/*
This operation applies the focus to the image
*/

class RoxFocusOperation() : RoxGlOperation() {

    /**
     * MAX_BLUR_RADIUS_DIVIDER drives three values in this class: the export padding offset of 20 /
     * 4 = 5 pixels, the lodSteps count in updateSourceAsMipMap, and the blur radius in
     * doOperation.
     */
    companion object {
        /**
         * Passed as the blur delta uniform: (DELTA, DELTA) in the first pass of each blur method
         * and (-DELTA, DELTA) in the output pass, so the two passes differ only in the sign of x.
         */
        private val DELTA = 0.5F
        private val EXPORT_BLUR_STEPS = 5

        /**
         * This is the factor in what the blur grows in relation to
         * the smallest image side.
         */
        const val MAX_BLUR_RADIUS_DIVIDER = 20

    }

    override val estimatedMemoryConsumptionFactor = 2f
    private var needSourceMapRecreation = false

    /**
     * Each of the four programs is used by exactly one blur method. That method calls
     * setProgramConfig with the current source level count before use(), so the program must not
     * be used before updateSourceAsMipMap has set that count.
     */
    private val radialBlurProgram: GlProgramRadialBlur
            by SetupInit { GlProgramRadialBlur(false) }

    private val linearBlurProgram: GlProgramLinearBlur
            by SetupInit { GlProgramLinearBlur(false) }

    private val mirroredBlurProgram: GlProgramMirroredBlur
            by SetupInit { GlProgramMirroredBlur(false) }

    private val gaussianBlurProgram: GlProgramGaussianBlur
            by SetupInit { GlProgramGaussianBlur(false) }

    /**
     * Holds the padded, downsampled copies of the requested source region. It is rebuilt on every
     * non-no-focus doOperation call by updateSourceAsMipMap and is the image every first blur pass
     * samples.
     */
    private val sourceVirtualMipMapTexture: GlVirtualMipMapTexture
            by SetupInit { GlVirtualMipMapTexture() }

    /**
     * Target of the first blur pass. Each blur method gives it the same offset, lodSteps, level
     * count and level sizes as the source chain, so level n here lines up with source level n when
     * the output pass samples it.
     */
    private val preStepVirtualMipMapTexture: GlVirtualMipMapTexture
            by SetupInit { GlVirtualMipMapTexture() }

    /**
     * The texture returned by doOperation for every blur mode. It is resized to the source chain's
     * width and height at the end of updateSourceAsMipMap and is overwritten by the next call.
     */
    private val frameBufferTexture: GlFrameBufferTexture
            by SetupInit { GlFrameBufferTexture() }

    /**
     * These three state models are looked up from stateHandler on first access, not at
     * construction, and are then reused for every render.
     */
    private val showState: EditorShowState by lazy { stateHandler.getStateModel(EditorShowState::class.java) };
    private val focusSettings: FocusSettings by lazy { stateHandler.getStateModel(FocusSettings::class.java) };
    private val transformSettings: TransformSettings by lazy { stateHandler.getStateModel(TransformSettings::class.java) };


    /**
     * Generates the Source Texture as MipMap
     */
    private fun updateSourceAsMipMap(request: Requested): GlVirtualMipMapTexture {

        // A source request template derived from the incoming request. Each level copies it with
        // its own region and sampling, and it is recycled after the level loop.
        val virtualTextureRequest = Request.generateSourceRequest(request)
        val vTexture = sourceVirtualMipMapTexture

        val width = request.width
        val height = request.height
        val region = request.region

        // Smallest image side in source pixels after the request's source sampling; for example, a
        // 3000 x 2000 image at sourceSample 1 gives 2000.
        val minImageSide = min(imageRect.width, imageRect.height) / request.sourceSample

        // Preview renders get no padding and a single step. For export, offset is 5 and lodSteps
        // is ceil(log2(minImageSide / 20 / 5)); for minImageSide 2000 that is ceil(log2(20)) =
        // ceil(4.32) = 5.
        val offset = if (request.isPreviewMode) 0 else MAX_BLUR_RADIUS_DIVIDER / 4
        val lodSteps = if (request.isPreviewMode) 1 else ceil(log2(minImageSide / MAX_BLUR_RADIUS_DIVIDER / offset)).toInt()

        vTexture.samplingX = 1f
        vTexture.samplingY = 1f

        vTexture.offset = offset
        // The level count computed next grows with how far the padded long side, offset *
        // 2^lodSteps + max(width, height), exceeds half of GlTexture.maxTextureSize. Take butMin
        // as a lower bound of 1, as the one-pixel comment below does, with offset 5, lodSteps 5, a
        // 4000-pixel long side and a max texture size of 4096. That gives (160 + 4000) / 2048 =
        // 2.03, log2 = 1.02, ceil = 2, plus 1 = 3 levels.
        vTexture.lodSteps = lodSteps

        // Ensures a maximal MipMap hierarchy of 8

        vTexture.lodCount = butMax(
                8,
                ceil(
                        log2(
                                butMin(
                                        (offset * (1 shl lodSteps) + max(width, height))
                                                / (GlTexture.maxTextureSize.toDouble() / 2),
                                        1.0
                                )
                        )
                ).toInt() + 1
        )

        // The virtual size is the requested output size in pixels; every level's resolution below
        // is derived from it.
        vTexture.virtualWidth = width
        vTexture.virtualHeight = height

        // True when the level count is smaller than lodSteps. The chain then stops early, and its
        // last level gets a larger offset that stands in for the dropped steps.
        val limitedByTexture = lodSteps > vTexture.lodCount
        // Ratio of region size to output size. It converts pixel padding into region units for the
        // margin added to each level's source region.
        vTexture.samplingX = region.width() / width
        vTexture.samplingY = region.height() / height


        (0 until vTexture.lodCount).forEach { lod ->
            val sample = 1 shl lod
            // Only the final level of a chain cut short by the level count is treated specially;
            // in an uncut chain no level is last in this sense.
            val isLast = limitedByTexture && lod == vTexture.lodCount - 1

            // With offset 5, lodSteps 5 and lodCount 3, levels 0 and 1 keep offset 5, while level
            // 2 is last and gets (1 shl 3) * 5 = 40.
            val adjustedOffset = if (isLast) (1 shl (lodSteps - lod)) * offset else offset

            // Padding is added on both sides, so the level grows by twice the offset in each
            // dimension.
            val relOffset = adjustedOffset * 2

            // If there are not enough value to render, we render the texture to one pixel.
            // We adjust the offset to the new size.
            val xRes = butMin(relOffset + width / sample, 1)
            val yRes = butMin(relOffset + height / sample, 1)

            // Each level takes four consecutive slots: xRes, yRes, adjustedOffset, relOffset. For
            // width 1000, height 800, offset 5 and lod 2 (sample 4), slots 8 to 11 get 260, 210, 5
            // and 10, since xRes = 10 + 250 and yRes = 10 + 200.
            vTexture.lodRectValues[lod * 4 + 0] = xRes
            vTexture.lodRectValues[lod * 4 + 1] = yRes
            vTexture.lodRectValues[lod * 4 + 2] = adjustedOffset
            vTexture.lodRectValues[lod * 4 + 3] = relOffset

            // Each level draws into its own frame buffer from the virtual texture's list, indexed
            // by lod.
            val frameBuffer = vTexture.frameBuffers.get(lod)

            // A single-level chain uses GL_LINEAR_MIPMAP_LINEAR, a cut-short last level uses
            // GL_LINEAR_MIPMAP_NEAREST, and every other level uses GL_LINEAR.
            when {
                vTexture.lodCount == 1 -> frameBuffer.setBehave(GLES30.GL_LINEAR_MIPMAP_LINEAR)
                isLast -> frameBuffer.setBehave(GLES30.GL_LINEAR_MIPMAP_NEAREST)
                else -> frameBuffer.setBehave(GLES30.GL_LINEAR)
            }


            // The buffer is resized before recording starts, so the draw below fills exactly xRes
            // by yRes pixels.
            frameBuffer.changeSize(xRes, yRes)
            // An exception in one level is printed and the loop goes on to the next level.
            // stopRecord runs in finally for every level, so a failed draw does not leave this
            // buffer recording.
            try {
                frameBuffer.startRecord(true)
                // StepInfo comes from a pool and goes back via recycle once this level has been
                // drawn.
                GlVirtualMipMapTexture.StepInfo.obtain().also {
                    it.xRes = xRes
                    it.yRes = yRes
                    // Padding in source pixels is the level offset times the level's downsampling;
                    // offset 5 at lod 2 covers 20 source pixels per side.
                    it.offsetTop = adjustedOffset * sample
                    it.offsetLeft = adjustedOffset * sample
                    it.offsetRight = adjustedOffset * sample
                    it.offsetBottom = adjustedOffset * sample

                    it.sourceSample = sample

                    // Padding as a fraction of the level's own size; for the 260 x 210 example
                    // that is 5 / 210 vertically and 5 / 260 horizontally.
                    it.relativeOffsetTop = adjustedOffset.toFloat() / yRes
                    it.relativeOffsetLeft = adjustedOffset.toFloat() / xRes
                    it.relativeOffsetRight = it.relativeOffsetLeft
                    it.relativeOffsetBottom = it.relativeOffsetTop

                    // The step region is the requested region widened on each side by the padding,
                    // scaled by the sampling factors, so the source request also covers the border
                    // pixels the blur reads.
                    if (region != null) {
                        it.region.apply {
                            set(region)
                            addMargin(it.offsetLeft * vTexture.samplingX,
                                    it.offsetTop * vTexture.samplingY,
                                    it.offsetRight * vTexture.samplingX,
                                    it.offsetBottom * vTexture.samplingY)
                        }
                    }

                    // The template is reused with this level's padded region and its sampling of 1
                    // shl lod, and the resulting source texture is what gets copied into the
                    // level.
                    val newRequest = virtualTextureRequest.setRegion(it.region).setSourceSampling(it.sourceSample)
                    val texture = requestSourceAsTexture(newRequest)

                    // The source texture is drawn into the recording level buffer through the
                    // virtual texture's own shape and copy program, and the shape is disabled
                    // again before the next level.
                    vTexture.mipMapShape.enable(vTexture.copyProgram)
                    (vTexture.copyProgram as GlProgramShapeDraw).setUniformImage(texture)

                    vTexture.mipMapShape.draw()
                    vTexture.mipMapShape.disable()
                }.recycle()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                frameBuffer.stopRecord()
            }
        }


        // Slots from lodCount up to eight repeat the last real level's four values, so all eight
        // slots hold a valid level even when the chain is shorter.
        for (i in vTexture.lodCount until 8) {
            vTexture.lodRectValues[i * 4 + 0] = vTexture.lodRectValues[(vTexture.lodCount - 1) * 4 + 0]
            vTexture.lodRectValues[i * 4 + 1] = vTexture.lodRectValues[(vTexture.lodCount - 1) * 4 + 1]
            vTexture.lodRectValues[i * 4 + 2] = vTexture.lodRectValues[(vTexture.lodCount - 1) * 4 + 2]
            vTexture.lodRectValues[i * 4 + 3] = vTexture.lodRectValues[(vTexture.lodCount - 1) * 4 + 3]
        }

        // The template goes back to its pool only after every level has made its copy of it.
        virtualTextureRequest.recycle()

        // The output texture takes the source chain's size here. Because of this, every blur
        // method depends on this method having run first in the same doOperation call.
        frameBufferTexture.changeSize(sourceVirtualMipMapTexture.width, sourceVirtualMipMapTexture.height)

        return sourceVirtualMipMapTexture
    }


    /**
     * Returns either the untouched source texture or frameBufferTexture holding the blurred result
     * for the current focus mode.
     */
    override fun doOperation(requested: Requested): GlTexture {

        val mode = focusSettings.focusMode;

        // No-focus mode skips all mip map and blur work: the source texture is returned directly,
        // and its request is recycled after the texture has been obtained.
        if (mode == FocusSettings.MODE.NO_FOCUS) {
            val newRequest = Request.generateSourceRequest(requested)
            val sourceRequest = requestSourceAsTexture(newRequest)
            newRequest.recycle()
            return sourceRequest
        }

        // The mip map sizing, blur radius and chunk coordinates below read imageRect.
        imageRect.set(showState.imageRect)
        // Must come before the blur call below, which reads the source chain's width, height,
        // offset, lodSteps and lodCount and draws into the frame buffer sized here.
        updateSourceAsMipMap(requested)

        // Transform Calculations
        val scaleContext = TransformedVector.obtain()
        // A pooled Transformation of the current image transform is applied to scaleContext
        // together with the image size, and then goes back to its pool.
        transformSettings.obtainImageTransformation().also {
            scaleContext.updateTransformation(it, imageRect.width(), imageRect.height())
        }.recycle()

        // The focus centre, both radii and the angle are handed over in the settings' relative
        // form; the blur methods then read the resulting source-space position, sizes and
        // rotation.
        scaleContext.setRelativeSource(focusSettings.focusX,
                focusSettings.focusY,
                focusSettings.getFocusInnerRadius(),
                focusSettings.getFocusOuterRadius(),
                focusSettings.focusAngle)

        val intensity = focusSettings.intensity

        // For a 3000 x 2000 image at intensity 0.5 this gives 0.5 * (2000 / 20) + 1 = 51. At
        // intensity 0 the radius is 1.
        val blurRadius = intensity * (min(imageRect.width(), imageRect.height()) / RoxFocusOperation.MAX_BLUR_RADIUS_DIVIDER) + 1f


        when (mode) {
            // Never reached, because no-focus mode already returned above.
            FocusSettings.MODE.NO_FOCUS -> throw IllegalStateException()
            FocusSettings.MODE.GAUSSIAN -> blurGaussian(blurRadius, requested.region);
            FocusSettings.MODE.RADIAL -> blurRadial(blurRadius, requested.region, scaleContext);
            FocusSettings.MODE.MIRRORED -> blurMirrored(blurRadius, requested.region, scaleContext);
            FocusSettings.MODE.LINEAR -> blurLinear(blurRadius, requested.region, scaleContext);
        }

        // scaleContext goes back to its pool only after the chosen blur method has read its
        // values.
        scaleContext.recycle()

        // The same instance is returned on every blurred call, so its contents hold only until the
        // next doOperation.
        return frameBufferTexture
    }

    /**
     * Only forwards to the base implementation; nothing cached here is cleared.
     */
    override fun flagAsDirty() {
        super.flagAsDirty()
    }

    /**
     * Needs no focus geometry: the blur covers the whole region, driven only by blurRadius and the
     * source chain.
     */
    protected fun blurGaussian(blurRadius: Float, regionRect: MultiRect) {
        //first we make the pre step image
        gaussianBlurProgram.setProgramConfig(virtualTextureType = GlVirtualMipMapTexture.VirtualTextureType.TEXTURE_CHOICE, lodCount = sourceVirtualMipMapTexture.lodCount)
        // The program is configured for the source chain's level count before use(), and the
        // uniforms set next apply to it.
        gaussianBlurProgram.use()


        // Maps the requested chunk into image coordinates using the source chain's size, so the
        // shader knows where this chunk sits in the whole image.
        gaussianBlurProgram.setChunkWorldCords(regionRect, imageRect, sourceVirtualMipMapTexture.width, sourceVirtualMipMapTexture.height)
        gaussianBlurProgram.setUniformTexSize(sourceVirtualMipMapTexture.width, sourceVirtualMipMapTexture.height)
        gaussianBlurProgram.setUniformBlurRadius(blurRadius)

        // The first pass rebuilds the pre-step chain using the same offset, lodSteps, level-count
        // formula and level sizes as updateSourceAsMipMap. The only difference is that each level
        // here is a blur of the source chain, not a copy of the source.
        with(preStepVirtualMipMapTexture) {
            val width = sourceVirtualMipMapTexture.width
            val height = sourceVirtualMipMapTexture.height
            val offset = sourceVirtualMipMapTexture.offset
            val lodSteps = sourceVirtualMipMapTexture.lodSteps
            val rect: MultiRect? = null

            this.offset = offset
            this.lodSteps = lodSteps
            // Same formula as in updateSourceAsMipMap, so this chain gets the same number of
            // levels as the source chain.
            lodCount = butMax(
                    8,
                    ceil(
                            log2(
                                    butMin(
                                            (offset * (1 shl lodSteps) + max(width, height))
                                                    / (GlTexture.maxTextureSize.toDouble() / 2),
                                            1.0
                                    )
                            )
                    ).toInt() + 1
            )

            this.virtualWidth = width
            this.virtualHeight = height

            val regionLODLimited = lodSteps > this.lodCount

            (0 until this.lodCount).forEach { lod ->
                val sample = 1 shl lod
                val isLast = regionLODLimited && lod == this.lodCount - 1

                // Same widening of a cut-short last level as in the source chain, for example (1
                // shl 3) * 5 = 40.
                val adjustedOffset = if (isLast) (1 shl (lodSteps - lod)) * offset else offset

                val relOffset = adjustedOffset * 2

                // If there are not enough value to render, we render the texture to one pixel.
                // We adjust the offset to the new size.
                val xRes = butMin(relOffset + width / sample, 1)
                val yRes = butMin(relOffset + height / sample, 1)

                this.lodRectValues[lod * 4 + 0] = xRes
                this.lodRectValues[lod * 4 + 1] = yRes
                this.lodRectValues[lod * 4 + 2] = adjustedOffset
                this.lodRectValues[lod * 4 + 3] = relOffset

                val frameBuffer = this.frameBuffers.get(lod)

                when {
                    this.lodCount == 1 -> frameBuffer.setBehave(GLES30.GL_LINEAR_MIPMAP_LINEAR)
                    isLast -> frameBuffer.setBehave(GLES30.GL_LINEAR_MIPMAP_NEAREST)
                    else -> frameBuffer.setBehave(GLES30.GL_LINEAR)
                }


                // Each pre-step level gets the same size as the source level with the same index.
                frameBuffer.changeSize(xRes, yRes)
                try {
                    frameBuffer.startRecord(true)
                    GlVirtualMipMapTexture.StepInfo.obtain().also {
                        it.xRes = xRes
                        it.yRes = yRes
                        it.offsetTop = adjustedOffset * sample
                        it.offsetLeft = adjustedOffset * sample
                        it.offsetRight = adjustedOffset * sample
                        it.offsetBottom = adjustedOffset * sample

                        it.sourceSample = sample

                        it.relativeOffsetTop = adjustedOffset.toFloat() / yRes
                        it.relativeOffsetLeft = adjustedOffset.toFloat() / xRes
                        it.relativeOffsetRight = it.relativeOffsetLeft
                        it.relativeOffsetBottom = it.relativeOffsetTop

                        if (rect != null) {
                            it.region.apply {
                                set(rect)
                                addMargin(it.offsetLeft * this@with.samplingX,
                                        it.offsetTop * this@with.samplingY,
                                        it.offsetRight * this@with.samplingX,
                                        it.offsetBottom * this@with.samplingY)
                            }
                        }


                        // The level's relative padding tells the program how much border this
                        // level buffer has on each side.
                        gaussianBlurProgram.setOffset(it.relativeOffsetLeft,
                                it.relativeOffsetTop,
                                it.relativeOffsetRight,
                                it.relativeOffsetBottom)
                        gaussianBlurProgram.setUniformDelta(DELTA, DELTA)


                        // Every level samples the whole source chain; which level is written is
                        // decided by the frame buffer that is recording.
                        gaussianBlurProgram.setUniformImage(sourceVirtualMipMapTexture)
                        gaussianBlurProgram.blitToViewPort()

                    }.recycle()
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    frameBuffer.stopRecord()
                }
            }


            // Pads the unused slots with the last level's values, as in the source chain.
            for (i in this.lodCount until 8) {
                this.lodRectValues[i * 4 + 0] = this.lodRectValues[(this.lodCount - 1) * 4 + 0]
                this.lodRectValues[i * 4 + 1] = this.lodRectValues[(this.lodCount - 1) * 4 + 1]
                this.lodRectValues[i * 4 + 2] = this.lodRectValues[(this.lodCount - 1) * 4 + 2]
                this.lodRectValues[i * 4 + 3] = this.lodRectValues[(this.lodCount - 1) * 4 + 3]
            }
        }

        //now render it
        with(frameBufferTexture) {
            // The output pass reads the pre-step chain and writes frameBufferTexture. stopRecord
            // runs in finally even when the draw throws.
            try {
                startRecord(true)
                // Zero offsets here, in contrast to the per-level relative padding used in the
                // first pass.
                gaussianBlurProgram.setOffset(0f, 0f, 0f, 0f)
                gaussianBlurProgram.setUniformImage(preStepVirtualMipMapTexture)
                // Only the x sign of the delta differs from the first pass.
                gaussianBlurProgram.setUniformDelta(-DELTA, DELTA)
                gaussianBlurProgram.blitToViewPort()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                stopRecord()
            }
        }
    }

    /**
     * The blur is centred on the focus point. size is scaleContext's sourceWidth, and gradientSize
     * is sourceHeight minus sourceWidth, both in source coordinates.
     */
    protected fun blurRadial(blurRadius: Float, regionRect: MultiRect, scaleContext: TransformedVector) {
        val xPos = scaleContext.sourcePositionX
        val yPos = scaleContext.sourcePositionY
        val size = scaleContext.sourceWidth
        // For sourceWidth 200 and sourceHeight 300, gradientSize is 100.
        val gradientSize = scaleContext.sourceHeight - scaleContext.sourceWidth

        radialBlurProgram.setProgramConfig(virtualTextureType = GlVirtualMipMapTexture.VirtualTextureType.TEXTURE_CHOICE, lodCount = sourceVirtualMipMapTexture.lodCount)
        // Configured for the source chain's level count before use(), as in blurGaussian.
        radialBlurProgram.use()


        radialBlurProgram.setChunkWorldCords(regionRect, imageRect, sourceVirtualMipMapTexture.width, sourceVirtualMipMapTexture.height)
        radialBlurProgram.setUniformTexSize(sourceVirtualMipMapTexture.width, sourceVirtualMipMapTexture.height)
        radialBlurProgram.setUniformBlurRadius(blurRadius)
        // Size, gradient size and the focus centre as start position are set once and used by both
        // passes below.
        radialBlurProgram.setUniformSize(size)
        radialBlurProgram.setUniformGradientSize((gradientSize))
        radialBlurProgram.setUniformStartPosition(xPos, yPos)

        // The first pass builds the pre-step chain level by level with the same layout as in
        // blurGaussian, so both chains stay index-aligned.
        with(preStepVirtualMipMapTexture) {
            val width = sourceVirtualMipMapTexture.width
            val height = sourceVirtualMipMapTexture.height
            val offset = sourceVirtualMipMapTexture.offset
            val lodSteps = sourceVirtualMipMapTexture.lodSteps
            val rect: MultiRect? = null

            this.offset = offset
            this.lodSteps = lodSteps
            lodCount = butMax(
                    8,
                    ceil(
                            log2(
                                    butMin(
                                            (offset * (1 shl lodSteps) + max(width, height))
                                                    / (GlTexture.maxTextureSize.toDouble() / 2),
                                            1.0
                                    )
                            )
                    ).toInt() + 1
            )

            this.virtualWidth = width
            this.virtualHeight = height

            val regionLODLimited = lodSteps > this.lodCount

            (0 until this.lodCount).forEach { lod ->
                val sample = 1 shl lod
                val isLast = regionLODLimited && lod == this.lodCount - 1

                // A cut-short last level gets the widened offset, as in the source chain.
                val adjustedOffset = if (isLast) (1 shl (lodSteps - lod)) * offset else offset

                val relOffset = adjustedOffset * 2

                // If there are not enough value to render, we render the texture to one pixel.
                // We adjust the offset to the new size.
                val xRes = butMin(relOffset + width / sample, 1)
                val yRes = butMin(relOffset + height / sample, 1)

                this.lodRectValues[lod * 4 + 0] = xRes
                this.lodRectValues[lod * 4 + 1] = yRes
                this.lodRectValues[lod * 4 + 2] = adjustedOffset
                this.lodRectValues[lod * 4 + 3] = relOffset

                val frameBuffer = this.frameBuffers.get(lod)

                when {
                    this.lodCount == 1 -> frameBuffer.setBehave(GLES30.GL_LINEAR_MIPMAP_LINEAR)
                    isLast -> frameBuffer.setBehave(GLES30.GL_LINEAR_MIPMAP_NEAREST)
                    else -> frameBuffer.setBehave(GLES30.GL_LINEAR)
                }


                // The level buffer matches the source level of the same index in size.
                frameBuffer.changeSize(xRes, yRes)
                try {
                    frameBuffer.startRecord(true)
                    GlVirtualMipMapTexture.StepInfo.obtain().also {
                        it.xRes = xRes
                        it.yRes = yRes
                        it.offsetTop = adjustedOffset * sample
                        it.offsetLeft = adjustedOffset * sample
                        it.offsetRight = adjustedOffset * sample
                        it.offsetBottom = adjustedOffset * sample

                        it.sourceSample = sample

                        it.relativeOffsetTop = adjustedOffset.toFloat() / yRes
                        it.relativeOffsetLeft = adjustedOffset.toFloat() / xRes
                        it.relativeOffsetRight = it.relativeOffsetLeft
                        it.relativeOffsetBottom = it.relativeOffsetTop

                        if (rect != null) {
                            it.region.apply {
                                set(rect)
                                addMargin(it.offsetLeft * this@with.samplingX,
                                        it.offsetTop * this@with.samplingY,
                                        it.offsetRight * this@with.samplingX,
                                        it.offsetBottom * this@with.samplingY)
                            }
                        }

                        // Relative padding of this level; it differs per level because xRes and
                        // yRes shrink with each level.
                        radialBlurProgram.setOffset(it.relativeOffsetLeft,
                                it.relativeOffsetTop,
                                it.relativeOffsetRight,
                                it.relativeOffsetBottom)

                        // The radial program always reads the full source chain in this pass.
                        radialBlurProgram.setUniformImage(sourceVirtualMipMapTexture)

                        radialBlurProgram.setUniformDelta(DELTA, DELTA)

                        radialBlurProgram.blitToViewPort()

                    }.recycle()
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    frameBuffer.stopRecord()
                }
            }


            // The unused slots up to eight copy the last level's values.
            for (i in this.lodCount until 8) {
                this.lodRectValues[i * 4 + 0] = this.lodRectValues[(this.lodCount - 1) * 4 + 0]
                this.lodRectValues[i * 4 + 1] = this.lodRectValues[(this.lodCount - 1) * 4 + 1]
                this.lodRectValues[i * 4 + 2] = this.lodRectValues[(this.lodCount - 1) * 4 + 2]
                this.lodRectValues[i * 4 + 3] = this.lodRectValues[(this.lodCount - 1) * 4 + 3]
            }
        }

        //now render it
        with(frameBufferTexture) {
            // The output pass reads the pre-step chain into frameBufferTexture with zero offsets
            // and the flipped x delta.
            try {
                startRecord(true)
                radialBlurProgram.setOffset(0f, 0f, 0f, 0f)
                radialBlurProgram.setUniformImage(preStepVirtualMipMapTexture)
                radialBlurProgram.setUniformDelta(-DELTA, DELTA)
                radialBlurProgram.blitToViewPort()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                stopRecord()
            }
        }

    }

    /**
     * Scratch array holding a start and an end point as x, y pairs. blurMirrored and blurLinear
     * overwrite it on each call, and it is only read while their uniforms are set.
     */
    private val dualPositionDummy = floatArrayOf(0f, 0f, 0f, 0f)

    /**
     * The mirrored blur takes a line through the focus point at the focus rotation, plus the size
     * and gradient size taken from scaleContext.
     */
    protected fun blurMirrored(blurRadius: Float, regionRect: MultiRect, scaleContext: TransformedVector) {
        val xPos = scaleContext.sourcePositionX
        val yPos = scaleContext.sourcePositionY
        val rotation = scaleContext.sourceRotation
        val size = scaleContext.sourceWidth
        // Same gradient size as in blurRadial: sourceHeight minus sourceWidth.
        val gradientSize = scaleContext.sourceHeight - scaleContext.sourceWidth

        // Before rotation, the two points lie 1000 units left and right of the centre on a
        // horizontal line. For centre (500, 400) and rotation 0 they are (-500, 400) and (1500,
        // 400).
        dualPositionDummy[0] = xPos - 1000f
        dualPositionDummy[1] = yPos
        dualPositionDummy[2] = xPos + 1000f
        dualPositionDummy[3] = yPos

        // The pooled Transformation rotates both points about the centre by the focus rotation in
        // place, then goes back to its pool.
        Transformation.obtain().also {
            it.setRotate(rotation, xPos, yPos)
            it.mapPoints(dualPositionDummy)
        }.recycle()

        // Configured for the source chain's level count before use(), as in the other blur
        // methods.
        mirroredBlurProgram.setProgramConfig(virtualTextureType = GlVirtualMipMapTexture.VirtualTextureType.TEXTURE_CHOICE, lodCount = sourceVirtualMipMapTexture.lodCount)
        mirroredBlurProgram.use()


        mirroredBlurProgram.setChunkWorldCords(regionRect, imageRect, sourceVirtualMipMapTexture.width, sourceVirtualMipMapTexture.height)
        mirroredBlurProgram.setUniformTexSize(sourceVirtualMipMapTexture.width, sourceVirtualMipMapTexture.height)
        mirroredBlurProgram.setUniformBlurRadius(blurRadius)
        mirroredBlurProgram.setUniformSize(size)
        mirroredBlurProgram.setUniformGradientSize((gradientSize))
        // Start and end positions are the rotated points, so the shader gets the line through the
        // focus point.
        mirroredBlurProgram.setUniformStartPosition(dualPositionDummy[0], dualPositionDummy[1])
        mirroredBlurProgram.setUniformEndPosition(dualPositionDummy[2], dualPositionDummy[3])

        // The first pass builds the pre-step chain with the same layout as in blurGaussian.
        with(preStepVirtualMipMapTexture) {
            val width = sourceVirtualMipMapTexture.width
            val height = sourceVirtualMipMapTexture.height
            val offset = sourceVirtualMipMapTexture.offset
            val lodSteps = sourceVirtualMipMapTexture.lodSteps
            val rect: MultiRect? = null

            this.offset = offset
            this.lodSteps = lodSteps
            lodCount = butMax(
                    8,
                    ceil(
                            log2(
                                    butMin(
                                            (offset * (1 shl lodSteps) + max(width, height))
                                                    / (GlTexture.maxTextureSize.toDouble() / 2),
                                            1.0
                                    )
                            )
                    ).toInt() + 1
            )

            this.virtualWidth = width
            this.virtualHeight = height

            val regionLODLimited = lodSteps > this.lodCount

            (0 until this.lodCount).forEach { lod ->
                val sample = 1 shl lod
                val isLast = regionLODLimited && lod == this.lodCount - 1

                // The widened offset applies only to the last level of a cut-short chain.
                val adjustedOffset = if (isLast) (1 shl (lodSteps - lod)) * offset else offset

                val relOffset = adjustedOffset * 2

                // If there are not enough value to render, we render the texture to one pixel.
                // We adjust the offset to the new size.
                val xRes = butMin(relOffset + width / sample, 1)
                val yRes = butMin(relOffset + height / sample, 1)

                this.lodRectValues[lod * 4 + 0] = xRes
                this.lodRectValues[lod * 4 + 1] = yRes
                this.lodRectValues[lod * 4 + 2] = adjustedOffset
                this.lodRectValues[lod * 4 + 3] = relOffset

                val frameBuffer = this.frameBuffers.get(lod)

                when {
                    this.lodCount == 1 -> frameBuffer.setBehave(GLES30.GL_LINEAR_MIPMAP_LINEAR)
                    isLast -> frameBuffer.setBehave(GLES30.GL_LINEAR_MIPMAP_NEAREST)
                    else -> frameBuffer.setBehave(GLES30.GL_LINEAR)
                }


                // Level size matches the source level of the same index.
                frameBuffer.changeSize(xRes, yRes)
                try {
                    frameBuffer.startRecord(true)
                    GlVirtualMipMapTexture.StepInfo.obtain().also {
                        it.xRes = xRes
                        it.yRes = yRes
                        it.offsetTop = adjustedOffset * sample
                        it.offsetLeft = adjustedOffset * sample
                        it.offsetRight = adjustedOffset * sample
                        it.offsetBottom = adjustedOffset * sample

                        it.sourceSample = sample

                        it.relativeOffsetTop = adjustedOffset.toFloat() / yRes
                        it.relativeOffsetLeft = adjustedOffset.toFloat() / xRes
                        it.relativeOffsetRight = it.relativeOffsetLeft
                        it.relativeOffsetBottom = it.relativeOffsetTop

                        if (rect != null) {
                            it.region.apply {
                                set(rect)
                                addMargin(it.offsetLeft * this@with.samplingX,
                                        it.offsetTop * this@with.samplingY,
                                        it.offsetRight * this@with.samplingX,
                                        it.offsetBottom * this@with.samplingY)
                            }
                        }

                        // Relative padding of the level being written.
                        mirroredBlurProgram.setOffset(it.relativeOffsetLeft,
                                it.relativeOffsetTop,
                                it.relativeOffsetRight,
                                it.relativeOffsetBottom)

                        mirroredBlurProgram.setUniformDelta(DELTA, DELTA)
                        mirroredBlurProgram.setUniformImage(sourceVirtualMipMapTexture)
                        // Draws the blurred level into the recording buffer.
                        mirroredBlurProgram.blitToViewPort()

                    }.recycle()
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    frameBuffer.stopRecord()
                }
            }


            // The unused slots up to eight repeat the last level's four values.
            for (i in this.lodCount until 8) {
                this.lodRectValues[i * 4 + 0] = this.lodRectValues[(this.lodCount - 1) * 4 + 0]
                this.lodRectValues[i * 4 + 1] = this.lodRectValues[(this.lodCount - 1) * 4 + 1]
                this.lodRectValues[i * 4 + 2] = this.lodRectValues[(this.lodCount - 1) * 4 + 2]
                this.lodRectValues[i * 4 + 3] = this.lodRectValues[(this.lodCount - 1) * 4 + 3]
            }
        }

        //now render it
        with(frameBufferTexture) {
            // The output pass writes frameBufferTexture from the pre-step chain; stopRecord runs
            // in finally.
            try {
                startRecord(true)
                // Zero offsets and the flipped x delta, as in the other output passes.
                mirroredBlurProgram.setOffset(0f, 0f, 0f, 0f)
                mirroredBlurProgram.setUniformDelta(-DELTA, DELTA)
                mirroredBlurProgram.setUniformImage(preStepVirtualMipMapTexture)
                mirroredBlurProgram.blitToViewPort()

            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                stopRecord()
            }
        }

    }

    /**
     * The linear blur takes the focus point and a second point gradientSize away along the focus
     * rotation. It sets no size uniform.
     */
    protected fun blurLinear(blurRadius: Float, regionRect: MultiRect, scaleContext: TransformedVector) {
        val xPos = scaleContext.sourcePositionX
        val yPos = scaleContext.sourcePositionY
        val rotation = scaleContext.sourceRotation
        val gradientSize = scaleContext.sourceHeight - scaleContext.sourceWidth

        // Before rotation, the end point lies gradientSize above the centre. For centre (500,
        // 400), gradientSize 100 and rotation 0 the points are (500, 400) and (500, 300).
        dualPositionDummy[0] = xPos
        dualPositionDummy[1] = yPos
        dualPositionDummy[2] = xPos
        dualPositionDummy[3] = yPos - gradientSize

        // Rotates both points about the centre in place, so the start point stays at the centre
        // and only the end point moves.
        Transformation.obtain().also {
            it.setRotate(rotation, xPos, yPos)
            it.mapPoints(dualPositionDummy)
        }.recycle()

        // Configured for the source chain's level count before use().
        linearBlurProgram.setProgramConfig(virtualTextureType = GlVirtualMipMapTexture.VirtualTextureType.TEXTURE_CHOICE, lodCount = sourceVirtualMipMapTexture.lodCount)
        linearBlurProgram.use()


        linearBlurProgram.setChunkWorldCords(regionRect, imageRect, sourceVirtualMipMapTexture.width, sourceVirtualMipMapTexture.height)
        linearBlurProgram.setUniformTexSize(sourceVirtualMipMapTexture.width, sourceVirtualMipMapTexture.height)
        linearBlurProgram.setUniformBlurRadius(blurRadius)
        // Start and end positions give the shader the direction and length of the gradient.
        linearBlurProgram.setUniformStartPosition(dualPositionDummy[0], dualPositionDummy[1])
        linearBlurProgram.setUniformEndPosition(dualPositionDummy[2], dualPositionDummy[3])

        // The first pass builds the pre-step chain with the same layout as in blurGaussian.
        with(preStepVirtualMipMapTexture) {
            val width = sourceVirtualMipMapTexture.width
            val height = sourceVirtualMipMapTexture.height
            val offset = sourceVirtualMipMapTexture.offset
            val lodSteps = sourceVirtualMipMapTexture.lodSteps
            val rect: MultiRect? = null

            this.offset = offset
            this.lodSteps = lodSteps
            lodCount = butMax(
                    8,
                    ceil(
                            log2(
                                    butMin(
                                            (offset * (1 shl lodSteps) + max(width, height))
                                                    / (GlTexture.maxTextureSize.toDouble() / 2),
                                            1.0
                                    )
                            )
                    ).toInt() + 1
            )

            this.virtualWidth = width
            this.virtualHeight = height

            val regionLODLimited = lodSteps > this.lodCount

            (0 until this.lodCount).forEach { lod ->
                val sample = 1 shl lod
                val isLast = regionLODLimited && lod == this.lodCount - 1

                // The widened offset applies only to the last level of a cut-short chain.
                val adjustedOffset = if (isLast) (1 shl (lodSteps - lod)) * offset else offset

                val relOffset = adjustedOffset * 2

                // If there are not enough value to render, we render the texture to one pixel.
                // We adjust the offset to the new size.
                val xRes = butMin(relOffset + width / sample, 1)
                val yRes = butMin(relOffset + height / sample, 1)

                this.lodRectValues[lod * 4 + 0] = xRes
                this.lodRectValues[lod * 4 + 1] = yRes
                this.lodRectValues[lod * 4 + 2] = adjustedOffset
                this.lodRectValues[lod * 4 + 3] = relOffset

                val frameBuffer = this.frameBuffers.get(lod)

                when {
                    this.lodCount == 1 -> frameBuffer.setBehave(GLES30.GL_LINEAR_MIPMAP_LINEAR)
                    isLast -> frameBuffer.setBehave(GLES30.GL_LINEAR_MIPMAP_NEAREST)
                    else -> frameBuffer.setBehave(GLES30.GL_LINEAR)
                }


                // Level size matches the source level of the same index.
                frameBuffer.changeSize(xRes, yRes)
                try {
                    frameBuffer.startRecord(true)
                    GlVirtualMipMapTexture.StepInfo.obtain().also {
                        it.xRes = xRes
                        it.yRes = yRes
                        it.offsetTop = adjustedOffset * sample
                        it.offsetLeft = adjustedOffset * sample
                        it.offsetRight = adjustedOffset * sample
                        it.offsetBottom = adjustedOffset * sample

                        it.sourceSample = sample

                        it.relativeOffsetTop = adjustedOffset.toFloat() / yRes
                        it.relativeOffsetLeft = adjustedOffset.toFloat() / xRes
                        it.relativeOffsetRight = it.relativeOffsetLeft
                        it.relativeOffsetBottom = it.relativeOffsetTop

                        if (rect != null) {
                            it.region.apply {
                                set(rect)
                                addMargin(it.offsetLeft * this@with.samplingX,
                                        it.offsetTop * this@with.samplingY,
                                        it.offsetRight * this@with.samplingX,
                                        it.offsetBottom * this@with.samplingY)
                            }
                        }


                        // Relative padding of the level being written.
                        linearBlurProgram.setOffset(it.relativeOffsetLeft,
                                it.relativeOffsetTop,
                                it.relativeOffsetRight,
                                it.relativeOffsetBottom)

                        linearBlurProgram.setUniformDelta(DELTA, DELTA)
                        linearBlurProgram.setUniformImage(sourceVirtualMipMapTexture)
                        // Draws the blurred level into the recording buffer.
                        linearBlurProgram.blitToViewPort()

                    }.recycle()
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    frameBuffer.stopRecord()
                }
            }


            // The unused slots up to eight copy the last level's values.
            for (i in this.lodCount until 8) {
                this.lodRectValues[i * 4 + 0] = this.lodRectValues[(this.lodCount - 1) * 4 + 0]
                this.lodRectValues[i * 4 + 1] = this.lodRectValues[(this.lodCount - 1) * 4 + 1]
                this.lodRectValues[i * 4 + 2] = this.lodRectValues[(this.lodCount - 1) * 4 + 2]
                this.lodRectValues[i * 4 + 3] = this.lodRectValues[(this.lodCount - 1) * 4 + 3]
            }
        }

        //now render it
        with(frameBufferTexture) {
            // The output pass writes frameBufferTexture from the pre-step chain; stopRecord runs
            // in finally even on failure.
            try {
                startRecord(true)
                // Zero offsets and the flipped x delta, as in the other output passes.
                linearBlurProgram.setOffset(0f, 0f, 0f, 0f)
                linearBlurProgram.setUniformDelta(-DELTA, DELTA)
                linearBlurProgram.setUniformImage(preStepVirtualMipMapTexture)
                linearBlurProgram.blitToViewPort()

            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                stopRecord()
            }
        }
    }


    /**
     * Taken from the pool once and reused for the whole lifetime of the operation. doOperation
     * refreshes it from the editor state before any mip map, radius or chunk calculation reads it.
     */
    private val imageRect: MultiRect = MultiRect.obtain();
}
