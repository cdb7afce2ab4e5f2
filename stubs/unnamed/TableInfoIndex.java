// Stand-in for Room's TableInfo.Index.
package unnamed;

import java.util.List;

public final class TableInfoIndex {
    private final String name;
    private final List<Object> parts;

    public TableInfoIndex(String name, boolean unique, List columns, List orders) {
        this.name = name;
        // Names Room made up (prefix index_) match any other such name.
        parts = List.of(name.startsWith("index_") ? "index_" : name, unique, columns, orders);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TableInfoIndex && parts.equals(((TableInfoIndex) o).parts);
    }

    @Override
    public int hashCode() {
        return parts.hashCode();
    }

    @Override
    public String toString() {
        return "Index " + name + parts;
    }
}
