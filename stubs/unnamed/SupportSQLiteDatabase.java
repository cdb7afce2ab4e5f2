// Stand-in for Room's SupportSQLiteDatabase (with its framework implementation).
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class SupportSQLiteDatabase {
    public final SQLiteDatabase db;

    public SupportSQLiteDatabase(SQLiteDatabase db) {
        this.db = db;
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    public Cursor query(String sql) {
        return db.rawQuery(sql, null);
    }

    public SupportSQLiteStatement compileStatement(String sql) {
        return new SupportSQLiteStatement(db.compileStatement(sql));
    }

    public void beginTransaction() {
        db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        db.endTransaction();
    }

    /** Whether this thread is inside a transaction. */
    public boolean inTransaction() {
        return db.inTransaction();
    }

    public int getVersion() {
        return db.getVersion();
    }
}
