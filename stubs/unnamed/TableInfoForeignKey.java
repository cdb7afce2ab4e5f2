// Stand-in for Room's TableInfo.ForeignKey.
package unnamed;

import java.util.List;
import java.util.Objects;

public final class TableInfoForeignKey {
    public final String referenceTable;
    public final String onDelete;
    public final String onUpdate;
    public final List columnNames;
    public final List referenceColumnNames;

    public TableInfoForeignKey(String referenceTable, String onDelete, String onUpdate, List columnNames, List referenceColumnNames) {
        this.referenceTable = referenceTable;
        this.onDelete = onDelete;
        this.onUpdate = onUpdate;
        this.columnNames = columnNames;
        this.referenceColumnNames = referenceColumnNames;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TableInfoForeignKey)) {
            return false;
        }
        TableInfoForeignKey other = (TableInfoForeignKey) o;
        return referenceTable.equals(other.referenceTable) && onDelete.equals(other.onDelete) && onUpdate.equals(other.onUpdate)
                && columnNames.equals(other.columnNames) && referenceColumnNames.equals(other.referenceColumnNames);
    }

    @Override
    public int hashCode() {
        return Objects.hash(referenceTable, onDelete, onUpdate, columnNames, referenceColumnNames);
    }

    @Override
    public String toString() {
        return "ForeignKey{referenceTable='" + referenceTable + "', onDelete='" + onDelete + "', onUpdate='" + onUpdate
                + "', columnNames=" + columnNames + ", referenceColumnNames=" + referenceColumnNames + "}";
    }
}
