// Stand-in for the editor SDK's observable list: an ArrayList that tells its callbacks about every change.
package ly.img.android.pesdk.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DataSourceArrayList<T> extends ArrayList<T> {

    public interface Callback {
        void listInvalid(List<?> data);

        void listItemChanged(List<?> data, int index);

        void listItemAdded(List<?> data, int index);

        void listItemsAdded(List<?> data, int from, int to);

        void beforeListItemRemoved(List<?> data, int index);

        void beforeListItemsRemoved(List<?> data, int from, int to);

        void listItemRemoved(List<?> data, int index);

        void listItemsRemoved(List<?> data, int from, int to);
    }

    private final transient List<Callback> callbacks = new CopyOnWriteArrayList<>();

    public DataSourceArrayList() {
        super();
    }

    public void addCallback(Callback callback) {
        if (callback != null && !callbacks.contains(callback)) callbacks.add(callback);
    }

    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    /** Replaces the whole content with the given items. */
    public void set(List<? extends T> items) {
        super.clear();
        if (items != null) super.addAll(items);
        for (Callback c : callbacks) c.listInvalid(this);
    }

    @Override
    public T set(int index, T element) {
        T old = super.set(index, element);
        for (Callback c : callbacks) c.listItemChanged(this, index);
        return old;
    }

    @Override
    public boolean add(T t) {
        boolean result = super.add(t);
        int index = size() - 1;
        for (Callback c : callbacks) c.listItemAdded(this, index);
        return result;
    }

    @Override
    public void add(int index, T element) {
        super.add(index, element);
        for (Callback c : callbacks) c.listItemAdded(this, index);
    }

    @Override
    public boolean addAll(Collection<? extends T> items) {
        int from = size();
        boolean result = super.addAll(items);
        if (result) {
            for (Callback c : callbacks) c.listItemsAdded(this, from, size() - 1);
        }
        return result;
    }

    @Override
    public boolean addAll(int index, Collection<? extends T> items) {
        boolean result = super.addAll(index, items);
        if (result) {
            for (Callback c : callbacks) c.listItemsAdded(this, index, index + items.size() - 1);
        }
        return result;
    }

    @Override
    public T remove(int index) {
        for (Callback c : callbacks) c.beforeListItemRemoved(this, index);
        T removed = super.remove(index);
        for (Callback c : callbacks) c.listItemRemoved(this, index);
        return removed;
    }

    @Override
    public boolean remove(Object o) {
        int index = indexOf(o);
        if (index < 0) return false;
        remove(index);
        return true;
    }

    @Override
    public void clear() {
        int size = size();
        if (size == 0) return;
        for (Callback c : callbacks) c.beforeListItemsRemoved(this, 0, size - 1);
        super.clear();
        for (Callback c : callbacks) c.listItemsRemoved(this, 0, size - 1);
    }

    @Override
    protected void removeRange(int fromIndex, int toIndex) {
        if (fromIndex >= toIndex) return;
        for (Callback c : callbacks) c.beforeListItemsRemoved(this, fromIndex, toIndex - 1);
        super.removeRange(fromIndex, toIndex);
        for (Callback c : callbacks) c.listItemsRemoved(this, fromIndex, toIndex - 1);
    }
}
