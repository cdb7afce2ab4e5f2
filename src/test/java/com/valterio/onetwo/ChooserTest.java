/*
 * Robolectric tests of the chooser screen. Fingers are faked as multi-pointer MotionEvents sent in
 * through the window root, and the main looper is advanced by hand to step past the chooser's
 * delays. The tests check the hint hiding and returning, one colour per finger, a single pick
 * after the wait, the numbered order mode, that a lifted finger is never picked, and that a pick
 * started from the life counter's setup sets its first player.
 */
package com.valterio.onetwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.valterio.onetwo.ui.life.MtgLifeFragment;
import com.valterio.onetwo.utils.TouchDisplayView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.NavController;

@RunWith(RobolectricTestRunner.class)
public class ChooserTest {
    private MainActivity activity;

    private TouchDisplayView open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.navController.navigate(R.id.nav_chooser);
        // Runs pending main-looper work so the navigation has finished before the view is looked
        // up.
        rest(0);
        return activity.findViewById(R.id.chooser_view);
    }

    /** Sends action for pointer ids[index] with all of ids down, through the window. */
    private static void touch(View view, int action, int index, int... ids) {
        int n = ids.length;
        int[] at = new int[2];
        view.getLocationInWindow(at);
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = ids[i];
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            // Each finger sits 60 px right of the last, keyed by pointer id: ids 0, 1 and 2 land
            // at x 20, 80 and 140 within the view, the points the colour check samples.
            coords[i].x = at[0] + 20 + 60 * ids[i];
            coords[i].y = at[1] + 40;
        }
        long now = SystemClock.uptimeMillis();
        // The pointer index goes into the action's high bits; for ACTION_POINTER_DOWN with index 2
        // this marks the third finger as the one that changed.
        int full = action | (index << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        MotionEvent event = MotionEvent.obtain(now, now, full, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        // Dispatching from the root sends the event down the whole view tree, so listeners set by
        // the fragment see it as they would a real touch.
        view.getRootView().dispatchTouchEvent(event);
        event.recycle();
    }

    private static void threeDown(View view) {
        touch(view, MotionEvent.ACTION_DOWN, 0, 0);
        touch(view, MotionEvent.ACTION_POINTER_DOWN, 1, 0, 1);
        touch(view, MotionEvent.ACTION_POINTER_DOWN, 2, 0, 1, 2);
    }

    private static void allUp(View view, int... ids) {
        // Lifts from the last id back to the second, one finger fewer each time. For ids 0, 1, 2
        // that is POINTER_UP at index 2 of {0,1,2}, then POINTER_UP at index 1 of {0,1}, then UP
        // of {0}.
        for (int n = ids.length; n > 1; n--) {
            touch(view, MotionEvent.ACTION_POINTER_UP, n - 1, Arrays.copyOf(ids, n));
        }
        touch(view, MotionEvent.ACTION_UP, 0, ids[0]);
    }

    private static void rest(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void oneOfTheFingersIsChosen() {
        TouchDisplayView view = open();
        View hint = activity.findViewById(R.id.chooser_instruction_container);
        threeDown(view);
        assertEquals(View.INVISIBLE, hint.getVisibility());
        // A circle under each finger, each in its own colour.
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        // 0 joins the three samples, so a size of 4 needs three colours that differ from each
        // other and from 0.
        HashSet<Integer> colours = new HashSet<>(List.of(0, shot.getPixel(20, 40), shot.getPixel(80, 40), shot.getPixel(140, 40)));
        assertEquals(4, colours.size());
        // There is no pick after 1000 ms but one by 2500 ms, so the choice falls between the two.
        rest(1000);
        assertEquals(-1, view.getChosenPointerId());
        rest(1500);
        int chosen = view.getChosenPointerId();
        assertTrue(chosen >= 0 && chosen <= 2);
        assertTrue(view.getOrder().isEmpty());
        allUp(view, 0, 1, 2);
        // 2000 ms after the last lift the hint is still hidden; by 3000 ms it is back, matching
        // TouchListener's HINT_DELAY. The pick also outlives the lift.
        rest(2000);
        assertEquals(View.INVISIBLE, hint.getVisibility());
        rest(1000);
        assertEquals(chosen, view.getChosenPointerId());
        assertEquals(View.VISIBLE, hint.getVisibility());
    }

    /** chooser_order switched on in Settings is read again when the chooser is back. */
    @Test
    public void orderModeGivesEachFingerAPlace() {
        open();
        activity.navController.navigate(R.id.nav_settings);
        rest(0);
        ArrayList<View> titles = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(titles, "Chooser order", View.FIND_VIEWS_WITH_TEXT);
        ((View) titles.get(0).getParent().getParent()).performClick();
        activity.onBackPressed();
        rest(0);
        TouchDisplayView view = activity.findViewById(R.id.chooser_view);
        threeDown(view);
        rest(2500);
        Map<Integer, Integer> order = view.getOrder();
        assertEquals(new HashSet<>(List.of(0, 1, 2)), order.keySet());
        // The three fingers get distinct places 1 to 3, and the chosen finger is first.
        assertEquals(new HashSet<>(List.of(1, 2, 3)), new HashSet<>(order.values()));
        assertEquals(Integer.valueOf(1), order.get(view.getChosenPointerId()));
    }

    @Test
    public void liftedFingerIsNeverChosen() {
        TouchDisplayView view = open();
        for (int round = 0; round < 12; round++) {
            threeDown(view);
            // Lifts id 1 (pointer index 1) while ids 0 and 2 stay down; twelve rounds keep a
            // single lucky pick from passing.
            touch(view, MotionEvent.ACTION_POINTER_UP, 1, 0, 1, 2);
            rest(2500);
            int chosen = view.getChosenPointerId();
            assertTrue(chosen == 0 || chosen == 2);
            allUp(view, 0, 2);
        }
    }

    /** From the life counter's setup: the finger chosen (in the order they went down) starts. */
    @Test
    public void choiceIsHandedBackToTheLifeCounter() {
        open();
        NavController nav = activity.navController;
        nav.navigate(R.id.nav_mtg);
        rest(0);
        // Until a finger other than the first is chosen, so that the hand-back is what moves the turn.
        int chosen = 0;
        for (int round = 0; round < 20 && chosen == 0; round++) {
            ((TextView) activity.findViewById(R.id.player_count_input)).setText("3");
            ((TextView) activity.findViewById(R.id.starting_life_input)).setText("20");
            // Opens the chooser from the setup with three players; after the pick the app is back
            // on the life counter.
            activity.findViewById(R.id.choose_first_button).performClick();
            rest(0);
            TouchDisplayView view = activity.findViewById(R.id.chooser_view);
            threeDown(view);
            rest(2500);
            chosen = view.getChosenPointerId();
            assertEquals(R.id.nav_mtg, nav.getCurrentBackStackEntry().destination.identity.id);
            MtgLifeFragment life = (MtgLifeFragment) nav.getCurrentBackStackEntry().fragment;
            assertFalse(life.viewModel.game.configuring);
            // Pointer ids 0, 1, 2 map straight to players 0, 1, 2.
            assertEquals(chosen, life.viewModel.game.activePlayer);
            shadowOf(activity).clickMenuItem(R.id.action_new_game);
            rest(0);
        }
        // Fails only if all 20 rounds picked finger 0.
        assertNotEquals(0, chosen);
    }
}
