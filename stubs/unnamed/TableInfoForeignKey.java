// Stand-in for Room's TableInfo.ForeignKey.
package unnamed;

import java.util.List;

public final class TableInfoForeignKey {
    private final List<Object> parts;

    public TableInfoForeignKey(String referenceTable, String onDelete, String onUpdate, List columnNames, List referenceColumnNames) {
        parts = List.of(referenceTable, onDelete, onUpdate, columnNames, referenceColumnNames);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TableInfoForeignKey && parts.equals(((TableInfoForeignKey) o).parts);
    }

    @Override
    public int hashCode() {
        return parts.hashCode();
    }

    @Override
    public String toString() {
        return "ForeignKey" + parts;
    }
}
