/*
 * Exports the edited image as a JPEG file. If either side is under 64 px, the whole image is
 * written in one go with Android's Bitmap compression. Otherwise the image is cut into a grid of
 * tiles that native code streams into a single file. startExport sizes the output and the tile
 * grid and writes the native header. processChunk is then called once per step: it renders a tile,
 * converts it with a YUV shader, draws it into the preview and passes the pixels to native code.
 * finishingExport closes the file and writes EXIF. All grid fields are set in startExport, so it
 * must run before the other calls.
 */
package ly.img.android.pesdk.backend.operator.rox.saver

import android.graphics.Bitmap
import android.opengl.GLES20
import java.io.File
import java.io.FileOutputStream
import ly.img.android.opengl.EGLLogWrapper
import ly.img.android.opengl.canvas.GlRect
import ly.img.android.opengl.programs.GlProgramShapeDraw
import ly.img.android.opengl.programs.GlProgramShiftOrderAndConvertToYUV
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.exif.Exify
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.LoadSettings
import ly.img.android.pesdk.backend.model.state.ProgressState
import ly.img.android.pesdk.backend.model.state.SaveSettings
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.operator.rox.RoxSaveOperation
import ly.img.android.pesdk.kotlin_extension.butMin
import ly.img.android.pesdk.ui.utils.MemoryUtility
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt
import kotlin.math.sqrt

class RoxSaverJPEG(saveOperation: RoxSaveOperation) : AbstractRoxSaver(saveOperation) {

  private var chunksPerLine = 0
  private var chunksLineCount = 0
  private var chunkWidth = 0
  private var chunkHeight = 0
  private var exportWidth = 0
  private var exportHeight = 0
  /**
   * Source pixels per output pixel. Tile sizes are multiplied by it to get source rectangles, so a
   * 3000 px crop exported at a fixed 1500 px width gives 2.0.
   */
  private var sampling = 1F
  private var stepCount = 0
  private var exportInOneChunk = false

  private val transformSettings: TransformSettings by lazy { stateHandler.getStateModel(TransformSettings::class.java) }
  private val saveSettings: SaveSettings by lazy { stateHandler.getStateModel(SaveSettings::class.java) }
  private val progressState: ProgressState by lazy { stateHandler.getStateModel(ProgressState::class.java) }
  private val showState: EditorShowState by lazy { stateHandler.getStateModel(EditorShowState::class.java) }
  private val loadSettings: LoadSettings by lazy { stateHandler.getStateModel(LoadSettings::class.java) }
  private val prepareTexture: GlFrameBufferTexture by SetupInit { GlFrameBufferTexture() }
  private val previewChunkRect: GlRect by SetupInit { GlRect() }
  private val previewTexture: GlFrameBufferTexture by SetupInit { GlFrameBufferTexture() }
  private val colorShiftGlProgram: GlProgramShiftOrderAndConvertToYUV by SetupInit {
    GlProgramShiftOrderAndConvertToYUV()
  }
  private val shapeDraw: GlProgramShapeDraw by SetupInit { GlProgramShapeDraw() }
  private val exportPath: String by SetupInit { saveSettings.generateOutputFilePath() }
  private lateinit var cropRect: MultiRect

  private lateinit var outputStream: FileOutputStream
  private lateinit var outputFile: File
  private var exportQuality = 0

  override fun startExport() {
    // Reading the companion's lazy property loads the native library once, before any external
    // function here is called.
    lazyLoadNativeLib
    cropRect = transformSettings.obtainFitRect(transformSettings.obtainImageTransformation())

    // One fifth of the free memory is the budget for one buffer when choosing the number of tile
    // rows.
    val freeMemoryPerBuff = MemoryUtility.getMaxFreeMemory() / 5

    val maxTextureSize = GlTexture.getMaxTextureSize()

    // For a max texture size of 4096: 4096*4096/2 = 8388608, sqrt ≈ 2896.3, floor 2896, halved
    // gives 1448. This limits tile width and, in the 64-aligned case, tile height.
    val cut = floor(sqrt((maxTextureSize * maxTextureSize / 2.0))) / 2.0

    outputFile = File(exportPath)
    // Opening and closing the stream creates or truncates the output file before the native header
    // or the bitmap write uses the path.
    outputStream = FileOutputStream(outputFile)
    outputStream.close()
    exportQuality = saveSettings.jpegQuality

    if (transformSettings.getAspectConfig().isHasFixedSize) {
      exportWidth = transformSettings.getAspectConfig().getCropWidth()
      exportHeight = transformSettings.getAspectConfig().getCropHeight()

      sampling = cropRect.width.roundToInt() / exportWidth.toFloat()
    } else {
      exportWidth = cropRect.width.roundToInt()
      exportHeight = cropRect.height.roundToInt()
      sampling = 1F
    }

    exportInOneChunk = !(exportWidth >= 64 && exportHeight >= 64)

    if (exportInOneChunk) {
      // Images smaller than 64px on a side are exported in a single chunk
      chunksPerLine = 1
      chunksLineCount = 1
      chunkWidth = exportWidth
      chunkHeight = exportHeight
    } else {
      // A 4000 px wide export with a cut of 1448 gives ceil(2.76) = 3 before butMin is applied.
      chunksPerLine = butMin(ceil((exportWidth / cut)).toInt(), 3)
      // A 4000x3000 image is 48,000,000 bytes at 4 bytes per pixel. With a 20,000,000 byte budget
      // that gives ceil(2.4) = 3 rows before butMin.
      chunksLineCount =
        butMin(
          ceil(
            (exportWidth * exportHeight
                * 4.0 /* calculate with 4 bytes per pixel */
                / freeMemoryPerBuff)
          ).toInt(), 3,
        )
      // With 3000 px and 3 rows this gives 1000. The rounding below may enlarge it, so the last
      // row's source rectangle can extend past the crop.
      chunkHeight = ceil((exportHeight / chunksLineCount.toFloat())).toInt()

      if (exportWidth % 8 == 0) {
        chunkWidth = ceil((exportWidth / chunksPerLine.toFloat())).toInt()
        // The outer % 8 leaves an aligned height unchanged: 1000 stays 1000, while 1001 becomes
        // 1008.
        chunkHeight += (8 - chunkHeight % 8) % 8 // Round up to a multiple of 8
      } else {
        chunkWidth = ceil((exportWidth / chunksPerLine.toFloat())).toInt()
        chunkHeight += (64 - chunkHeight % 64) % 64 // Round up to a multiple of 64
        // In this branch, 1000 rounds up to 1024 and is cut back by 64 only if it exceeds cut.
        if (chunkHeight > cut) {
          chunkHeight -= 64 // Drop the last 64px block when exceeding the limit
        }
      }
    }

    // processChunk uses stepCount both to report progress and to detect the final step.
    stepCount = chunksLineCount * chunksPerLine

    if (!exportInOneChunk) {
      writeHeader(exportPath, exportWidth, exportHeight, chunkWidth, chunkHeight, exportQuality)
    }
  }

