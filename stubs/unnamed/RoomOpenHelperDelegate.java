// Stand-in for Room's RoomOpenHelper.Delegate.
package unnamed;

public abstract class RoomOpenHelperDelegate {
    public final int version;

    public RoomOpenHelperDelegate(int version) {
        this.version = version;
    }

    public abstract void createAllTables(SupportSQLiteDatabase db);

    public abstract void dropAllTables(SupportSQLiteDatabase db);

    public abstract void onCreate(SupportSQLiteDatabase db);

    public abstract void onOpen(SupportSQLiteDatabase db);

    /**
     * Abstract here, while in Room this and onPostMigrate default to doing nothing.
     */
    public abstract void onPreMigrate(SupportSQLiteDatabase db);

    public abstract void onPostMigrate(SupportSQLiteDatabase db);

    public abstract ValidationResult onValidateSchema(SupportSQLiteDatabase db);
}
