// Stand-in for Room's SharedSQLiteStatement.
package unnamed;

/** A statement of the subclass's SQL: compiled on acquire, closed on release. */
public abstract class SharedSQLiteStatement {
    private final RoomDatabase database;

    public SharedSQLiteStatement(RoomDatabase database) {
        this.database = database;
    }

    public abstract String createQuery();

    public SupportSQLiteStatement acquire() {
        return database.compileStatement(createQuery());
    }

    public void release(SupportSQLiteStatement statement) {
        statement.statement.close();
    }
}
