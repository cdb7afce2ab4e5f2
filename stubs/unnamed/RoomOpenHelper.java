// Stand-in for Room's RoomOpenHelper.
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates a new file, migrates an older one through the configured migrations, and checks the
 * schema after a migration and on every open.
 */
public final class RoomOpenHelper {
    public final DatabaseConfiguration config;
    public final RoomOpenHelperDelegate delegate;

    public RoomOpenHelper(DatabaseConfiguration config, RoomOpenHelperDelegate delegate) {
        this.config = config;
        this.delegate = delegate;
    }

    public void onCreate(SupportSQLiteDatabase db) {
        delegate.createAllTables(db);
        delegate.onCreate(db);
    }

    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        List<Migration> path = findPath(oldVersion, newVersion);
        if (path == null) {
            throw new IllegalStateException("A migration from " + oldVersion + " to " + newVersion + " was required but not found.");
        }
        delegate.onPreMigrate(db);
        for (Migration migration : path) {
            migration.migrate(db);
        }
        validate(db, "Migration didn't properly handle: ");
        delegate.onPostMigrate(db);
    }

    public void onOpen(SupportSQLiteDatabase db) {
        validate(db, "Schema does not match: ");
        delegate.onOpen(db);
    }

    private void validate(SupportSQLiteDatabase db, String message) {
        ValidationResult result = delegate.onValidateSchema(db);
        if (!result.isValid) {
            throw new IllegalStateException(message + result.expectedFoundMsg);
        }
    }

    /** Chains migrations from one version to the next until newVersion, or null if a step is missing. */
    private List<Migration> findPath(int from, int to) {
        List<Migration> path = new ArrayList<>();
        while (from != to) {
            Migration next = null;
            for (Migration migration : config.migrations) {
                if (migration.startVersion == from && (next == null || migration.endVersion > next.endVersion) && migration.endVersion <= to) {
                    next = migration;
                }
            }
            if (next == null || next.endVersion <= from) {
                return null;
            }
            path.add(next);
            from = next.endVersion;
        }
        return path;
    }
}
