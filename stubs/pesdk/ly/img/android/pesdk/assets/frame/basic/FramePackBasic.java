// Stand-in for the editor SDK's basic frame pack. The SDK's frame images are not part of the stand-in, so the pack
// offers only "no frame".
package ly.img.android.pesdk.assets.frame.basic;

import java.util.ArrayList;

import ly.img.android.pesdk.ui.panels.item.FrameItem;

public final class FramePackBasic {
    private FramePackBasic() {
    }

    public static ArrayList<FrameItem> getFramePack() {
        ArrayList<FrameItem> list = new ArrayList<>();
        list.add(new FrameItem("imgly_frame_none", "None"));
        return list;
    }
}
