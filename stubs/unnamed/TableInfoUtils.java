// Stand-in for Room's TableInfo reading helpers (TableInfoKt).
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

public final class TableInfoUtils {
    /** Every row of PRAGMA foreign_key_list, ordered by key id and column sequence. */
    public static Iterable readForeignKeyFieldMappings(Cursor cursor) {
        int id = cursor.getColumnIndex("id");
        int seq = cursor.getColumnIndex("seq");
        int from = cursor.getColumnIndex("from");
        int to = cursor.getColumnIndex("to");
        List<ForeignKeyWithSequence> result = new ArrayList<>();
        while (cursor.moveToNext()) {
            result.add(new ForeignKeyWithSequence(cursor.getInt(id), cursor.getInt(seq), cursor.getString(from), cursor.getString(to)));
        }
        Collections.sort(result);
        return result;
    }

    /** Reads an index's columns and orders, or null if PRAGMA index_xinfo gives nothing usable. */
    public static TableInfoIndex readIndex(SupportSQLiteDatabase db, String name, boolean unique) {
        try (Cursor cursor = db.query("PRAGMA index_xinfo(`" + name + "`)")) {
            int seqno = cursor.getColumnIndex("seqno");
            int cid = cursor.getColumnIndex("cid");
            int column = cursor.getColumnIndex("name");
            int desc = cursor.getColumnIndex("desc");
            if (seqno == -1 || cid == -1 || column == -1 || desc == -1) {
                return null;
            }
            TreeMap<Integer, String> columns = new TreeMap<>();
            TreeMap<Integer, String> orders = new TreeMap<>();
            while (cursor.moveToNext()) {
                if (cursor.getInt(cid) >= 0) {
                    columns.put(cursor.getInt(seqno), cursor.getString(column));
                    orders.put(cursor.getInt(seqno), cursor.getInt(desc) > 0 ? "DESC" : "ASC");
                }
            }
            return new TableInfoIndex(name, unique, new ArrayList<>(columns.values()), new ArrayList<>(orders.values()));
        }
    }

    /** Finishes a set under construction. */
    public static SetBuilder buildSet(SetBuilder builder) {
        // Returns the builder still writable, unlike Kotlin's buildSet, which freezes the set so
        // that later changes throw UnsupportedOperationException.
        return builder;
    }
}
