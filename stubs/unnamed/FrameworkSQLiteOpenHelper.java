// Stand-in for Room's FrameworkSQLiteOpenHelper.
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Opens the named file through android.database.sqlite and hands its events to the RoomOpenHelper. */
public final class FrameworkSQLiteOpenHelper implements SupportSQLiteOpenHelper {
    private final SQLiteOpenHelper helper;

    public FrameworkSQLiteOpenHelper(Context context, String name, RoomOpenHelper callback) {
        // Unlike Room, onConfigure and onDowngrade are not passed on to the callback.
        helper = new SQLiteOpenHelper(context, name, null, callback.delegate.version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                callback.onCreate(new SupportSQLiteDatabase(db));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                callback.onUpgrade(new SupportSQLiteDatabase(db), oldVersion, newVersion);
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                callback.onOpen(new SupportSQLiteDatabase(db));
            }
        };
    }

    @Override
    public SupportSQLiteDatabase getWritableDatabase() {
        // Makes a new wrapper on each call, where Room reuses one per connection.
        return new SupportSQLiteDatabase(helper.getWritableDatabase());
    }
}
