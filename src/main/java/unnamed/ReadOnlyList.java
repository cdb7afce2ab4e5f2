/*
 * Base for lists that reject index-based changes: add, addAll, remove and set at an index all
 * throw UnsupportedOperationException. Equality, hashing and searches are derived from iteration,
 * using ReadOnlyIterator and ReadOnlyListIterator built over this list, and subList returns a
 * ReadOnlySubList over it.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.ListIterator;

public abstract class ReadOnlyList extends AbstractCollection implements List {
    public ReadOnlyList() {}

    @Override
    public final void add(int index, Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean addAll(int index, Collection elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean equals(Object other) {
        // The same instance is equal, and a non-List or a list of another size is not. Otherwise
        // elements are compared pairwise in order with Objects.equals, so null matches null.
        boolean result = true;
        if (other != this) {
            if (!(other instanceof List)) {
                return false;
            }

            Collection otherCollection = (Collection) other;
            if (this.size() == otherCollection.size()) {
                Iterator otherIterator = otherCollection.iterator();
                Iterator ownIterator = this.iterator();

                while (ownIterator.hasNext()) {
                    Object element = ownIterator.next();
                    if (!Objects.equals(element, otherIterator.next())) {
                        return false;
                    }
                }
            } else {
                result = false;
            }
        }

        return result;
    }

    @Override
    public final int hashCode() {
        Iterator iterator = this.iterator();

        Object element;
        int hash;
        // Follows the List hash rule, starting at 1 and counting null as 0. For example, [1, 2]
        // gives 1*31+1 = 32, then 32*31+2 = 994.
        for (hash = 1; iterator.hasNext(); hash = hash * 31 + (element != null ? element.hashCode() : 0)) {
            element = iterator.next();
        }

        return hash;
    }

    @Override
    public int indexOf(Object element) {
        Iterator iterator = this.iterator();
        int index = 0;

        // Returns the first matching position, or -1 when no element equals the argument, null
        // included.
        while (iterator.hasNext()) {
            if (Objects.equals(iterator.next(), element)) {
                return index;
            }

            ++index;
        }

        return -1;
    }

    @Override
    public Iterator iterator() {
        return new ReadOnlyIterator(0, this);
    }

    @Override
    public int lastIndexOf(Object element) {
        // Walks backward from the end. After previous returns the match, nextIndex is that match's
        // index, so searching [a, b, a] for a gives 2.
        ListIterator iterator = this.listIterator(this.size());

        do {
            if (!iterator.hasPrevious()) {
                return -1;
            }
        } while (!Objects.equals(iterator.previous(), element));

        return iterator.nextIndex();
    }

    @Override
    public ListIterator listIterator() {
        return new ReadOnlyListIterator(this, 0);
    }

    @Override
    public final Object remove(int index) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object set(int index, Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public List subList(int fromIndex, int toIndex) {
        return new ReadOnlySubList(this, fromIndex, toIndex);
    }

    @Override
    public ListIterator listIterator(int index) {
        return new ReadOnlyListIterator(this, index);
    }

    /**
     * The argument is ignored; this constructor does the same as the no-argument one.
     */
    public ReadOnlyList(int unused) {}
}
