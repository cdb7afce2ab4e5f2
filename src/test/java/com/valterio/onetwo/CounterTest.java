/*
 * Robolectric tests of the counter screen and its Room database. Input goes through the FAB's
 * dialog, row buttons, and synthetic touch sequences for swipes and a long-press drag. Because
 * database work runs on executors, expectRows polls the shown rows until they match. Further tests
 * check that counters survive a new activity, that a version-2 file is migrated with its order
 * kept, that a mistyped column fails validation, and the next sort order on an empty table.
 */
package com.valterio.onetwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.valterio.onetwo.data.counter.CounterDatabase;
import com.valterio.onetwo.data.counter.CounterDatabase_Impl;
import com.valterio.onetwo.ui.counter.CounterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AlertDialog;
import unnamed.CounterViewModelHolder;
import unnamed.RoomDatabase;

@RunWith(RobolectricTestRunner.class)
public class CounterTest {

    private static OneTwoApplication app() {
        return (OneTwoApplication) RuntimeEnvironment.getApplication();
    }

    private static CounterFragment screen(MainActivity activity) {
        // Right after setup the current entry is the start screen, the counter list.
        return (CounterFragment) activity.navController.getCurrentBackStackEntry().fragment;
    }

    private static RecyclerView list(CounterFragment f) {
        return (RecyclerView) f.binding.second;
    }

    private static CounterViewModelHolder row(CounterFragment f, int i) {
        return (CounterViewModelHolder) list(f).holders.get(i);
    }

