// Stand-in for the editor SDK's basic font pack: the system font families (the SDK's font files are not part of
// the stand-in).
package ly.img.android.pesdk.assets.font.basic;

import java.util.ArrayList;

import ly.img.android.pesdk.ui.panels.item.FontItem;

public final class FontPackBasic {
    private FontPackBasic() {
    }

    public static ArrayList<FontItem> getFontPack() {
        ArrayList<FontItem> list = new ArrayList<>();
        list.add(new FontItem("imgly_font_sans_serif", "Sans Serif"));
        list.add(new FontItem("imgly_font_serif", "Serif"));
        list.add(new FontItem("imgly_font_monospace", "Monospace"));
        return list;
    }
}
