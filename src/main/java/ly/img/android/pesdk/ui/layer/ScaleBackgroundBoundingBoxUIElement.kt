/*
 * Extends a bounding box with two arrow thumbs, one above and one below, that share a single id.
 * setSize records the actual size before delegating, and onSize places the thumbs. Their distance
 * from the box is a fraction of the larger actual side, floored at minHeight.
 * enableBackgroundAdjustThumbs shows or hides both thumbs and turns their touch handling on or off
 * together.
 */
package ly.img.android.pesdk.ui.layer

import kotlin.jvm.JvmStatic
import kotlin.math.max

import ly.img.android.pesdk.kotlin_extension.butMin

/**
 * @suppress
 */
class ScaleBackgroundBoundingBoxUIElement(thumpDrawable: Int) : BoundingBoxUIElement() {

    var enableBackgroundAdjustThumbs = false
        set(value) {
            // The thumbs are touched only when the value actually changes; both start hidden and
            // untouchable.
            if (field != value) {
                for (element in arrowThumbs) {
                    element.visible = value
                    element.touchable = value
                }
            }

            field = value
        }

    /**
     * enableBackgroundAdjustThumbs is declared above, so it is already false when the thumbs are
     * created here.
     */
    protected val arrowThumbs = List(2) {
        ArrowThumbUIElement(ArrowThumbUIElement.THUMB_ALIGNMENT.CENTER, thumpDrawable).also {
            it.width = LINE_LENGTH_IN_DP * uiDensity
            it.touchable = enableBackgroundAdjustThumbs
            it.visible = enableBackgroundAdjustThumbs
        }
    }.alsoAddTo(elements)

    override fun setSize(width: Float, height: Float) {
        // These are stored before delegating, so onSize reads the new size whenever it runs
        // afterwards.
        actualWidth = width
        actualHeight = height
        super.setSize(width, height)
    }

    protected var actualWidth = 0f
    protected var actualHeight = 0f
    var relativeBackgroundSize = 0f

    override fun onSize(width: Float, height: Float) {
        super.onSize(width, height)

        // Example: an actual size of 200x100 with 0.1 gives 20, raised to minHeight if that is
        // larger.
        val space = (max(actualWidth, actualHeight) * relativeBackgroundSize).butMin(minHeight)

        arrowThumbs[0].x = width / 2f
        arrowThumbs[0].y = 0f - space

        arrowThumbs[1].x = width / 2f
        arrowThumbs[1].y = height + space
        // Only the lower thumb is turned by 180, so the two thumbs point in opposite directions.
        arrowThumbs[1].rotation = 180f
    }

    companion object {
        @JvmField
        var LINE_LENGTH_IN_DP = 28f
        @JvmStatic
        val ELEMENT_ADJUST_BACKGROUND = UIGroupElement.generateID()
    }

    init {
        // minHeight grows by the line length once, at construction.
        minHeight += LINE_LENGTH_IN_DP * uiDensity

        // Both thumbs get the same id, so a touch handler sees ELEMENT_ADJUST_BACKGROUND for
        // either one.
        arrowThumbs[0].id = ELEMENT_ADJUST_BACKGROUND
        arrowThumbs[1].id = ELEMENT_ADJUST_BACKGROUND

        relativeBackgroundSize = 0.1f
    }
}
