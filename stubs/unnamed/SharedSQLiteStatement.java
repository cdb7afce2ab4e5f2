// Stand-in for Room's SharedSQLiteStatement.
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** One compiled statement reused by its callers; a caller that finds it taken gets a fresh one. */
public abstract class SharedSQLiteStatement {
    private final RoomDatabase database;
    private final AtomicBoolean lock = new AtomicBoolean(false);
    private volatile SupportSQLiteStatement stmt;

    public SharedSQLiteStatement(RoomDatabase database) {
        this.database = database;
    }

    public abstract String createQuery();

    public SupportSQLiteStatement acquire() {
        if (!lock.compareAndSet(false, true)) {
            return database.compileStatement(createQuery());
        }
        if (stmt == null) {
            stmt = database.compileStatement(createQuery());
        }
        return stmt;
    }

    public void release(SupportSQLiteStatement statement) {
        if (statement == stmt) {
            lock.set(false);
        }
    }
}
