// Stand-in for Room's SupportSQLiteOpenHelper.
package unnamed;

public interface SupportSQLiteOpenHelper {
    /** The writable database, opened (created or migrated) on first call. */
    SupportSQLiteDatabase getWritableDatabase();
}
