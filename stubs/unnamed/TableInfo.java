// Stand-in for Room's TableInfo.
package unnamed;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

/** A table's columns, foreign keys and indices, as the entity expects or the file holds them. */
public final class TableInfo {
    public final Map columns;
    public final Set foreignKeys;
    /** Null when the indices could not be read; then they are not compared. */
    public final Set indices;

    public TableInfo(Map columns, Set foreignKeys, Set indices) {
        this.columns = columns;
        this.foreignKeys = foreignKeys;
        this.indices = indices;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TableInfo)) {
            return false;
        }
        TableInfo other = (TableInfo) o;
        return columns.equals(other.columns) && Objects.equals(foreignKeys, other.foreignKeys)
                && (indices == null || other.indices == null || indices.equals(other.indices));
    }

    @Override
    public String toString() {
        return "columns=" + columns.values() + ", foreignKeys=" + foreignKeys + ", indices=" + indices;
    }
}
