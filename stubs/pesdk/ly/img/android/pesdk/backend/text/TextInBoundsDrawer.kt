// Stand-in for the editor SDK's text-in-bounds drawer: lays text out with a StaticLayout at a fixed
// text size (drawer units) and a settable line width. The UI side and a worker-side copy
// (WorkerSafe, refreshed by pushStateToWorker + update) are kept apart for thread safety.
package ly.img.android.pesdk.backend.text

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import kotlin.math.ceil
import kotlin.math.max
import ly.img.android.pesdk.backend.model.chunk.MultiRect

class TextInBoundsDrawer {
    val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { textSize = TEXT_SIZE }

    var text: String = ""
        private set

    /** Line width in drawer units; non-positive means "as wide as the widest line". */
    private var width = 0
    private var autoFit = false
    private var layout: StaticLayout? = null

    private var pendingState: State? = null
    val workerSafe = WorkerSafe()

    val lineHeight: Float
        get() = paint.fontSpacing

    fun setText(text: String, autoFit: Boolean) {
        this.text = text
        invalidate(autoFit)
    }

    fun setText(text: String, autoFit: Boolean, paint: Paint) {
        this.paint.set(paint)
        setText(text, autoFit)
    }

    fun setWidth(width: Int) {
        this.width = width
        layout = null
    }

    /** Drops the layout; with autoFit the width follows the text again. */
    fun invalidate(autoFit: Boolean) {
        this.autoFit = autoFit
        if (autoFit) width = 0
        layout = null
    }

    /** Sets the width to the widest line, at most maxWidth; returns that width. */
    fun resetBoundsToFitSize(maxWidth: Int): Float {
        val desired = ceil(Layout.getDesiredWidth(text, paint)).toInt()
        setWidth(max(1, if (maxWidth > 0) minOf(desired, maxWidth) else desired))
        return width.toFloat()
    }

    /** Writes the text bounds (origin at 0,0) into rect and returns it. */
    fun getRealBounds(rect: MultiRect): MultiRect {
        val l = layout ?: buildLayout(text, TextPaint(paint), width).also { layout = it }
        rect.set(0f, 0f, l.width.toFloat(), l.height.toFloat())
        return rect
    }

    /** Hands the current text, paint and width to the worker copy (applied by WorkerSafe.update()). */
    fun pushStateToWorker() {
        synchronized(workerSafe) { pendingState = State(text, TextPaint(paint), width) }
    }

    private class State(val text: String, val paint: TextPaint, val width: Int)

    inner class WorkerSafe {
        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { textSize = TEXT_SIZE }
        private var layout: StaticLayout? = null

        /** Applies the last pushed state; returns this. */
        fun update(): WorkerSafe {
            val state = synchronized(this) { pendingState.also { pendingState = null } }
            if (state != null || layout == null) {
                val source = state ?: State(text, TextPaint(this@TextInBoundsDrawer.paint), width)
                paint.set(source.paint)
                layout = buildLayout(source.text, paint, source.width)
            }
            return this
        }

        fun obtainRealRectWithBounds(): MultiRect {
            val l = layout ?: update().layout!!
            return MultiRect.obtain(0f, 0f, l.width.toFloat(), l.height.toFloat())
        }

        fun draw(canvas: Canvas) {
            (layout ?: update().layout!!).draw(canvas)
        }
    }

    companion object {
        /** Text size in drawer units (a sprite is 1000 units high). */
        const val TEXT_SIZE = 1000f

        /** Lays out text with paint's alignment; paint itself is switched to LEFT as StaticLayout expects. */
        @Suppress("DEPRECATION")
        private fun buildLayout(text: String, paint: TextPaint, width: Int): StaticLayout {
            val alignment = when (paint.textAlign) {
                Paint.Align.CENTER -> Layout.Alignment.ALIGN_CENTER
                Paint.Align.RIGHT -> Layout.Alignment.ALIGN_OPPOSITE
                else -> Layout.Alignment.ALIGN_NORMAL
            }
            paint.textAlign = Paint.Align.LEFT
            val lineWidth = if (width > 0) width else max(1, ceil(Layout.getDesiredWidth(text, paint)).toInt())
            return StaticLayout(text, paint, lineWidth, alignment, 1f, 0f, false)
        }
    }
}
