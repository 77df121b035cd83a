// Stand-in for the editor SDK's callback set: a thread-safe, insertion-ordered set of listeners that can be
// iterated while listeners are added or removed.
package ly.img.android.pesdk.utils;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public class CallSet<T> implements Iterable<T> {
    private final CopyOnWriteArraySet<T> set = new CopyOnWriteArraySet<>();

    public CallSet() {
    }

    public void add(T callback) {
        if (callback != null) set.add(callback);
    }

    public void remove(T callback) {
        set.remove(callback);
    }

    @Override
    public Iterator<T> iterator() {
        return set.iterator();
    }
}