  private external fun writeHeader(
    filePath: String,
    width: Int,
    height: Int,
    chunkWidth: Int,
    chunkHeight: Int,
    quality: Int,
  )

  private fun obtainChunkSource(iterationStep: Int): MultiRect {
    val lineNumber = iterationStep / chunksPerLine
    val linePosition = iterationStep % chunksPerLine

    val width = chunkWidth * sampling
    val height = chunkHeight * sampling
    val x = cropRect.left + linePosition * width
    val y = cropRect.top + lineNumber * height

    return MultiRect.obtain(x, y, x + width, y + height)
  }

  private fun isLastBufferInLine(iterationStep: Int) =
    iterationStep % chunksPerLine == chunksPerLine - 1

  override fun processChunk(iterationStep: Int): Boolean {
    val chunkSource = obtainChunkSource(iterationStep)
    val texture = requestTile(chunkSource, sampling)

    // The rectangle is flipped before it shapes the preview. It is then recycled, so it must not
    // be used after that.
    chunkSource.flipVertical()
    previewChunkRect.setShape(chunkSource, null, cropRect)
    chunkSource.recycle()

    if (exportInOneChunk) {
      // Small images are written directly as a bitmap
      FileOutputStream(File(exportPath)).use { out ->
        prepareTexture.copyFrom(texture, exportWidth, exportHeight)
        // The single-chunk path writes the complete file itself and reports completion after its
        // only step.
        prepareTexture.copyToBitmap().compress(
          Bitmap.CompressFormat.JPEG,
          exportQuality,
          out
        )
      }
      return true
    }

    /** Convert to YUV */
    prepareTexture.changeSize(chunkHeight, chunkWidth)
    // The frame buffer is sized height-first. Its contents are later read by the native
    // readChunkInSwappedOrder while this buffer is bound.
    try {
      prepareTexture.startRecord(true)
      colorShiftGlProgram.apply {
        use()
        setUniformImage(texture)
        blitToViewPort()
      }
    } catch (e: Exception) {
      // A failed draw is only logged. The finally block still ends recording, so the frame buffer
      // is not left bound.
      e.printStackTrace()
    } finally {
      prepareTexture.stopRecord()
    }

    /** Render Preview */
    previewTexture.changeSize(showState.stageWidth, showState.stageHeight)
    // The tile is drawn into a stage-sized texture at its position in the crop, so the preview
    // builds up step by step.
    try {
      previewTexture.startRecord(false)
      shapeDraw.apply {
        previewChunkRect.enable(this)
        setUniformImage(texture)
        previewChunkRect.draw()
        previewChunkRect.disable()
      }
    } catch (e: Exception) {
      e.printStackTrace()
    } finally {
      previewTexture.stopRecord()
    }

    // Steps are zero-based, so iterationStep + 1 is the number of finished tiles.
    progressState.setExportProgress(0, stepCount, iterationStep + 1)
    updatePreviewTexture(previewTexture)

    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, prepareTexture.frameBufferId)

    prepareTexture.glViewport.enable(
      prepareTexture.textureWidth,
      prepareTexture.textureHeight,
    )

    // glFinish blocks until the YUV pass has completed, so the native read below sees finished
    // pixels of the bound frame buffer.
    GLES20.glFinish()
    readChunkInSwappedOrder()

    EGLLogWrapper.readGlError()

    // DisableViewport and remove the frame buffer
    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
    prepareTexture.glViewport.disable()

    // Ends after the last tile: with stepCount 9, step 8 returns true.
    return iterationStep >= stepCount - 1
  }

  override fun finishingExport() {
    if (!exportInOneChunk) {
      // writeEOF runs only in tiled mode, because Bitmap.compress already wrote a complete file.
      writeEOF()
    }

    val exifMode = saveSettings.exifMode
    // Reset the orientation to normal
    exifMode.setExifTagValue(Exify.TAG.ORIENTATION, 1.toShort())
    // EXIF from the loaded source is written into the exported file, with its orientation tag set
    // to 1.
    exifMode.writeExif(loadSettings.source, exportPath)
  }

  /**
   * These hooks are left empty for this saver.
   */
  override fun startChunkBench() {
  }

  override fun interruptChunkBench() {
  }

  private external fun readChunkInSwappedOrder()
  private external fun writeEOF()

  companion object {
    // The lazy delegate runs loadNativeLib at most once for all instances.
    private val lazyLoadNativeLib by lazy { loadNativeLib() }
  }
}
