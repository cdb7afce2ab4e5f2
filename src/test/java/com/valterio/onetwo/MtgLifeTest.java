/*
 * Drives the life counter through Robolectric in one long scenario, then checks the view model
 * factory, the view model's rules and the damage grid layout directly. The scenario runs from the
 * navigation drawer through setup checks, the turn timer dialog, life and commander damage
 * changes, turn passing, activity recreation and a new game. Each step builds on the game state
 * the previous one left, so steps can't be reordered; for example, seat 1's 37 life is checked
 * again after recreation. UI actions are followed by an idle of the main looper so that posted
 * work has run before state is read.
 */
package com.valterio.onetwo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valterio.onetwo.ui.life.MtgLifeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;

import unnamed.DamageGridSpec;
import unnamed.DefaultArgs;
import unnamed.DiceRepository;
import unnamed.LifeCounterBinding;
import unnamed.MtgLifeViewModel;
import unnamed.MtgLifeViewModelFactory;
import unnamed.PlayerViewHolder;
import unnamed.PreferencesRepository;
import unnamed.StateHandle;
import unnamed.ViewModelExtras;

@RunWith(RobolectricTestRunner.class)
public class MtgLifeTest {

    /**
     * Advances the main looper's virtual clock by millis and runs every task due by then; idle(0)
     * only runs tasks that are already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Casts the fragment of the current back stack entry, so this only works while the life
     * counter is the screen on top.
     */
    private static MtgLifeFragment shown(MainActivity activity) {
        return (MtgLifeFragment) activity.navController.getCurrentBackStackEntry().fragment;
    }

    /**
     * Binds a fresh holder on each call from the view with the generated slot id; seats are
     * 0-based, so slot 1 is the one the comments call player 2.
     */
    private static PlayerViewHolder slot(MainActivity activity, int i) {
        return PlayerViewHolder.bind(activity.findViewById(MtgLifeFragment.slotViewId(i)));
    }

