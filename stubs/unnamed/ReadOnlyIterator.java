package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Stand-in for Kotlin's AbstractList iterator: walks a ReadOnlyList by index. */
public class ReadOnlyIterator implements Iterator {
    public int index;
    public final ReadOnlyList list;

    public ReadOnlyIterator(int index, ReadOnlyList list) {
        this.index = index;
        this.list = list;
    }

    @Override
    public boolean hasNext() {
        return index < list.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return list.get(index++);
    }
}
