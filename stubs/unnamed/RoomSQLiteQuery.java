// Stand-in for Room's RoomSQLiteQuery.
package unnamed;

/** A read query; the app's queries take no arguments, so it holds just the SQL. */
public final class RoomSQLiteQuery {
    public final String sql;

    private RoomSQLiteQuery(String sql) {
        this.sql = sql;
    }

    /** Acquires a query for the SQL. */
    public static RoomSQLiteQuery acquire(String sql) {
        return new RoomSQLiteQuery(sql);
    }

    /** Releases the query; nothing is pooled, so there is nothing to give back. */
    public void release() {
    }
}
