// Stand-in for Room's SupportSQLiteStatement.
package unnamed;

import android.database.sqlite.SQLiteStatement;

/** A compiled statement; arguments are bound by 1-based index. */
public final class SupportSQLiteStatement {
    public final SQLiteStatement statement;

    public SupportSQLiteStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    /** Binds a long. */
    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    /** Binds a string. */
    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    public void bindNull(int index) {
        statement.bindNull(index);
    }

    /** Runs an UPDATE or DELETE and returns the rows it changed. */
    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    public long executeInsert() {
        return statement.executeInsert();
    }
}
