// Stand-in for Room's DBUtil (with Kotlin's closeFinally).
package unnamed;

import android.database.Cursor;

public final class DbUtils {
    public static Cursor query(RoomDatabase db, RoomSQLiteQuery query) {
        return db.query(query.sql);
    }

    /** Closes the cursor after a failure, keeping the failure as the one thrown. */
    public static void closeFinally(Cursor cursor, Throwable cause) {
        try {
            cursor.close();
        } catch (Throwable t) {
            cause.addSuppressed(t);
        }
    }
}
