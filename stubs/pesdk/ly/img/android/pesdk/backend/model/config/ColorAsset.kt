// Stand-in for the editor SDK's color asset (a color value of a color list item).
package ly.img.android.pesdk.backend.model.config

class ColorAsset(val color: Int) {
    override fun equals(other: Any?): Boolean = other is ColorAsset && other.color == color

    override fun hashCode(): Int = color
}
