/*
 * Exercises the game clock screen: presets and custom times from its settings dialog, running and
 * pausing, passing turns with an increment, pausing when the user leaves the screen, a clock
 * running out, the cap on the number of clocks, and input clamping. tiles() turns the clock row
 * into a single string with "*" before the selected tile, so one assertion covers every clock and
 * which one is active. Time only moves through idle, so elapsed milliseconds are exact. Displayed
 * times round up to the next second, as the worked numbers below show.
 */
package com.valterio.onetwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valterio.onetwo.ui.timer.TimerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;

import java.time.Duration;

import unnamed.TimerState;

@RunWith(RobolectricTestRunner.class)
public class TimerTest {
    /**
     * Set at the start of each test; every helper reads views through it.
     */
    private MainActivity activity;

    /**
     * Returns null when the opened screen isn't a timer, so open(R.id.nav_counter) can be used
     * just to leave.
     */
    private TimerFragment open(int row) {
        activity.findViewById(R.id.nav_view).findViewById(row).performClick();
        idle(0);
        Object fragment = activity.navController.getCurrentBackStackEntry().fragment;
        return fragment instanceof TimerFragment ? (TimerFragment) fragment : null;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void menu(int id) {
        shadowOf(activity).clickMenuItem(id);
        idle(0);
    }

    /**
     * For example, "*05:00 05:00" means two clocks at five minutes with the first one selected.
     */
    private String tiles() {
        LinearLayout list = activity.findViewById(R.id.linear_timers);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tile = (TextView) list.getChildAt(i);
            text.append(i > 0 ? " " : "").append(tile.isSelected() ? "*" : "").append(tile.getText());
        }
        return text.toString();
    }

    /** Opens the settings and picks the preset from the dropdown. */
    private Dialog openSettings(int preset) {
        // The preset is used as position, item and id, and the popup's list rows exist only after
        // showDropDown plus an idle.
        menu(R.id.action_settings);
        Dialog dialog = ShadowDialog.getLatestDialog();
        AutoCompleteTextView dropdown = dialog.findViewById(R.id.clock_setting_dropdown);
        dropdown.showDropDown();
        idle(0);
        ListView list = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        list.performItemClick(list.getChildAt(preset), preset, preset);
        return dialog;
    }

    /** Picks the preset, sets the count with -/+ and applies. */
    private void settings(int preset, int minus, int plus) {
        // The presses change the clock count before apply, and the dialog must close on apply.
        Dialog dialog = openSettings(preset);
        for (int i = 0; i < minus; i++) dialog.findViewById(R.id.decrease_timer_count_button).performClick();
        for (int i = 0; i < plus; i++) dialog.findViewById(R.id.increase_timer_count_button).performClick();
        dialog.findViewById(R.id.apply_button).performClick();
        idle(0);
        assertTrue(!dialog.isShowing());
    }

    private void tap(int tile) {
        ((LinearLayout) activity.findViewById(R.id.linear_timers)).getChildAt(tile).performClick();
        idle(0);
    }

    @Test
    public void gameClockRunsPassesTurnsAndIsKept() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TimerFragment fragment = open(R.id.nav_timer);
        // The default is two clocks at 05:00.
        assertEquals("*05:00 05:00", tiles());

        // Preset 1 with one extra clock gives three clocks at 03:00.
        settings(1, 0, 1);
        assertEquals("*03:00 03:00 03:00", tiles());
        menu(R.id.action_play_pause);
        idle(10050);
        // 180000 - 10050 = 169950 ms, shown rounded up as 02:50.
        assertEquals("*02:50 03:00 03:00", tiles());
        // The tap works while the clocks count down: increment credited, the 50 ms since the
        // last tick taken off, and the next clock runs.
        tap(0);
        // 180000 - 10050 + 2000 increment = 171950, shown as 02:52.
        assertEquals("02:52 *03:00 03:00", tiles());
        TimerState state = fragment.viewModel.state;
        assertEquals(171950L, (long) state.times.get(0));
        idle(5000);
        // Clock 1 loses 5000 ms: 175000, shown as 02:55.
        assertEquals("02:52 *02:55 03:00", tiles());
        tap(1);
        tap(2);
        // Each tap adds 2000 ms to the clock that passes: 175000 + 2000 = 177000 (02:57), and
        // clock 2 gets 180000 + 2000 = 182000 (03:02).
        assertEquals("*02:52 02:57 03:02", tiles());
        menu(R.id.action_play_pause);
        assertTrue(state.paused);
        // While paused, 20 virtual seconds change nothing.
        idle(20000);
        assertEquals("*02:52 02:57 03:02", tiles());

