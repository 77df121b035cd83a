// Stand-in for the editor SDK's basic filter pack. The SDK's filter assets (LUT images) are not part of the
// stand-in, so the pack offers only "no filter".
package ly.img.android.pesdk.assets.filter.basic;

import java.util.ArrayList;

import ly.img.android.pesdk.ui.panels.item.FilterItem;

public final class FilterPackBasic {
    private FilterPackBasic() {
    }

    public static ArrayList<FilterItem> getFilterPack() {
        ArrayList<FilterItem> list = new ArrayList<>();
        list.add(new FilterItem("imgly_filter_none", "None"));
        return list;
    }
}