    /** The rows as shown: "title=value". */
    private static List<String> rows(CounterFragment f) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list(f).holders.size(); i++) {
            out.add(row(f, i).title.getText() + "=" + row(f, i).value.getText());
        }
        return out;
    }

    /** Runs the main looper (and lets the executors work) until the rows are as expected. */
    private static void expectRows(CounterFragment f, String... expected) {
        // Sets a 10 s wall-clock deadline. Each pass idles the looper 20 ms and sleeps 5 ms so
        // executor threads can post their results, and a timeout reports the rows actually shown.
        long end = System.currentTimeMillis() + 10000;
        while (!rows(f).equals(Arrays.asList(expected))) {
            if (System.currentTimeMillis() > end) {
                fail("rows " + rows(f) + ", expected " + Arrays.asList(expected));
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Collects every EditText depth-first into found and returns the index-th, or null when there
     * are fewer. A fresh list per call keeps counts from piling up across fields.
     */
    private static EditText edit(View view, int index, List<EditText> found) {
        if (view instanceof EditText) {
            found.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                edit(((ViewGroup) view).getChildAt(i), index, found);
            }
        }
        return found.size() > index ? found.get(index) : null;
    }

    /** Types into the latest dialog's fields and presses its positive button. */
    private static void fillDialog(String... texts) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        for (int i = 0; i < texts.length; i++) {
            // Text i goes into the i-th field in view order, e.g. title then count in the add
            // dialog.
            edit(dialog.getWindow().getDecorView(), i, new ArrayList<>()).setText(texts[i]);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the button posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(RecyclerView list, int action, float x, float y, long down) {
        // Every event of one gesture shares its down time; only the event time moves on.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Swipes row i sideways by dx pixels, slowly. */
    private static void swipe(RecyclerView list, int i, float dx) {
        View row = ((unnamed.ViewHolder) list.holders.get(i)).itemView;
        float x = list.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(list, MotionEvent.ACTION_DOWN, x, y, down);
        // Makes ten moves of dx/10, 50 ms apart: with dx 200 the finger passes x+20, x+40 ...
        // x+200 over 500 ms before it is lifted at x+dx.
        for (int step = 1; step <= 10; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            touch(list, MotionEvent.ACTION_MOVE, x + step * dx / 10, y, down);
        }
        touch(list, MotionEvent.ACTION_UP, x + dx, y, down);
        // Lets the swipe finish so its amount dialog is the latest one for fillDialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static void add(MainActivity activity, String title, String count) {
        activity.findViewById(R.id.fab).performClick();
        fillDialog(title, count);
    }

    @Test
    public void countersJob() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        CounterFragment f = screen(activity);
        View fab = activity.findViewById(R.id.fab);
        // The FAB starts at scale 0 and has grown to 1 a second later.
        assertEquals(0f, fab.getScaleX(), 0.01f);
        expectRows(f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1f, fab.getScaleX(), 0.01f);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_instruction_counter).getVisibility());

        add(activity, "Apples", "3");
        expectRows(f, "Apples=3");
        // An empty count gives Pears 0; the count 12x adds no row at all.
        add(activity, "Pears", "");
        add(activity, "Bad", "12x");
        expectRows(f, "Apples=3", "Pears=0");
        assertEquals(View.GONE, activity.findViewById(R.id.tv_instruction_counter).getVisibility());

        row(f, 0).plus.performClick();
        expectRows(f, "Apples=4", "Pears=0");
        row(f, 1).minus.performClick();
        expectRows(f, "Apples=4", "Pears=-1");

        // Swipe right adds an amount, swipe left subtracts one; the row is shown again.
        RecyclerView list = list(f);
        swipe(list, 0, 200);
        fillDialog("5");
        // After the dialog the swiped row is back at translation 0, and the amount 5 takes Apples
        // from 4 to 9.
        assertEquals(0f, row(f, 0).itemView.getTranslationX(), 0f);
        expectRows(f, "Apples=9", "Pears=-1");
        swipe(list, 1, -200);
        // An empty amount changes nothing: only the second swipe's 2 counts, so Pears goes from -1
        // to -3.
        fillDialog("");
        swipe(list, 1, -200);
        fillDialog("2");
        expectRows(f, "Apples=9", "Pears=-3");

        // Long press on Pears, drag it above Apples and let go.
        View pears = row(f, 1).itemView;
        float x = list.getWidth() / 2f;
        float y = pears.getTop() + pears.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(list, MotionEvent.ACTION_DOWN, x, y, down);
        // Holding 800 ms without moving turns the press into a long press that starts the drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        for (int step = 1; step <= 10; step++) {
            // Ten steps up of a tenth of a row height each end one row higher, over Apples.
            touch(list, MotionEvent.ACTION_MOVE, x, y - step * pears.getHeight() / 10f, down);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        touch(list, MotionEvent.ACTION_UP, x, y - pears.getHeight(), down);
        expectRows(f, "Pears=-3", "Apples=9");

        add(activity, "Plums", "1");
        expectRows(f, "Pears=-3", "Apples=9", "Plums=1");
        // Row 1 is Apples at this point, after the drag and the Plums add.
        row(f, 1).itemView.findViewById(R.id.btn_counter_delete).performClick();
        expectRows(f, "Pears=-3", "Plums=1");

        // Start again: a new activity shows the same counters, and they are in the file.
        controller.pause().stop().destroy();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        expectRows(screen(again), "Pears=-3", "Plums=1");
        // Opens the file through a second Room instance with the same migration and reads the
        // table ordered by sort_order, so Pears must come first with -3.
        RoomDatabase reopened = RoomDatabase.open(app(), new CounterDatabase_Impl(), CounterDatabase.MIGRATION_2_3);
        try (SQLiteDatabase file = reopened.getOpenHelper().getWritableDatabase().db;
             Cursor c = file.rawQuery("SELECT title, numbers FROM Objects ORDER BY sort_order", null)) {
            assertEquals(2, c.getCount());
            c.moveToFirst();
            assertEquals("Pears", c.getString(0));
            assertEquals(-3, c.getInt(1));
        }
    }

    /**
     * Writes a bare database file at the app's database path with the given table and user
     * version, so the app meets an existing file of that version.
     */
    private static SQLiteDatabase rawFile(int version, String createObjects) {
        app().getDatabasePath("com.valterio.onetwo.db").getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(app().getDatabasePath("com.valterio.onetwo.db"), null);
        db.execSQL(createObjects);
        db.setVersion(version);
        return db;
    }

    @Test
    public void version2FileIsMigratedAndKeepsItsOrder() {
        SQLiteDatabase v2 = rawFile(2, "CREATE TABLE `Objects` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `numbers` INTEGER NOT NULL)");
        // Ids are inserted as 7, 2, 4, out of order.
        Object[][] rows = {{7, "Late", 30}, {2, "Early", 10}, {4, "Middle", 5}};
        for (Object[] row : rows) {
            v2.execSQL("INSERT INTO Objects (_id, title, numbers) VALUES (?, ?, ?)", row);
        }
        v2.close();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Rows show by ascending _id (2, 4, 7), not by insert order.
        expectRows(screen(activity), "Early=10", "Middle=5", "Late=30");
        CounterDatabase db = app().container.database;
        // After opening, the file is at version 3, and the next sort order is 3 with three rows;
        // the last test gets 0 with none.
        assertEquals(3, db.getOpenHelper().getWritableDatabase().getVersion());
        assertEquals(3, db.counterDao().getNextSortOrder());
    }

    @Test
    public void wrongTableFailsValidation() {
        // A version-3 file whose sort_order column is TEXT. Opening it must throw, with a message
        // naming the table and entity followed by Expected:.
        rawFile(3, "CREATE TABLE `Objects` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `numbers` INTEGER NOT NULL, `sort_order` TEXT)").close();
        RoomDatabase db = RoomDatabase.open(app(), new CounterDatabase_Impl(), CounterDatabase.MIGRATION_2_3);
        try {
            db.getOpenHelper().getWritableDatabase();
            fail("opened");
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("Objects(com.valterio.onetwo.data.counter.CounterEntity).\n Expected:"));
        }
    }

    @Test
    public void nextSortOrderOnEmptyTableIsZero() {
        CounterDatabase db = app().container.database;
        // A fresh app's table is empty, so the next sort order starts at 0.
        assertEquals(0, db.counterDao().getNextSortOrder());
    }
}