        // Leaving pauses the running clocks and keeps them.
        menu(R.id.action_play_pause);
        // One running second takes clock 0 from 171950 to 170950 (02:51); the 20 s spent on the
        // counters screen are not counted.
        idle(1000);
        open(R.id.nav_counter);
        idle(20000);
        fragment = open(R.id.nav_timer);
        assertEquals("*02:51 02:57 03:02", tiles());
        assertTrue(fragment.viewModel.state.paused);
        // The increment of the preset used is 2000 ms.
        assertEquals(2000L, fragment.viewModel.state.increment);
    }

    @Test
    public void customTimeIsAppliedAndCancelChangesNothing() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        open(R.id.nav_timer);
        Dialog dialog = openSettings(5);
        // Preset 5 shows the custom minute and second fields.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.custom_time_container).getVisibility());
        ((EditText) dialog.findViewById(R.id.minute_input)).setText("2");
        ((EditText) dialog.findViewById(R.id.seconds_input)).setText("30");
        dialog.findViewById(R.id.apply_button).performClick();
        idle(0);
        // 2 minutes and 30 seconds are applied to both default clocks.
        assertEquals("*02:30 02:30", tiles());
        // Reopened, the dropdown names the custom time; Cancel changes nothing.
        menu(R.id.action_settings);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("Custom", ((TextView) dialog.findViewById(R.id.clock_setting_dropdown)).getText().toString());
        ((EditText) dialog.findViewById(R.id.minute_input)).setText("9");
        // Cancel discards the 9 that was typed.
        dialog.findViewById(R.id.cancel_button).performClick();
        idle(0);
        assertEquals("*02:30 02:30", tiles());
    }

    @Test
    public void clockThatRunsOutStopsAndIsNotStarted() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TimerFragment fragment = open(R.id.nav_timer);
        // Five decreases from two clocks leave one, so the count stops at 1.
        settings(0, 5, 0);
        assertEquals("*01:00", tiles());
        // One increase brings the count back to two clocks at 01:00.
        settings(0, 0, 1);
        menu(R.id.action_play_pause);
        // After 70 s the first clock stops at 00:00 and stays selected, and play is paused instead
        // of the turn passing.
        idle(70000);
        assertEquals("*00:00 01:00", tiles());
        assertTrue(fragment.viewModel.state.paused);
        // Play doesn't start while the active clock is empty.
        menu(R.id.action_play_pause);
        assertTrue(fragment.viewModel.state.paused);
        idle(5000);
        assertEquals("*00:00 01:00", tiles());
        // Tapping the empty clock passes to clock 1 and leaves clock 0 at 00:00; running 30050 ms
        // takes 60000 to 29950, shown as 00:30.
        tap(0);
        menu(R.id.action_play_pause);
        idle(30050);
        assertEquals("00:00 *00:30", tiles());
    }

    @Test
    public void timerCountIsBoundByWhatFits() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TimerFragment fragment = open(R.id.nav_timer);
        // Expected value: the list height in dp, minus 32, divided by 100 in whole numbers, with
        // at least 1; for example, 640 dp gives 608 / 100 = 6.
        int fit = fragment.computeMaxTimers();
        View list = activity.findViewById(R.id.linear_timers);
        float density = activity.getResources().getDisplayMetrics().density;
        assertEquals(Math.max(1, ((int) (list.getHeight() / density) - 32) / 100), fit);
        // Twenty increases ask for far more clocks, but both the views and the state stop at the
        // fitting count.
        settings(2, 0, 20);
        assertEquals(fit, ((LinearLayout) list).getChildCount());
        assertEquals(fit, fragment.viewModel.state.times.size());
    }

    @Test
    public void parseClampedIntClamps() {
        // An activity that is built but not set up is enough as a Context for the EditText.
        EditText field = new EditText(Robolectric.buildActivity(MainActivity.class).get());
        // Empty, non-numeric, negative and overflowing text all give 0, 700 is capped at the
        // maximum of 99, and 42 passes through; the input string is the assertion message, so a
        // failure names its case.
        String[] input = {"", "abc", "-5", "99999999999", "700", "42"};
        int[] expected = {0, 0, 0, 0, 99, 42};
        for (int i = 0; i < input.length; i++) {
            field.setText(input[i]);
            assertEquals(input[i], expected[i], TimerFragment.parseClampedInt(field, 99));
        }
    }
}
