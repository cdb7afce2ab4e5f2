package com.valterio.onetwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.valterio.onetwo.utils.TouchDisplayView;

import java.time.Duration;
import java.util.HashSet;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.NavController;

@RunWith(RobolectricTestRunner.class)
public class ChooserTest {
    private MainActivity activity;

    private TouchDisplayView open(boolean order, Bundle args) {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE)
                .edit().putBoolean("chooser_order", order).commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.navController.navigate(R.id.nav_chooser, args, null);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.chooser_view);
    }

    /** Sends action for pointer ids[index] with all of ids down. */
    private static void touch(View view, int action, int index, int... ids) {
        int n = ids.length;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = ids[i];
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 100 + 150 * ids[i];
            coords[i].y = 300;
        }
        long now = SystemClock.uptimeMillis();
        int full = action | (index << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        MotionEvent event = MotionEvent.obtain(now, now, full, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void threeDown(View view) {
        touch(view, MotionEvent.ACTION_DOWN, 0, 0);
        touch(view, MotionEvent.ACTION_POINTER_DOWN, 1, 0, 1);
        touch(view, MotionEvent.ACTION_POINTER_DOWN, 2, 0, 1, 2);
    }

    private static void allUp(View view, int... ids) {
        for (int n = ids.length; n > 1; n--) {
            touch(view, MotionEvent.ACTION_POINTER_UP, n - 1, java.util.Arrays.copyOf(ids, n));
        }
        touch(view, MotionEvent.ACTION_UP, 0, ids[0]);
    }

    private static void rest(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void oneOfTheFingersIsChosen() {
        TouchDisplayView view = open(false, null);
        View hint = activity.findViewById(R.id.chooser_instruction_container);
        threeDown(view);
        assertEquals(View.INVISIBLE, hint.getVisibility());
        rest(1000);
        assertEquals(-1, view.getChosenPointerId());
        rest(1500);
        int chosen = view.getChosenPointerId();
        assertTrue(chosen >= 0 && chosen <= 2);
        assertTrue(view.getOrder().isEmpty());
        allUp(view, 0, 1, 2);
        rest(5000);
        assertEquals(chosen, view.getChosenPointerId());
        assertEquals(View.VISIBLE, hint.getVisibility());
    }

    @Test
    public void orderModeGivesEachFingerAPlace() {
        TouchDisplayView view = open(true, null);
        assertTrue(view.isOrderMode());
        threeDown(view);
        rest(2500);
        Map<Integer, Integer> order = view.getOrder();
        assertEquals(3, order.size());
        assertEquals(new HashSet<>(java.util.List.of(1, 2, 3)), new HashSet<>(order.values()));
        assertEquals(Integer.valueOf(1), order.get(view.getChosenPointerId()));
    }

    @Test
    public void liftedFingerIsNeverChosen() {
        TouchDisplayView view = open(false, null);
        for (int round = 0; round < 12; round++) {
            threeDown(view);
            touch(view, MotionEvent.ACTION_POINTER_UP, 1, 0, 1, 2);
            rest(2500);
            int chosen = view.getChosenPointerId();
            assertTrue(chosen == 0 || chosen == 2);
            allUp(view, 0, 2);
        }
    }

    @Test
    public void choiceIsHandedBackToTheOpener() {
        Bundle args = new Bundle();
        args.putBoolean("return_on_selection", true);
        args.putInt("player_count", 2);
        TouchDisplayView view = open(false, args);
        threeDown(view);
        rest(2500);
        NavController nav = activity.navController;
        assertEquals(R.id.nav_counter, nav.getCurrentBackStackEntry().destination.identity.id);
        Object player = nav.getCurrentBackStackEntry().getSavedStateHandle().get("chosen_player");
        assertTrue(player.equals(0) || player.equals(1));
    }
}
