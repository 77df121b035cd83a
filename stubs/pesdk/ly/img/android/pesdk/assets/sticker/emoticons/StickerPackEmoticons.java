// Stand-in for the editor SDK's emoticon sticker pack. The SDK's sticker images are not part of the stand-in, so
// the category is empty.
package ly.img.android.pesdk.assets.sticker.emoticons;

import java.util.Collections;

import ly.img.android.pesdk.ui.panels.item.StickerCategoryItem;

public final class StickerPackEmoticons {
    private StickerPackEmoticons() {
    }

    public static StickerCategoryItem getStickerCategory() {
        return new StickerCategoryItem("imgly_sticker_category_emoticons", "Emoticons", null, Collections.emptyList());
    }
}
