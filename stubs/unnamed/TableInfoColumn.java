// Stand-in for Room's TableInfo.Column.
package unnamed;

import java.util.Locale;

/**
 * A column, made from the entity (createdFrom 1) or read from the file (2). Two columns match when
 * name, type affinity, NOT NULL and primary key position match, and a default the entity
 * declares is the one the file holds.
 */
public final class TableInfoColumn {
    public final String name;
    public final String type;
    public final boolean notNull;
    public final int primaryKeyPosition;
    public final String defaultValue;
    public final int createdFrom;

    public TableInfoColumn(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue, int createdFrom) {
        this.name = name;
        this.type = type;
        this.notNull = notNull;
        this.primaryKeyPosition = primaryKeyPosition;
        this.defaultValue = defaultValue;
        this.createdFrom = createdFrom;
    }

    /** SQLite's rules for the affinity of a declared type. */
    static String affinity(String type) {
        String t = type.toUpperCase(Locale.US);
        return t.contains("INT") ? "INTEGER"
                : t.contains("CHAR") || t.contains("CLOB") || t.contains("TEXT") ? "TEXT"
                : t.contains("BLOB") || t.isEmpty() ? "BLOB"
                : t.contains("REAL") || t.contains("FLOA") || t.contains("DOUB") ? "REAL" : "NUMERIC";
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TableInfoColumn)) {
            return false;
        }
        TableInfoColumn other = (TableInfoColumn) o;
        String declared = createdFrom == 1 ? defaultValue : other.defaultValue;
        String found = createdFrom == 1 ? other.defaultValue : defaultValue;
        return name.equals(other.name) && notNull == other.notNull && primaryKeyPosition == other.primaryKeyPosition
                && affinity(type).equals(affinity(other.type)) && (declared == null || declared.equals(found));
    }

    @Override
    public String toString() {
        return name + " " + type + (notNull ? " NOT NULL" : "") + " pk=" + primaryKeyPosition + " default=" + defaultValue;
    }
}
