// Stand-in for the editor SDK's basic overlay pack. The SDK's overlay images are not part of the stand-in, so the
// pack offers only "no overlay".
package ly.img.android.pesdk.assets.overlay.basic;

import java.util.ArrayList;

import ly.img.android.pesdk.ui.panels.item.OverlayItem;

public final class OverlayPackBasic {
    private OverlayPackBasic() {
    }

    public static ArrayList<OverlayItem> getOverlayPack() {
        ArrayList<OverlayItem> list = new ArrayList<>();
        list.add(new OverlayItem("imgly_overlay_none", "None"));
        return list;
    }
}
