// Stand-in for Room's TableInfo.Column.
package unnamed;

import java.util.Locale;
import java.util.Objects;

/**
 * A column. Two columns match when name, type affinity, NOT NULL and primary key position match,
 * and a default the entity declares (createdFrom 1) is the one the file holds (createdFrom 2).
 */
public final class TableInfoColumn {
    public static final int FROM_ENTITY = 1;
    public static final int FROM_DATABASE = 2;

    public final String name;
    public final String type;
    public final boolean notNull;
    public final int primaryKeyPosition;
    public final String defaultValue;
    public final int createdFrom;
    public final String affinity;

    public TableInfoColumn(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue, int createdFrom) {
        this.name = name;
        this.type = type;
        this.notNull = notNull;
        this.primaryKeyPosition = primaryKeyPosition;
        this.defaultValue = defaultValue;
        this.createdFrom = createdFrom;
        this.affinity = affinityOf(type);
    }

    /** SQLite's rules for the affinity of a declared type. */
    static String affinityOf(String type) {
        if (type == null) {
            return "BLOB";
        }
        String t = type.toUpperCase(Locale.US);
        if (t.contains("INT")) {
            return "INTEGER";
        }
        if (t.contains("CHAR") || t.contains("CLOB") || t.contains("TEXT")) {
            return "TEXT";
        }
        if (t.contains("BLOB") || t.isEmpty()) {
            return "BLOB";
        }
        if (t.contains("REAL") || t.contains("FLOA") || t.contains("DOUB")) {
            return "REAL";
        }
        return "NUMERIC";
    }

    private static String unwrap(String value) {
        String v = value.trim();
        while (v.length() >= 2 && v.startsWith("(") && v.endsWith(")")) {
            v = v.substring(1, v.length() - 1).trim();
        }
        return v;
    }

    private static boolean defaultMatches(String declared, String found) {
        return declared == null || (found != null && unwrap(declared).equals(unwrap(found)));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TableInfoColumn)) {
            return false;
        }
        TableInfoColumn other = (TableInfoColumn) o;
        if (!name.equals(other.name) || notNull != other.notNull || primaryKeyPosition != other.primaryKeyPosition
                || !affinity.equals(other.affinity)) {
            return false;
        }
        if (createdFrom == FROM_ENTITY && other.createdFrom == FROM_DATABASE) {
            return defaultMatches(defaultValue, other.defaultValue);
        }
        if (createdFrom == FROM_DATABASE && other.createdFrom == FROM_ENTITY) {
            return defaultMatches(other.defaultValue, defaultValue);
        }
        return defaultValue == null ? other.defaultValue == null
                : other.defaultValue != null && unwrap(defaultValue).equals(unwrap(other.defaultValue));
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, affinity, notNull, primaryKeyPosition);
    }

    @Override
    public String toString() {
        return "Column{name='" + name + "', type='" + type + "', affinity='" + affinity + "', notNull=" + notNull
                + ", primaryKeyPosition=" + primaryKeyPosition + ", defaultValue='" + defaultValue + "'}";
    }
}
