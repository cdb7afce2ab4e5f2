// Stand-in for Room's InvalidationTracker.
package unnamed;

import android.database.Cursor;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells observers that their tables changed. Temporary triggers log the id of a tracked table in
 * a temporary table on every insert, update and delete; after each outermost transaction the log
 * is read and cleared on the query executor, and observers of the logged tables are told there.
 */
public final class InvalidationTracker {
    private static final String LOG = "room_table_modification_log";

    public abstract static class Observer {
        public final String[] tables;

        public Observer(String[] tables) {
            this.tables = tables;
        }

        public abstract void onInvalidated();
    }

    public final RoomDatabase database;
    public final InvalidationLiveDataContainer invalidationLiveDataContainer;
    /** Lower-case table name to table id. */
    public final HashMap<String, Integer> tableIdLookup = new HashMap<>();
    private final String[] tableNames;
    private final Map<String, Set<String>> viewTables;
    private final List<Observer> observers = new CopyOnWriteArrayList<>();

    public InvalidationTracker(RoomDatabase database, Map<String, String> shadowTablesMap, Map<String, Set<String>> viewTables, String... tableNames) {
        this.database = database;
        this.viewTables = viewTables;
        this.tableNames = new String[tableNames.length];
        for (int i = 0; i < tableNames.length; i++) {
            tableIdLookup.put(tableNames[i].toLowerCase(Locale.US), i);
            this.tableNames[i] = shadowTablesMap.getOrDefault(tableNames[i], tableNames[i]);
        }
        invalidationLiveDataContainer = new InvalidationLiveDataContainer(database);
    }

    /** Resolves view names to the tables behind them. */
    public String[] resolveViews(String[] names) {
        Set<String> resolved = new LinkedHashSet<>();
        for (String name : names) {
            resolved.addAll(viewTables.getOrDefault(name.toLowerCase(Locale.US), Set.of(name)));
        }
        return resolved.toArray(new String[0]);
    }

    /** Creates the log table and the triggers on the connection just opened. */
    public void internalInit(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TEMP TABLE IF NOT EXISTS " + LOG + " (table_id INTEGER PRIMARY KEY)");
        for (int id = 0; id < tableNames.length; id++) {
            for (String op : new String[]{"INSERT", "UPDATE", "DELETE"}) {
                db.execSQL("CREATE TEMP TRIGGER IF NOT EXISTS `room_table_modification_trigger_" + tableNames[id] + "_" + op
                        + "` AFTER " + op + " ON `" + tableNames[id] + "` BEGIN INSERT OR IGNORE INTO " + LOG + " VALUES(" + id + "); END");
            }
        }
    }

    public void addObserver(Observer observer) {
        observers.add(observer);
    }

    public void refreshVersionsAsync() {
        database.queryExecutor.execute(this::refreshVersions);
    }

    private void refreshVersions() {
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        Set<Integer> changed = new HashSet<>();
        // In a transaction, so the read runs on the connection that holds the temporary log.
        db.beginTransaction();
        try (Cursor cursor = db.query("SELECT table_id FROM " + LOG)) {
            while (cursor.moveToNext()) {
                changed.add(cursor.getInt(0));
            }
            db.execSQL("DELETE FROM " + LOG);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        for (Observer observer : observers) {
            for (String table : resolveViews(observer.tables)) {
                if (changed.contains(tableIdLookup.get(table.toLowerCase(Locale.US)))) {
                    observer.onInvalidated();
                    break;
                }
            }
        }
    }
}
