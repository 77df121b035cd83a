// Stand-in for the editor SDK's shape sticker pack. The SDK's sticker images are not part of the stand-in, so the
// category is empty.
package ly.img.android.pesdk.assets.sticker.shapes;

import java.util.Collections;

import ly.img.android.pesdk.ui.panels.item.StickerCategoryItem;

public final class StickerPackShapes {
    private StickerPackShapes() {
    }

    public static StickerCategoryItem getStickerCategory() {
        return new StickerCategoryItem("imgly_sticker_category_shapes", "Shapes", null, Collections.emptyList());
    }
}
