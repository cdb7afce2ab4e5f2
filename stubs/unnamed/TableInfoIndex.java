// Stand-in for Room's TableInfo.Index.
package unnamed;

import java.util.List;
import java.util.Objects;

/** An index; names Room made up (prefix index_) match any other such name. */
public final class TableInfoIndex {
    private static final String DEFAULT_PREFIX = "index_";

    public final String name;
    public final boolean unique;
    public final List columns;
    public final List orders;

    public TableInfoIndex(String name, boolean unique, List columns, List orders) {
        this.name = name;
        this.unique = unique;
        this.columns = columns;
        this.orders = orders;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TableInfoIndex)) {
            return false;
        }
        TableInfoIndex other = (TableInfoIndex) o;
        boolean sameName = name.startsWith(DEFAULT_PREFIX) ? other.name.startsWith(DEFAULT_PREFIX) : name.equals(other.name);
        return sameName && unique == other.unique && columns.equals(other.columns) && orders.equals(other.orders);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name.startsWith(DEFAULT_PREFIX) ? DEFAULT_PREFIX : name, unique, columns, orders);
    }

    @Override
    public String toString() {
        return "Index{name='" + name + "', unique=" + unique + ", columns=" + columns + ", orders=" + orders + "}";
    }
}
