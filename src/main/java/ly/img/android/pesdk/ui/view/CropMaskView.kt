/*
 * Draws a filled circle with a thin outline in the middle of the view, colored from optional state
 * lists. It reads the same styleable attributes as the rectangle view and resolves colors the same
 * way: the lists are read in the constructor and turned into current colors in
 * drawableStateChanged. onDraw paints the fill and then the outline with one reused Paint.
 */
package ly.img.android.pesdk.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import ly.img.android.pesdk.ui.transform.R

class CropMaskView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    val paint by lazy { createPaint() }

    private val uiDensity = resources.displayMetrics.density

    @Suppress("MemberVisibilityCanBePrivate")
    internal var strokeColorStateList: ColorStateList? = null
    @Suppress("MemberVisibilityCanBePrivate")
    internal var fillColorStateList: ColorStateList? = null
    private var currentFillColor: Int = 0
    private var currentStrokeColor: Int = 0

    init {
        // Clearing the will-not-draw flag makes sure onDraw is called for this plain View.
        setWillNotDraw(false)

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

        // Resolves the first colors once both lists are set; without attributes both colors stay
        // 0.
        drawableStateChanged()
    }


    override fun drawableStateChanged() {
        super.drawableStateChanged()
        val state = drawableState
        // The previous color is the fallback for a state the list does not match.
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
        val strokeWidth = STROKE_WIDTH_IN_DP * uiDensity

        val centerX = width / 2f
        val centerY = height / 2f

        // The radius is 65% of half the width less the largest of the left, top and bottom
        // padding, e.g. width 200 and paddings 10, 20, 5 give (100 - 20) * 0.65 = 52.
        val radius = (centerX - Math.max(paddingLeft, Math.max(paddingTop, paddingBottom))) * .65f

        // The fill radius is one stroke width smaller so the fill sits inside the outline circle.
        canvas?.drawCircle(centerX, centerY, radius - strokeWidth, paint)


        // The same Paint is switched to STROKE here, after the fill is drawn.
        paint.apply {
            color = currentStrokeColor
            style = Paint.Style.STROKE
            this.strokeWidth = strokeWidth
        }

        canvas?.drawCircle(centerX, centerY, radius, paint)
    }

    private fun createPaint() = Paint()

    companion object {
        private const val STROKE_WIDTH_IN_DP = 0.5f
    }
}
