// Stand-in for Room's TableInfo reading helpers (TableInfoKt).
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

public final class TableInfoUtils {
    private TableInfoUtils() {
    }

    /** Every row of PRAGMA foreign_key_list, ordered by key id and column sequence. */
    public static Iterable readForeignKeyFieldMappings(Cursor cursor) {
        int idIndex = cursor.getColumnIndex("id");
        int seqIndex = cursor.getColumnIndex("seq");
        int fromIndex = cursor.getColumnIndex("from");
        int toIndex = cursor.getColumnIndex("to");
        List<ForeignKeyWithSequence> result = new ArrayList<>();
        while (cursor.moveToNext()) {
            result.add(new ForeignKeyWithSequence(cursor.getInt(idIndex), cursor.getInt(seqIndex),
                    cursor.getString(fromIndex), cursor.getString(toIndex)));
        }
        Collections.sort(result);
        return result;
    }

    /** Reads an index's columns and orders, or null if PRAGMA index_xinfo gives nothing usable. */
    public static TableInfoIndex readIndex(SupportSQLiteDatabase db, String name, boolean unique) {
        Cursor cursor = db.query("PRAGMA index_xinfo(`" + name + "`)");
        try {
            int seqnoIndex = cursor.getColumnIndex("seqno");
            int cidIndex = cursor.getColumnIndex("cid");
            int nameIndex = cursor.getColumnIndex("name");
            int descIndex = cursor.getColumnIndex("desc");
            if (seqnoIndex == -1 || cidIndex == -1 || nameIndex == -1 || descIndex == -1) {
                return null;
            }
            TreeMap<Integer, String> columns = new TreeMap<>();
            TreeMap<Integer, String> orders = new TreeMap<>();
            while (cursor.moveToNext()) {
                if (cursor.getInt(cidIndex) < 0) {
                    continue;
                }
                int seq = cursor.getInt(seqnoIndex);
                columns.put(seq, cursor.getString(nameIndex));
                orders.put(seq, cursor.getInt(descIndex) > 0 ? "DESC" : "ASC");
            }
            return new TableInfoIndex(name, unique, new ArrayList<>(columns.values()), new ArrayList<>(orders.values()));
        } finally {
            cursor.close();
        }
    }

    /** Finishes a set under construction. */
    public static SetBuilder buildSet(SetBuilder builder) {
        return builder;
    }
}
