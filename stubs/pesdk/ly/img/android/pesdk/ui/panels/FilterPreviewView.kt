// Stand-in for the editor SDK's filter preview thumbnail view. The SDK renders it with OpenGL; the stand-in keeps
// the filter and only redraws (its drawing is the plain view background).
package ly.img.android.pesdk.ui.panels

import android.content.Context
import android.util.AttributeSet
import android.view.View
import ly.img.android.pesdk.backend.filter.FilterAsset

class FilterPreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var filter: FilterAsset? = null

    fun setFilter(filter: FilterAsset) {
        this.filter = filter
    }

    fun render() {
        invalidate()
    }
}
