// Stand-in for the editor SDK's resource helpers: loads a list of classes named in an array resource. An entry
// that refers to another array resource is loaded recursively and spliced in.
package ly.img.android.pesdk.utils;

import android.content.res.Resources;
import android.content.res.TypedArray;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

import ly.img.android.PESDK;

public final class ResourceUtils {
    private ResourceUtils() {
    }

    @SuppressWarnings("unchecked")
    public static <T> Class<? extends T>[] recursiveClassArrayLoad(int arrayRes, Class<T> type) {
        List<Class<? extends T>> list = new ArrayList<>();
        load(PESDK.getAppResource(), arrayRes, type, list);
        return list.toArray((Class<? extends T>[]) Array.newInstance(Class.class, list.size()));
    }

    private static <T> void load(Resources res, int arrayRes, Class<T> type, List<Class<? extends T>> out) {
        TypedArray array = res.obtainTypedArray(arrayRes);
        try {
            for (int i = 0; i < array.length(); i++) {
                int ref = array.getResourceId(i, 0);
                if (ref != 0 && "array".equals(res.getResourceTypeName(ref))) {
                    load(res, ref, type, out);
                    continue;
                }
                String name = array.getString(i);
                if (name == null || name.trim().isEmpty()) continue;
                try {
                    out.add(Class.forName(name.trim()).asSubclass(type));
                } catch (ClassNotFoundException e) {
                    throw new RuntimeException("Class \"" + name + "\" of array resource " + arrayRes + " not found", e);
                }
            }
        } finally {
            array.recycle();
        }
    }
}
