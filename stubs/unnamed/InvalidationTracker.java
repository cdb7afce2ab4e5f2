// Stand-in for Room's InvalidationTracker.
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Tells observers which tables changed. Temporary triggers mark a tracked table in a temporary
 * log table on every insert, update and delete; after each outermost transaction the log is read
 * and cleared on the query executor, and observers of the marked tables are told.
 */
public final class InvalidationTracker {
    private static final String LOG_TABLE = "room_table_modification_log";

    /** An observer of some tables. */
    public abstract static class Observer {
        public final String[] tables;

        public Observer(String[] tables) {
            this.tables = tables;
        }

        public abstract void onInvalidated(Set<String> tables);
    }

    public final RoomDatabase database;
    public final InvalidationLiveDataContainer invalidationLiveDataContainer;
    /** Lower-case table name to table id. */
    public final HashMap<String, Integer> d = new HashMap<>();
    private final String[] tableNames;
    private final Map<String, String> shadowTablesMap;
    private final Map<String, Set<String>> viewTables;
    private final CopyOnWriteArrayList<Observer> observers = new CopyOnWriteArrayList<>();
    private final AtomicBoolean pendingRefresh = new AtomicBoolean(false);
    private volatile boolean initialized;

    public InvalidationTracker(RoomDatabase database, Map<String, String> shadowTablesMap, Map<String, Set<String>> viewTables, String... tableNames) {
        this.database = database;
        this.shadowTablesMap = shadowTablesMap;
        this.viewTables = viewTables;
        this.tableNames = new String[tableNames.length];
        for (int i = 0; i < tableNames.length; i++) {
            String name = tableNames[i].toLowerCase(Locale.US);
            d.put(name, i);
            String shadow = shadowTablesMap.get(tableNames[i]);
            this.tableNames[i] = shadow != null ? shadow.toLowerCase(Locale.US) : name;
        }
        invalidationLiveDataContainer = new InvalidationLiveDataContainer(database);
    }

    /** Resolves view names to the tables behind them. */
    public String[] c(String[] names) {
        Set<String> resolved = new LinkedHashSet<>();
        for (String name : names) {
            Set<String> tables = viewTables.get(name.toLowerCase(Locale.US));
            if (tables != null) {
                resolved.addAll(tables);
            } else {
                resolved.add(name);
            }
        }
        return resolved.toArray(new String[0]);
    }

    /** Creates the log table and the triggers on the connection just opened. */
    public void internalInit(SupportSQLiteDatabase db) {
        db.execSQL("PRAGMA temp_store = MEMORY");
        db.execSQL("PRAGMA recursive_triggers = 'ON'");
        db.execSQL("CREATE TEMP TABLE IF NOT EXISTS " + LOG_TABLE + " (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
        for (int id = 0; id < tableNames.length; id++) {
            db.execSQL("INSERT OR IGNORE INTO " + LOG_TABLE + " VALUES(?, 0)", new Object[]{id});
            for (String op : new String[]{"INSERT", "UPDATE", "DELETE"}) {
                db.execSQL("CREATE TEMP TRIGGER IF NOT EXISTS `room_table_modification_trigger_" + tableNames[id] + "_" + op
                        + "` AFTER " + op + " ON `" + tableNames[id] + "` BEGIN UPDATE " + LOG_TABLE
                        + " SET invalidated = 1 WHERE table_id = " + id + " AND invalidated = 0; END");
            }
        }
        initialized = true;
    }

    public void addObserver(Observer observer) {
        for (String table : c(observer.tables)) {
            if (!d.containsKey(table.toLowerCase(Locale.US))) {
                throw new IllegalArgumentException("There is no table with name " + table);
            }
        }
        observers.add(observer);
    }

    public void removeObserver(Observer observer) {
        observers.remove(observer);
    }

    public void refreshVersionsAsync() {
        if (pendingRefresh.compareAndSet(false, true)) {
            database.queryExecutor.execute(this::refreshVersions);
        }
    }

    private void refreshVersions() {
        if (!pendingRefresh.compareAndSet(true, false) || !initialized) {
            return;
        }
        SupportSQLiteDatabase db = database.getOpenHelper().i();
        Set<Integer> changed = new HashSet<>();
        // In a transaction, so the read runs on the connection that holds the temporary log.
        db.beginTransaction();
        try {
            Cursor cursor = db.query("SELECT table_id FROM " + LOG_TABLE + " WHERE invalidated = 1");
            try {
                while (cursor.moveToNext()) {
                    changed.add(cursor.getInt(0));
                }
            } finally {
                cursor.close();
            }
            if (!changed.isEmpty()) {
                db.execSQL("UPDATE " + LOG_TABLE + " SET invalidated = 0 WHERE invalidated = 1");
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        if (changed.isEmpty()) {
            return;
        }
        for (Observer observer : observers) {
            Set<String> hit = new HashSet<>();
            for (String table : c(observer.tables)) {
                Integer id = d.get(table.toLowerCase(Locale.US));
                if (id != null && changed.contains(id)) {
                    hit.add(table);
                }
            }
            if (!hit.isEmpty()) {
                observer.onInvalidated(hit);
            }
        }
    }
}
