/*
 * Robolectric tests of the dice screen, opened through its bottom navigation item. Dice are added
 * with the FAB dialog's preset buttons or a typed side count, rolled and unlocked from the options
 * menu, and locked by tapping a tile. The tests compare the view model's parallel lists of rolls,
 * sides, results and locks with the tiles, the total and the menu state. They also check that a
 * new activity shows the same dice.
 */
package com.valterio.onetwo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Vibrator;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.valterio.onetwo.ui.dice.DiceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import unnamed.AlertDialog;
import unnamed.DiceViewHolder;
import unnamed.DiceViewModel;

@RunWith(RobolectricTestRunner.class)
public class DiceTest {

    private static void idle() {
        // One second of looper time lets posted work and animations finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static DiceFragment open() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.nav_view).findViewById(R.id.nav_dice).performClick();
        idle();
        return (DiceFragment) activity.navController.getCurrentBackStackEntry().fragment;
    }

    private static DiceViewHolder tile(DiceFragment f, int i) {
        return (DiceViewHolder) f.binding.recyclerView.holders.get(i);
    }

    private static AlertDialog dialog(DiceFragment f) {
        f.binding.fab.performClick();
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void add(DiceFragment f, int button) {
        AlertDialog d = dialog(f);
        d.findViewById(button).performClick();
        idle();
        // A preset button both adds the die and closes the dialog.
        assertFalse(d.isShowing());
    }

    private static void menu(DiceFragment f, int id) {
        shadowOf(f.requireActivity()).clickMenuItem(id);
        idle();
    }

    /** The options menu as the activity prepares it now. */
    private static Menu options(DiceFragment f) {
        // A fresh menu is put through the activity's create and prepare calls, so it shows the
        // items' enabled and visible state as it stands now.
        Menu m = new PopupMenu(f.requireContext(), f.getView()).getMenu();
        f.requireActivity().onCreateOptionsMenu(m);
        f.requireActivity().onPrepareOptionsMenu(m);
        return m;
    }

    private static int total(DiceFragment f) {
        return Integer.parseInt(f.binding.totalView.getText().toString());
    }

    @Test
    public void diceJobFromMainActivity() {
        DiceFragment f = open();
        assertEquals(1f, f.binding.fab.getScaleX(), 0f);
        assertEquals(View.VISIBLE, f.binding.emptyView.getVisibility());
        // Roll all stays disabled until there is a die.
        assertFalse(options(f).findItem(R.id.action_roll_all).isEnabled());
        add(f, R.id.btn_d6);
        add(f, R.id.btn_d20);
        DiceViewModel vm = f.viewModel;
        assertEquals(List.of(6, 20), vm.getSides());
        assertEquals(View.GONE, f.binding.emptyView.getVisibility());
        assertEquals(2, f.binding.recyclerView.holders.size());
        assertTrue(options(f).findItem(R.id.action_roll_all).isEnabled());
        assertFalse(options(f).findItem(R.id.action_unlock_all).isVisible());

        menu(f, R.id.action_roll_all);
        // A roll plays a vibration pattern of 8 entries.
        assertEquals(8, shadowOf((Vibrator) f.requireContext().getSystemService(Context.VIBRATOR_SERVICE)).getPattern().length);
        int sum = 0;
        for (int i = 0; i < 2; i++) {
            int r = (Integer) vm.getResults().get(i);
            // Each result lies in 1..sides of its die and is the text of its tile.
            assertTrue(r >= 1 && r <= (Integer) vm.getSides().get(i));
            assertEquals(String.valueOf(r), tile(f, i).resultView.getText().toString());
            sum += r;
        }
        assertEquals(sum, total(f));
        assertEquals(2, f.binding.chipGroup.getChildCount());

        // Tapping a tile locks it, which makes unlock all visible and keeps its result through the
        // next roll.
        tile(f, 1).itemView.performClick();
        idle();
        assertTrue(tile(f, 1).locked);
        assertTrue(options(f).findItem(R.id.action_unlock_all).isVisible());
        Object kept = vm.getResults().get(1);
        menu(f, R.id.action_roll_all);
        assertEquals(kept, vm.getResults().get(1));
        // The total is the new result of die 0 plus the kept one.
        assertEquals(total(f), (Integer) vm.getResults().get(0) + (Integer) kept);

        menu(f, R.id.action_unlock_all);
        assertFalse(tile(f, 1).locked);
        assertFalse(options(f).findItem(R.id.action_unlock_all).isVisible());

        // Removing the d6 leaves the d20, and the total drops to its kept result.
        tile(f, 0).itemView.findViewById(R.id.btn_die_remove).performClick();
        idle();
        assertEquals(List.of(20), vm.getSides());
        assertEquals(1, f.binding.recyclerView.holders.size());
        assertEquals(kept, Integer.valueOf(total(f)));

        DiceFragment again = open();
        // A different view model instance still shows d20 with the kept result, so the dice
        // outlast the view model.
        assertNotSame(vm, again.viewModel);
        assertEquals(List.of("d20"), again.viewModel.getRolls());
        assertEquals(List.of(kept), again.viewModel.getResults());
        assertEquals("d20", tile(again, 0).sidesView.getText().toString());
        assertEquals(kept, Integer.valueOf(total(again)));
    }

    @Test
    public void lockedDieNeverChangesAndRemovalKeepsListsAligned() {
        DiceFragment f = open();
        add(f, R.id.btn_d4);
        add(f, R.id.btn_d10);
        add(f, R.id.btn_d4);
        menu(f, R.id.action_roll_all);
        // Locks the d10; removing the first d4 then shifts it to index 0 with its lock.
        tile(f, 1).itemView.performClick();
        idle();
        tile(f, 0).itemView.findViewById(R.id.btn_die_remove).performClick();
        idle();
        // Index 5 is past the two dice left, and the asserts below find all lists unchanged.
        f.removeRoll(5);
        DiceViewModel vm = f.viewModel;
        Object kept = vm.getResults().get(0);
        // Twenty rolls leave the locked d10's result as it was.
        for (int k = 0; k < 20; k++) {
            menu(f, R.id.action_roll_all);
            assertEquals(kept, vm.getResults().get(0));
        }
        assertEquals(List.of("d10", "d4"), vm.getRolls());
        assertEquals(List.of(10, 4), vm.getSides());
        assertEquals(List.of(true, false), vm.getLocks());
        assertTrue(tile(f, 0).locked);
    }

    @Test
    public void badInputAddsNothing() {
        DiceFragment f = open();
        // Neither an empty text nor 0 adds a die, and the empty view stays shown.
        for (String text : new String[]{"", "0"}) {
            AlertDialog d = dialog(f);
            ((TextView) d.findViewById(R.id.et_dice)).setText(text);
            d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        }
        assertTrue(f.viewModel.getRolls().isEmpty());
        assertEquals(View.VISIBLE, f.binding.emptyView.getVisibility());
        AlertDialog d = dialog(f);
        ((TextView) d.findViewById(R.id.et_dice)).setText("12");
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(List.of(12), f.viewModel.getSides());
    }
}
