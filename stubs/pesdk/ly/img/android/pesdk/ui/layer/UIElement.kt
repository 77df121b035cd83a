// Stand-in for the editor SDK's UI element base (handles, lines, frames drawn over the editor image).
// An element lives in the space of its group (e.g. a bounding box): (x, y) is where its anchor point
// ([relativePivot], relative to its size) is placed, and it turns by [rotation] degrees about [pivotPoint]
// (also relative to its size). The group's transformation maps the group space to the screen.
package ly.img.android.pesdk.ui.layer

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import ly.img.android.PESDK
import ly.img.android.pesdk.backend.model.chunk.Transformation
import ly.img.android.pesdk.utils.TransformedVector

abstract class UIElement {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var uiDensity: Float = PESDK.getAppResource().displayMetrics.density

    var x = 0f
    var y = 0f
    open var width = 0f
    open var height = 0f
    open var rotation = 0f
    var visible = true

    abstract val mainColor: Int

    /** The point (relative to width/height) the element turns about. */
    val pivotPoint = floatArrayOf(0f, 0f)

    /** The point (relative to width/height) placed at (x, y). */
    val relativePivot = floatArrayOf(0f, 0f)

    private val groupTransformation = Matrix()

    /** Sets the mapping of the group space (the space of x, y) to the screen. */
    fun setGroupTransformation(transformation: Matrix?) {
        if (transformation == null) groupTransformation.reset() else groupTransformation.set(transformation)
    }

    /** Element space to group space (a new object). */
    val localTransformation: Transformation
        get() = Transformation().apply {
            postTranslate(-relativePivot[0] * width, -relativePivot[1] * height)
            postRotate(
                rotation,
                (pivotPoint[0] - relativePivot[0]) * width,
                (pivotPoint[1] - relativePivot[1]) * height
            )
            postTranslate(x, y)
        }

    /** Group space to element space (a new object). */
    val invertedLocalTransformation: Transformation
        get() = Transformation().also { localTransformation.invert(it) }

    /** The element's position in the group space. */
    val worldX: Float get() = x
    val worldY: Float get() = y

    /** A vector whose source is the group space and whose destination is the screen; recycle it after use. */
    fun obtainLocalToWorldTransformedVector(): TransformedVector =
        TransformedVector.obtain().apply { updateTransformation(groupTransformation) }

    /** Draws the element (if visible) in its place on a screen canvas. */
    fun draw(canvas: Canvas) {
        if (!visible) return
        canvas.save()
        canvas.concat(groupTransformation)
        canvas.concat(localTransformation)
        onDraw(canvas)
        canvas.restore()
    }

    /** Draws the element in its own space. */
    abstract fun onDraw(canvas: Canvas)
}
