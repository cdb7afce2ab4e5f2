package unnamed;

/** Stand-in for Kotlin's AbstractList sub-list: a view of fromIndex..toIndex of another list. */
public final class ReadOnlySubList extends ReadOnlyList {
    public final ReadOnlyList list;
    public final int fromIndex;
    public final int toIndex;

    public ReadOnlySubList(ReadOnlyList list, int fromIndex, int toIndex) {
        this.list = list;
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
    }

    @Override
    public Object get(int index) {
        return list.get(fromIndex + index);
    }

    @Override
    public int size() {
        return toIndex - fromIndex;
    }
}
