// Stand-in for the editor SDK's observable list of id items, with lookup by id.
package ly.img.android.pesdk.ui.utils;

import ly.img.android.pesdk.ui.panels.item.AbstractIdItem;
import ly.img.android.pesdk.utils.DataSourceArrayList;

public class DataSourceIdItemList<T extends AbstractIdItem> extends DataSourceArrayList<T> {

    public DataSourceIdItemList() {
        super();
    }

    /** The first item with this id, or null. */
    public T findById(String id) {
        if (id == null) return null;
        for (T item : this) {
            if (item != null && id.equals(item.getId())) return item;
        }
        return null;
    }
}
