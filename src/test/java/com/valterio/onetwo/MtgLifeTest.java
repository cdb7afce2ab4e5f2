package com.valterio.onetwo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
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

import unnamed.DamageGridSpec;
import unnamed.DefaultArgs;
import unnamed.LifeCounterBinding;
import unnamed.MtgLifeViewModel;
import unnamed.PlayerViewHolder;
import unnamed.PreferencesRepository;
import unnamed.StateHandle;

@RunWith(RobolectricTestRunner.class)
public class MtgLifeTest {

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static MtgLifeFragment shown(MainActivity activity) {
        return (MtgLifeFragment) activity.navController.getCurrentBackStackEntry().fragment;
    }

    private static PlayerViewHolder slot(MainActivity activity, int i) {
        return PlayerViewHolder.bind(activity.findViewById(MtgLifeFragment.slotViewId(i)));
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void playsAGameFromMainActivity() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.navController.navigate(R.id.nav_mtg);
        idle(0);
        MtgLifeFragment fragment = shown(activity);
        LifeCounterBinding config = (LifeCounterBinding) fragment.screenBinding.config;
        assertEquals(View.VISIBLE, config.root.getVisibility());
        assertEquals("40", text(slot(activity, 3).lifeText));

        // A bad count keeps the setup and shows its error.
        config.playerCountInput.setText("9");
        config.startButton.performClick();
        assertEquals(activity.getString(R.string.mtg_error_player_count), text(config.playerCountLayout.e));
        assertTrue(fragment.viewModel.game.configuring);

        // A 1:30 turn timer from the dialog.
        config.playersButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.minute_input)).setText("1");
        ((TextView) dialog.findViewById(R.id.seconds_input)).setText("30");
        dialog.findViewById(R.id.apply_button).performClick();
        assertEquals("Turn timer: 1:30", text(config.playersButton));

        config.playerCountInput.setText("3");
        config.startingLifeInput.setText("40");
        config.startButton.performClick();
        idle(0);
        assertEquals(View.GONE, config.root.getVisibility());
        for (int i = 0; i < 3; i++) {
            assertEquals("40", text(slot(activity, i).lifeText));
        }
        assertNull(activity.findViewById(MtgLifeFragment.slotViewId(3)));

        // -3 on player 2, with the delta shown for 2 s.
        for (int i = 0; i < 3; i++) {
            slot(activity, 1).minusButton.performClick();
        }
        assertEquals("37", text(slot(activity, 1).lifeText));
        assertEquals(View.VISIBLE, slot(activity, 1).damageDownText.getVisibility());
        assertEquals("-3", text(slot(activity, 1).damageDownText));
        idle(2000);
        assertEquals(View.INVISIBLE, slot(activity, 1).damageDownText.getVisibility());

        // Player 1 takes 5 commander damage from player 3, in the editor; the cell changes in place.
        slot(activity, 0).damageContainer.performClick();
        TextView cell = (TextView) fragment.commanderDamageCells.get(2);
        for (int i = 0; i < 5; i++) {
            ((ViewGroup) cell.getParent()).getChildAt(3).performClick();
        }
        assertEquals("5", text(cell));
        assertEquals("35", text(slot(activity, 0).lifeText));
        ShadowDialog.getLatestDialog().dismiss();
        idle(0);
        assertNull(fragment.commanderDamagePlayerId);

        // Turn timer: the first tap starts player 1's turn, the next passes it to player 2.
        assertEquals("1:30", text(slot(activity, 0).timerText));
        slot(activity, 0).timerCard.performClick();
        idle(1000);
        assertEquals("1:29", text(slot(activity, 0).timerText));
        slot(activity, 0).timerCard.performClick();
        assertEquals(1, fragment.viewModel.game.activePlayer);
        assertEquals(View.VISIBLE, slot(activity, 1).passButton.getVisibility());

        // Recreating the activity keeps the game.
        controller.recreate();
        activity = controller.get();
        idle(0);
        fragment = shown(activity);
        assertEquals("37", text(slot(activity, 1).lifeText));
        assertEquals("35", text(slot(activity, 0).lifeText));
        assertEquals(1, fragment.viewModel.game.activePlayer);
        assertTrue(fragment.viewModel.game.timerRunning);

        // The coach mark points at new game; tapping it dismisses it for good and opens new game.
        fragment.coachMarkPopup.getContentView().performClick();
        idle(0);
        assertTrue(fragment.viewModel.game.configuring);
        assertNull(fragment.coachMarkPopup);
        assertTrue(((PreferencesRepository) fragment.settingsViewModel.repository.store).preferences
                .getBoolean("mtg_setup_coach_mark_dismissed", false));

        // New game from the menu goes back to the setup, which keeps the last choices.
        config = (LifeCounterBinding) fragment.screenBinding.config;
        assertEquals("3", text(config.playerCountInput));
        config.startButton.performClick();
        idle(0);
        assertNull(fragment.coachMarkPopup);
        assertEquals("40", text(slot(activity, 1).lifeText));
        shadowOf(activity).clickMenuItem(R.id.action_new_game);
        assertTrue(fragment.viewModel.game.configuring);
        assertEquals(View.VISIBLE, config.root.getVisibility());

        // Start and choose: the chooser opens, and the player it hands back takes the first turn.
        config.chooseButton.performClick();
        idle(0);
        assertEquals(3, activity.navController.getCurrentBackStackEntry().arguments.toBundle().getInt("player_count"));
        activity.navController.getPreviousBackStackEntry().getSavedStateHandle().set("chosen_player", 2);
        activity.navController.popBackStack();
        idle(0);
        assertEquals(2, fragment.viewModel.game.activePlayer);
        assertFalse(fragment.viewModel.game.configuring);
    }

    @Test
    public void expiryAndTurnOrder() {
        MtgLifeViewModel viewModel = new MtgLifeViewModel(new StateHandle(), new DefaultArgs(null));
        assertTrue(viewModel.applySettings("4", "40", true, true));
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
        assertArrayEquals(new int[] {1, 0, 3, 2}, MtgLifeFragment.damageGridSpec(0, 2, 180).cells);
        assertArrayEquals(new int[] {1, 3, 0, 2, 5, 7, 4, 6}, MtgLifeFragment.damageGridSpec(0, 4, 90).cells);
        assertArrayEquals(new int[] {2, 0, -1, 1, 5, 3, -1, 4}, MtgLifeFragment.damageGridSpec(1, 3, 270).cells);
        DamageGridSpec six = MtgLifeFragment.damageGridSpec(4, 6, 90);
        assertEquals(4, six.rows);
        assertEquals(3, six.columns);
    }
}
