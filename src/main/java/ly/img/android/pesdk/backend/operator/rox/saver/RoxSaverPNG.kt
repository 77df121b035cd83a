/*
 * Exports the edited image as a single PNG file. Setup blocks are initialized by the base class
 * before startExport runs. startExport fixes the output size and opens the output stream.
 * processChunk then renders the crop area into a framebuffer of that size, writes it as a PNG, and
 * reports completion after its first call.
 */
package ly.img.android.pesdk.backend.operator.rox.saver

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import kotlin.math.roundToInt
import ly.img.android.opengl.programs.GlProgramPreparePNGData
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.SaveSettings
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.operator.rox.RoxSaveOperation
import ly.img.android.pesdk.kotlin_extension.butMax

class RoxSaverPNG(saveOperation: RoxSaveOperation) : AbstractRoxSaver(saveOperation) {
    private var exportWidth: Int = 0
    private var exportHeight: Int = 0

    /**
     * The state models are looked up from stateHandler on first access, not at construction.
     */
    private val showState: EditorShowState by lazy { stateHandler.getStateModel(EditorShowState::class.java) }
    private val transformSettings: TransformSettings by lazy {
        stateHandler.getStateModel(TransformSettings::class.java)
    }
    private val saveSettings: SaveSettings by lazy { stateHandler.getStateModel(SaveSettings::class.java) }

    /**
     * Each SetupInit registers itself with the base class, which runs these initializers once,
     * just before startExport, so the delegated properties below hold their values only from then
     * on.
     */
    private val exportPathInit = SetupInit { saveSettings.generateOutputFilePath() }
    private val prepareTextureInit = SetupInit { GlFrameBufferTexture() }
    private val colorShiftGlProgramInit = SetupInit { GlProgramPreparePNGData() }

    private val exportPath: String by exportPathInit
    private val prepareTexture: GlFrameBufferTexture by prepareTextureInit
    private val colorShiftGlProgram: GlProgramPreparePNGData by colorShiftGlProgramInit


    private var outputFile: File? = null
    private var outputStream: FileOutputStream? = null

    override fun startChunkBench() {
    }

    override fun interruptChunkBench() {
    }

    override fun startExport() {
        val cropRegion = showState.getCropRegion(MultiRect.obtain())

        // The crop size, with each side capped by butMax against the maximum framebuffer size, is
        // passed to generateCenteredRect; its result sets the size when no fixed size applies.
        val exportRect = MultiRect.generateCenteredRect(cropRegion.width, cropRegion.height,
            cropRegion.width.toDouble().butMax(GlTexture.maxFrameBufferSize.toDouble()),
            cropRegion.height.toDouble().butMax(GlTexture.maxFrameBufferSize.toDouble())
        )

        // Use the fixed crop size if the aspect defines one, else the crop region limited to the max frame buffer size
        if (transformSettings.aspectConfig.isHasFixedSize) {
            exportWidth = transformSettings.aspectConfig.cropWidth
            exportHeight = transformSettings.aspectConfig.cropHeight
        } else {
            exportWidth = exportRect.width.roundToInt()
            exportHeight = exportRect.height.roundToInt()
        }

        // Both rects came from obtain and are returned only after their sizes have been read.
        exportRect.recycle()
        cropRegion.recycle()

        outputFile = File(exportPath)
        outputStream = FileOutputStream(outputFile!!)
    }

    override fun finishingExport() {
        // The stream was already closed by use in processChunk, so only the references are dropped
        // here.
        outputFile = null
        outputStream = null
    }

    override fun processChunk(iterationStep: Int): Boolean {
        requestTile(transformSettings.getCropRect(MultiRect.obtain())).let { requestTileFB ->
            updatePreviewTexture(requestTileFB)

            prepareTexture.run {
                // The framebuffer takes the export size, so the pixels read back later match the
                // width and height given to createBitmap.
                changeSize(
                    exportWidth,
                    exportHeight
                )

                try {
                    startRecord(true)

                    with(colorShiftGlProgram) {
                        use()
                        setUniformImage(requestTileFB)
                        blitToViewPort()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // Ending the recording in finally keeps the framebuffer consistent even if
                    // drawing throws; the error is only printed and the PNG is still written.
                    stopRecord()
                }
            }

            // use closes the stream after compressing, so it can serve only one write.
            outputStream.use {
                val copyToRaw = prepareTexture.copyToRaw()
                val bmp = Bitmap.createBitmap(
                    copyToRaw.data,
                    exportWidth,
                    exportHeight,
                    Bitmap.Config.ARGB_8888
                )
                bmp.compress(Bitmap.CompressFormat.PNG, 100, it!!)
                bmp.recycle()
            }
        }
        // Returning true ends the export after this one chunk, so doAChunkOfWork calls
        // finishingExport and the closed stream is not used again.
        return true
    }
}
