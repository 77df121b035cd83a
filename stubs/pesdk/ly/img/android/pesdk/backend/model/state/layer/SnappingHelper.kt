// Stand-in for the editor SDK's sprite snapping helper (snaps sprites to the image edges/centre and to rotation
// steps). The stand-in does not snap: every mapping returns its input and no offset is applied.
package ly.img.android.pesdk.backend.model.state.layer

import android.graphics.Canvas
import android.graphics.RectF
import ly.img.android.pesdk.utils.TransformedVector

class SnappingHelper(
    private val snapRangeInDp: Float,
    private val paddingLeft: Float,
    private val paddingTop: Float,
    private val paddingRight: Float,
    private val paddingBottom: Float,
    private val snapToHorizontalCenter: Boolean,
    private val snapToVerticalCenter: Boolean,
    private val sortedRotationSnapPoints: FloatArray
) {
    val appliedOffsetX: Float = 0f
    val appliedOffsetY: Float = 0f

    fun hasOffset(): Boolean = false

    fun reset() {}

    fun mapXToSnapSystem(x: Float, visibleRect: RectF, spriteRect: RectF): Float = x

    fun mapYToSnapSystem(y: Float, visibleRect: RectF, spriteRect: RectF): Float = y

    fun mapXFromSnapSystem(x: Float, visibleRect: RectF, spriteRect: RectF): Float = x

    fun mapYFromSnapSystem(y: Float, visibleRect: RectF, spriteRect: RectF): Float = y

    fun mapRotationToSnapSystem(rotation: Float, distance: Float): Float = rotation

    fun mapRotationFromSnapSystem(rotation: Float, distance: Float, altMode: Boolean): Float = rotation

    /** Draws no guides (nothing snaps). */
    fun drawSnappingGuides(
        canvas: Canvas, spriteVector: TransformedVector, spriteRect: RectF, snappedSpriteRect: RectF, visibleRect: RectF
    ) {
    }
}
