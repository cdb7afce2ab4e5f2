// Stand-in for Room's RoomDatabase.
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.Looper;

import com.valterio.onetwo.OneTwoApplication;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** A database: its open helper (opened on first use), its invalidation tracker and its query executor. */
public abstract class RoomDatabase {
    public List mCallbacks;
    public volatile SupportSQLiteDatabase mDatabase;
    private SupportSQLiteOpenHelper openHelper;
    private InvalidationTracker invalidationTracker;
    /** One thread that runs observed queries and invalidation checks off the main thread. */
    public final Executor queryExecutor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r);
        thread.setDaemon(true);
        return thread;
    });

    public static RoomDatabase open(Context context, RoomDatabase db, Migration... migrations) {
        db.openHelper = db.createOpenHelper(new DatabaseConfiguration((OneTwoApplication) context.getApplicationContext(), migrations));
        db.invalidationTracker = db.createInvalidationTracker();
        return db;
    }

    public abstract SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config);

    public abstract InvalidationTracker createInvalidationTracker();

    public abstract void clearAllTables();

    public abstract Map<Class<?>, List<Class<?>>> getRequiredTypeConverters();

    public abstract Set<Class<Object>> getRequiredAutoMigrationSpecs();

    public abstract List<Migration> getAutoMigrations(Map<Class<Object>, Object> autoMigrationSpecs);

    public SupportSQLiteOpenHelper getOpenHelper() {
        return openHelper;
    }

    public InvalidationTracker getInvalidationTracker() {
        return invalidationTracker;
    }

    public void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
        invalidationTracker.internalInit(db);
    }

    /** No coroutines here, so no transaction can be suspended. */
    public void assertNotSuspendingTransaction() {
    }

    public void assertNotMainThread() {
        if (Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread");
        }
    }

    public void beginTransaction() {
        assertNotMainThread();
        // Opens a plain transaction without first syncing the tracker's triggers, unlike Room,
        // which syncs them and begins a non-exclusive transaction when write-ahead logging is on.
        openHelper.getWritableDatabase().beginTransaction();
    }

    public void setTransactionSuccessful() {
        openHelper.getWritableDatabase().setTransactionSuccessful();
    }

    /** Ending the outermost transaction checks which tracked tables changed. */
    public void endTransaction() {
        SupportSQLiteDatabase db = openHelper.getWritableDatabase();
        db.endTransaction();
        if (!db.inTransaction()) {
            invalidationTracker.refreshVersionsAsync();
        }
    }

    public Cursor query(String sql) {
        return openHelper.getWritableDatabase().query(sql);
    }

    public SupportSQLiteStatement compileStatement(String sql) {
        // No main-thread check here, unlike Room's compileStatement, which asserts it is off the
        // main thread.
        return openHelper.getWritableDatabase().compileStatement(sql);
    }
}
