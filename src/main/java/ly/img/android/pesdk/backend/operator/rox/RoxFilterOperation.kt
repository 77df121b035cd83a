/*
 * Applies the filter selected in FilterSettings to the source texture in one GL pass. doOperation
 * fetches the source texture and checks whether the selected filter changed since the last call.
 * If it did, the filter is cached in currentFilter, and a LUT bitmap is uploaded when the filter
 * needs one. Unsupported filter kinds clear that cache, so the source is passed through unchanged.
 * A supported filter is drawn by its matching program into a frame buffer texture, which is
 * returned, and glSetup resets the cache so the next call re-evaluates the filter.
 */
package ly.img.android.pesdk.backend.operator.rox

import kotlin.math.min
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlImageTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.filter.DuotoneFilterAsset
import ly.img.android.pesdk.backend.filter.FilterAsset
import ly.img.android.pesdk.backend.filter.FilterAssetHatch
import ly.img.android.pesdk.backend.filter.LutColorFilterAsset
import ly.img.android.pesdk.backend.model.state.FilterSettings
import ly.img.android.pesdk.backend.opengl.programs.GlProgram3DLut
import ly.img.android.pesdk.backend.opengl.programs.GlProgramDuoTone
import ly.img.android.pesdk.backend.opengl.programs.GlProgramHatch
import ly.img.android.pesdk.backend.operator.rox.models.Request
import ly.img.android.pesdk.backend.operator.rox.models.Requested

class RoxFilterOperation : RoxGlOperation() {
    override val estimatedMemoryConsumptionFactor = 1f
    private val lutProgram by SetupInit({ GlProgram3DLut() })
    private val hatchProgram by SetupInit { GlProgramHatch() }
    private val duoToneProgram by SetupInit { GlProgramDuoTone() }
    private val frameBufferTexture by SetupInit { GlFrameBufferTexture() }
    private val lutTexture by SetupInit { GlImageTexture() }

    private val filterSettings by stateHandlerResolve<FilterSettings>()

    /**
     * Last applied filter, compared with != (equals) against the settings so the LUT bitmap is
     * uploaded only when the selection changes.
     */
    private var currentFilter: FilterAsset? = null

    override fun glSetup(): Boolean {
        currentFilter = null
        return true
    }

    override fun doOperation(requested: Requested): GlTexture {
        val request = Request.generateSourceRequest(requested)
        val glTexture = requestSourceAsTexture(request)
        // The request is recycled as soon as the source texture is obtained, so it must not be
        // used after this line.
        request.recycle()
        val filterAsset = filterSettings.filter

        if (currentFilter != filterAsset) {
            currentFilter = filterAsset
            when (filterAsset) {
                is LutColorFilterAsset -> {
                    lutTexture.setBitmap(filterAsset.lutBitmap)
                }
                is FilterAssetHatch, is DuotoneFilterAsset -> {
                    // Nothing todo
                }
                else -> {
                    // Leaving the cache null skips rendering below, and because null never equals
                    // a non-null filter, an unsupported filter is examined again on every call.
                    currentFilter = null
                }
            }
        }

        if (currentFilter != null) {
            val frameBufferTexture = frameBufferTexture
            // The output is resized to match the source texture before recording starts.
            frameBufferTexture.changeSize(glTexture)

            try {
                frameBufferTexture.startRecord(true)
                // This branches on filterAsset rather than currentFilter; the two are equal here,
                // because a non-null cache always holds the current settings filter.
                when (filterAsset) {
                    is LutColorFilterAsset -> {
                        lutProgram.setUseDynamicInput(glTexture.isExternalTexture)
                        lutProgram.use {
                            setUniformLutTexture(lutTexture)
                            setUniformHTileCount(filterAsset.horizontalTileCount)
                            setUniformVTileCount(filterAsset.verticalTileCount)
                            setUniformIntensity(filterSettings.intensity)
                            setUniformTexRes(filterAsset.textureSize)
                            setUniformImage(glTexture)
                            blitToViewPort()
                        }
                    }
                    is DuotoneFilterAsset -> {
                        duoToneProgram.setUseDynamicInput(glTexture.isExternalTexture)
                        duoToneProgram.use {
                            setUniformLight(filterAsset.lightColor)
                            setUniformDark(filterAsset.darkColor)
                            setUniformIntensity(filterSettings.intensity)
                            setUniformImage(glTexture)
                            blitToViewPort()
                        }
                    }
                    is FilterAssetHatch -> {
                        hatchProgram.setUseDynamicInput(glTexture.isExternalTexture)
                        hatchProgram.use {
                            // Hatch spacing scales with the smaller side of the request, so a
                            // 1200x600 request gives a delta of 600 / 60 = 10.
                            setDelta(min(requested.width, requested.height) / 60f)
                            setWidth(requested.width)
                            setHeight(requested.height)
                            setUniformImage(glTexture)
                            blitToViewPort()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                frameBufferTexture.stopRecord()
            }
            return frameBufferTexture
        }

        // Without a supported filter, the source texture is returned unprocessed.
        return glTexture
    }

    override fun flagAsDirty() {
        super.flagAsDirty()

    }
}