    /**
     * Sends a down and an up event at (1,1) instead of performClick, so the view's touch handling
     * runs as it would for a finger.
     */
    private static void tap(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void playsAGameFromMainActivity() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.findViewById(R.id.nav_mtg).performClick();
        idle(0);
        MtgLifeFragment fragment = shown(activity);
        LifeCounterBinding config = (LifeCounterBinding) fragment.screenBinding.config;
        assertEquals(View.VISIBLE, config.root.getVisibility());
        // Seat 3 already exists before any game starts and shows 40.
        assertEquals("40", text(slot(activity, 3).lifeText));

        // A bad count keeps the setup and shows its error.
        config.playerCountInput.setText("9");
        // A count of 9 is refused: the error text is set and game.configuring stays true.
        config.startButton.performClick();
        assertEquals(activity.getString(R.string.mtg_error_player_count), text(config.playerCountLayout.errorView));
        assertTrue(fragment.viewModel.game.configuring);
        // The first click shows the partner options; the second turns the switch back off before
        // the game starts.
        config.partnerSwitch.performClick();
        assertEquals(View.VISIBLE, config.partnerOptions.getVisibility());
        config.partnerSwitch.performClick();

        // A 1:30 turn timer from the dialog.
        config.playersButton.performClick();
        // The latest dialog is the one the players button has just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.minute_input)).setText("1");
        ((TextView) dialog.findViewById(R.id.seconds_input)).setText("30");
        dialog.findViewById(R.id.apply_button).performClick();
        // The button label reflects the applied 1 minute and 30 seconds.
        assertEquals("Turn timer: 1:30", text(config.playersButton));

        config.playerCountInput.setText("3");
        config.startingLifeInput.setText("40");
        // Start and choose opens the chooser for 3, with no coach mark over it; back without a choice.
        config.chooseButton.performClick();
        idle(0);
        // The chooser screen receives player_count 3 taken from the input.
        assertEquals(3, activity.navController.getCurrentBackStackEntry().arguments.toBundle().getInt("player_count"));
        assertNull(fragment.coachMarkPopup);
        // Backing out without a choice hides the setup panel and leaves three seats at 40.
        activity.onBackPressed();
        idle(0);
        assertEquals(View.GONE, fragment.screenBinding.root.findViewById(R.id.mtg_setup).getVisibility());
        for (int i = 0; i < 3; i++) {
            assertEquals("40", text(slot(activity, i).lifeText));
        }
        // A three-player game creates no fourth seat view.
        assertNull(activity.findViewById(MtgLifeFragment.slotViewId(3)));
        // The coach mark appears only once the game screen is back on top, not over the chooser.
        assertTrue(fragment.coachMarkPopup.isShowing());
        // Each seat, turned or not, shows its life number, damage grid and timer pill whole.
        Rect shown = new Rect();
        for (int i = 0; i < 3; i++) {
            for (View part : new View[] {slot(activity, i).lifeText, slot(activity, i).damageContainer, slot(activity, i).timerCard}) {
                // getGlobalVisibleRect fills in the visible part; an area at least as large as the
                // view's size shows that no part is clipped, whatever the seat's rotation.
                assertTrue(part.getGlobalVisibleRect(shown));
                assertTrue(shown.width() * shown.height() >= part.getWidth() * part.getHeight());
            }
        }

        // -3 on player 2 by three taps, each with a short vibration, and the delta shown for 2 s.
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // The vibrator is checked right after each touch, before idle(0) applies the posted
        // update.
        for (int i = 0; i < 3; i++) {
            tap(slot(activity, 1).minusButton);
            assertTrue(shadowOf(vibrator).isVibrating());
            idle(0);
        }
        // 40 minus three taps gives 37, and the delta text sums the taps to -3 instead of showing
        // only the last -1.
        assertEquals("37", text(slot(activity, 1).lifeText));
        assertEquals(View.VISIBLE, slot(activity, 1).damageDownText.getVisibility());
        assertEquals("-3", text(slot(activity, 1).damageDownText));
        // After 2000 ms the delta becomes INVISIBLE, which keeps its layout space.
        idle(2000);
        assertEquals(View.INVISIBLE, slot(activity, 1).damageDownText.getVisibility());
        // A long press takes the larger step; with haptic feedback off a tap does not vibrate.
        slot(activity, 2).plusButton.performLongClick();
        ((PreferencesRepository) fragment.settingsViewModel.repository.store).preferences.edit()
                .putBoolean("life_counter_haptic_feedback", false).commit();
        // The preference is committed straight to SharedPreferences, and the very next tap already
        // reads it, so there is no vibration.
        tap(slot(activity, 2).minusButton);
        assertFalse(shadowOf(vibrator).isVibrating());
        idle(0);
        // 40 + 10 from the long press - 1 from the tap = 49, which shows that the long press step
        // is 10.
        assertEquals("49", text(slot(activity, 2).lifeText));

        // Player 1 takes 5 commander damage from player 3, in the editor; the cell changes in place.
        slot(activity, 0).damageContainer.performClick();
        // The editor keeps its cells by source index; index 2 is damage from player 3.
        TextView cell = (TextView) fragment.commanderDamageCells.get(2);
        // Child 3 of the cell's parent is clicked five times, so the test depends on that position
        // in the row.
        for (int i = 0; i < 5; i++) {
            ((ViewGroup) cell.getParent()).getChildAt(3).performClick();
        }
        assertEquals("5", text(cell));
        // Commander damage also lowers life: 40 - 5 = 35.
        assertEquals("35", text(slot(activity, 0).lifeText));
        ArrayList<View> gridCells = new ArrayList<>();
        // Finds the seat's grid cell by the content description for source 3, target 1 and amount
        // 5; exactly one match shows that the grid on the seat was updated as well.
        slot(activity, 0).damageContainer.findViewsWithText(gridCells, activity.getString(
                R.string.mtg_commander_damage_cell_desc, 3, 1, 5), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(1, gridCells.size());
        ShadowDialog.getLatestDialog().dismiss();
        idle(0);
        // Dismissing the editor clears commanderDamagePlayerId once the looper has run.
        assertNull(fragment.commanderDamagePlayerId);

        // Turn timer: the first tap starts player 1's turn, the next passes it to player 2.
        assertEquals("1:30", text(slot(activity, 0).timerText));
        // The first tap on player 1's pill starts its turn, and one virtual second takes 1:30 to
        // 1:29.
        slot(activity, 0).timerCard.performClick();
        idle(1000);
        assertEquals("1:29", text(slot(activity, 0).timerText));
        // A second tap on the running pill passes the turn to index 1, which then shows its pass
        // button.
        slot(activity, 0).timerCard.performClick();
        assertEquals(1, fragment.viewModel.game.activePlayer);
        assertEquals(View.VISIBLE, slot(activity, 1).passButton.getVisibility());

        // Recreating the activity keeps the game.
        controller.recreate();
        // recreate builds a new activity and fragment, so both are fetched again; life, active
        // player and the running timer carry over.
        activity = controller.get();
        idle(0);
        fragment = shown(activity);
        assertEquals("37", text(slot(activity, 1).lifeText));
        assertEquals("35", text(slot(activity, 0).lifeText));
        assertEquals(1, fragment.viewModel.game.activePlayer);
        assertTrue(fragment.viewModel.game.timerRunning);
        // A long press on the pill pauses the timer, which shows the end button; ending hides the pills.
        slot(activity, 1).timerCard.performLongClick();
        assertEquals(View.VISIBLE, slot(activity, 1).endTimerButton.getVisibility());
        slot(activity, 1).endTimerButton.performClick();
        assertEquals(View.GONE, slot(activity, 1).timerCard.getVisibility());

        // The coach mark points at new game; tapping it dismisses it for good and opens new game.
        fragment.coachMarkPopup.getContentView().performClick();
        // Tapping the coach mark opens the setup, drops the popup and stores the dismissed flag.
        idle(0);
        assertTrue(fragment.viewModel.game.configuring);
        assertNull(fragment.coachMarkPopup);
        assertTrue(((PreferencesRepository) fragment.settingsViewModel.repository.store).preferences
                .getBoolean("mtg_setup_coach_mark_dismissed", false));

        // New game from the menu goes back to the setup, which keeps the last choices.
        config = (LifeCounterBinding) fragment.screenBinding.config;
        // The setup form keeps the last player count.
        assertEquals("3", text(config.playerCountInput));
        // Starting from the setup resets life to 40, and the coach mark stays gone now that it is
        // dismissed.
        config.startButton.performClick();
        idle(0);
        assertNull(fragment.coachMarkPopup);
        assertEquals("40", text(slot(activity, 1).lifeText));
        // The new game menu item puts the game back into configuring and shows the setup again.
        shadowOf(activity).clickMenuItem(R.id.action_new_game);
        assertTrue(fragment.viewModel.game.configuring);
        assertEquals(View.VISIBLE, config.root.getVisibility());
    }

    @Test
    public void factoryNeedsTheKeyAndTheViewModelClass() {
        // The key check runs before the class check: with empty extras, even the right class fails
        // on the key, and only after the key is added does String fail as an unknown class.
        MtgLifeViewModelFactory factory = new MtgLifeViewModelFactory(new MtgLifeFragment(), null);
        ViewModelExtras extras = new ViewModelExtras(new HashMap());
        assertEquals("VIEW_MODEL_KEY must always be provided by ViewModelProvider", assertThrows(
                IllegalArgumentException.class, () -> factory.createWithExtras(MtgLifeViewModel.class, extras)).getMessage());
        extras.map.put(DiceRepository.VIEW_MODEL_KEY, "key");
        assertEquals("Unknown ViewModel class", assertThrows(
                IllegalArgumentException.class, () -> factory.createWithExtras(String.class, extras)).getMessage());
    }

    @Test
    public void expiryAndTurnOrder() {
        // The test assumes the game starts with index 0 active, which the passTurn checks below
        // depend on.
        MtgLifeViewModel viewModel = new MtgLifeViewModel(new StateHandle(), new DefaultArgs(null));
        assertTrue(viewModel.applySettings("4", "40", true, true));
        // Losing all 40 life marks index 1 as expired.
        viewModel.changeLife(1, -40);
        assertTrue(viewModel.player(1).expired);
        // 21 from one commander (player 1's partner, source 4) is lethal; 20 is not.
        viewModel.changeCommanderDamage(2, 4, 20);
        assertFalse(viewModel.player(2).expired);
        viewModel.changeCommanderDamage(2, 4, 1);
        assertTrue(viewModel.player(2).expired);
        assertEquals(19, viewModel.player(2).life);
        // Passing skips the expired players 2 and 3.
        viewModel.passTurn();
        assertEquals(3, viewModel.game.activePlayer);
        viewModel.passTurn();
        assertEquals(0, viewModel.game.activePlayer);
    }

    @Test
    public void damageGridForTwoToSixPlayers() {
        // Every seat at every table size from 2 to 6 gets a grid of rows * columns entries, of
        // which exactly 2 * count hold a source index; negative entries are empty slots.
        for (int count = 2; count <= 6; count++) {
            for (int i = 0; i < count; i++) {
                DamageGridSpec spec = MtgLifeFragment.damageGridSpec(i, count, MtgLifeViewModel.rotationFor(i, count));
                assertEquals(spec.rows * spec.columns, spec.cells.length);
                int seen = 0;
                for (int cell : spec.cells) {
                    seen += cell >= 0 ? 1 : 0;
                }
                assertEquals(2 * count, seen);
            }
        }
        // Fixed layouts pin the order: 2 players at 180 degrees fill a 2x2 grid, seat 1 of 3 at
        // 270 has two -1 gaps among 8 entries, and seat 4 of 6 at 90 is 4 rows by 3 columns.
        assertArrayEquals(new int[] {1, 0, 3, 2}, MtgLifeFragment.damageGridSpec(0, 2, 180).cells);
        assertArrayEquals(new int[] {1, 3, 0, 2, 5, 7, 4, 6}, MtgLifeFragment.damageGridSpec(0, 4, 90).cells);
        assertArrayEquals(new int[] {2, 0, -1, 1, 5, 3, -1, 4}, MtgLifeFragment.damageGridSpec(1, 3, 270).cells);
        DamageGridSpec six = MtgLifeFragment.damageGridSpec(4, 6, 90);
        assertEquals(4, six.rows);
        assertEquals(3, six.columns);
    }
}
