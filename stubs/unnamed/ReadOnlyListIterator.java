package unnamed;

import java.util.ListIterator;
import java.util.NoSuchElementException;

/** Stand-in for Kotlin's AbstractList list iterator: walks a ReadOnlyList both ways, no writes. */
public final class ReadOnlyListIterator extends ReadOnlyIterator implements ListIterator {
    /**
     * Takes any index, unlike Kotlin's AbstractList, which throws IndexOutOfBoundsException for an
     * index outside 0..size.
     */
    public ReadOnlyListIterator(ReadOnlyList list, int index) {
        super(index, list);
    }

    @Override
    public boolean hasPrevious() {
        return index > 0;
    }

    @Override
    public Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        return list.get(--index);
    }

    @Override
    public int nextIndex() {
        return index;
    }

    @Override
    public int previousIndex() {
        return index - 1;
    }

    @Override
    public void set(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void add(Object element) {
        throw new UnsupportedOperationException();
    }
}
