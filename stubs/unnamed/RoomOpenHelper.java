// Stand-in for Room's RoomOpenHelper.
package unnamed;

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

    /** Runs the migrations step by step; a failure rolls the whole upgrade back. */
    public void onUpgrade(SupportSQLiteDatabase db, int from, int to) {
        delegate.onPreMigrate(db);
        for (int version = from; version < to; ) {
            Migration next = null;
            for (Migration migration : config.migrations) {
                if (migration.startVersion == version && migration.endVersion <= to) {
                    next = migration;
                }
            }
            if (next == null) {
                throw new IllegalStateException("A migration from " + from + " to " + to + " was required but not found.");
            }
            next.migrate(db);
            version = next.endVersion;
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
}
