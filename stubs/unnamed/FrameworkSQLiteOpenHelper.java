// Stand-in for Room's FrameworkSQLiteOpenHelper.
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Opens the named file through android.database.sqlite and hands its events to the RoomOpenHelper. */
public final class FrameworkSQLiteOpenHelper implements SupportSQLiteOpenHelper {
    public final RoomOpenHelper callback;
    private final SQLiteOpenHelper helper;
    private SupportSQLiteDatabase wrapped;

    public FrameworkSQLiteOpenHelper(Context context, String name, RoomOpenHelper callback) {
        this.callback = callback;
        this.helper = new SQLiteOpenHelper(context, name, null, callback.delegate.version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                callback.onCreate(wrap(db));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                callback.onUpgrade(wrap(db), oldVersion, newVersion);
            }

            @Override
            public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                callback.onUpgrade(wrap(db), oldVersion, newVersion);
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                callback.onOpen(wrap(db));
            }
        };
    }

    private synchronized SupportSQLiteDatabase wrap(SQLiteDatabase db) {
        if (wrapped == null || wrapped.db != db) {
            wrapped = new SupportSQLiteDatabase(db);
        }
        return wrapped;
    }

    @Override
    public SupportSQLiteDatabase i() {
        return wrap(helper.getWritableDatabase());
    }
}
