// Stand-in for the editor SDK's text sticker config: the text and how it is drawn.
package ly.img.android.pesdk.backend.model.config

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface

class TextStickerConfig @JvmOverloads constructor(
    var text: String,
    var align: Paint.Align = Paint.Align.CENTER,
    var typeface: Typeface = Typeface.DEFAULT,
    var color: Int = Color.WHITE,
    var backgroundColor: Int = Color.TRANSPARENT
) {
    /** The typeface is held directly, so there is no external font to load. */
    fun loadExternalFont() {}
}
