/*
 * Draws a rectangle of the ratio held in aspect, filled and then outlined in colors taken from two
 * optional color state lists read from XML attributes. The constructor reads the lists and then
 * calls drawableStateChanged, which turns them into the current fill and stroke colors for the
 * view's state. onDraw only reads those colors. One shared Paint is set up first for the fill pass
 * and then for the outline pass, so each pass sets every paint property it uses.
 */
package ly.img.android.pesdk.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.floor
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.ui.transform.R

class CropAspectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Assigning a new ratio calls invalidate, so the next onDraw uses it; it stays 0 until set.
     */
    var aspect = 0f
      set(value) {
          field = value
          invalidate()
      }
    val paint by lazy { createPaint() }

    private val uiDensity = resources.displayMetrics.density

    @Suppress("MemberVisibilityCanBePrivate")
    internal var strokeColorStateList: ColorStateList? = null
    @Suppress("MemberVisibilityCanBePrivate")
    internal var fillColorStateList: ColorStateList? = null
    /**
     * These resolved colors start at 0 and stay 0 until a state list gives a color.
     */
    private var currentFillColor: Int = 0
    private var currentStrokeColor: Int = 0


    init {
        // Clearing the will-not-draw flag makes sure onDraw is called for this plain View.
        setWillNotDraw(false)

        // With no attributes, no typed array is obtained, so both state lists stay null.
        @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
        val typedArray = if (attrs != null) {
            context.theme
                .obtainStyledAttributes(
                    attrs,
                    R.styleable.CropAspectView, defStyleAttr, 0
                )
        } else {
            null
        }

        strokeColorStateList = typedArray?.getColorStateList(
            R.styleable.CropAspectView_strokeColor
        )
        fillColorStateList = typedArray?.getColorStateList(
            R.styleable.CropAspectView_fillColor
        )
        typedArray?.recycle()

        // Called after both lists are assigned so the first draw already has resolved colors.
        drawableStateChanged()
    }


    override fun drawableStateChanged() {
        super.drawableStateChanged()
        val state = drawableState
        // The last resolved color is the fallback, so a state the list does not match keeps the
        // previous color.
        strokeColorStateList?.let { currentStrokeColor = it.getColorForState(state, currentStrokeColor) }
        fillColorStateList?.let { currentFillColor = it.getColorForState(state, currentFillColor) }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.apply {
            color = currentFillColor
            style = Paint.Style.FILL
            strokeWidth = 0f
        }
        // This is 0.5 dp converted to pixels, e.g. 1.0 at density 2.
        val strokeWidth = STROKE_WIDTH_IN_DP * uiDensity

        // The fill is sized from the padded content area shrunk by one stroke width on each axis,
        // so it fits inside the outline drawn below.
        val fillRect = MultiRect.generateCenteredRect(
            aspect.toDouble(), 1.0,
            (width - paddingLeft - paddingRight).toDouble() - strokeWidth,
            (height - paddingTop - paddingBottom).toDouble() - strokeWidth
        )
        // Shift by half the stroke so the fill stays inside the outline
        fillRect.offset(
            floor(paddingLeft + strokeWidth / 2.0).toFloat(),
            floor(paddingTop + strokeWidth / 2.0).toFloat()
        )
        canvas?.drawRect(fillRect, paint)


        // The same Paint object is reset here from FILL to STROKE, so the fill settings above no
        // longer apply.
        paint.apply {
            color = currentStrokeColor
            style = Paint.Style.STROKE
            this.strokeWidth = strokeWidth
        }

        // The outline uses the full content area and is offset only by padding, so it encloses the
        // smaller fill.
        val strokeRect = MultiRect.generateCenteredRect(
            aspect.toDouble(), 1.0,
            (width - paddingLeft - paddingRight).toDouble(),
            (height - paddingTop - paddingBottom).toDouble()
        )
        strokeRect.offset(paddingLeft.toFloat(), paddingTop.toFloat())
        canvas?.drawRect(strokeRect, paint)

        // Both rects are recycled only after both draw calls have used them.
        strokeRect.recycle()
        fillRect.recycle()
    }


    private fun createPaint() = Paint()

    companion object {
        private const val STROKE_WIDTH_IN_DP = 0.5f
    }
}
