/*
 * Receives LiveData values and pushes them into a fragment, with the kind fixed at construction
 * choosing how target is cast and how value is read. Kind 0 switches the chooser view's order
 * mode. Kind 1 replaces the counter adapter's list. Kind 3 rebuilds the dice chips and total and
 * refreshes the options menu. Every other kind treats value as a list of remaining clock times in
 * milliseconds and redraws the clock tiles.
 */
package unnamed;

import android.view.View;

import com.valterio.onetwo.ui.chooser.ChooserFragment;
import com.valterio.onetwo.ui.counter.CounterFragment;
import com.valterio.onetwo.ui.dice.DiceFragment;
import com.valterio.onetwo.ui.timer.TimerFragment;
import com.valterio.onetwo.utils.TouchDisplayView;

import java.util.ArrayList;
import java.util.List;

/**
 * Observer of a screen's LiveData; kind picks the screen: 0 chooser order, 1 counter list, 3 dice
 * state, 4 timer times.
 */
public final class LiveDataObserver implements ValueConsumer {
    public final int kind;
    public final Object target;

    public LiveDataObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        // The target and value casts must match the kind; pairing a kind with the wrong fragment
        // or value throws ClassCastException.
        switch (kind) {
            case 0: {
                ChooserFragment fragment = (ChooserFragment) target;
                // With no binding there is no chooser view to update, so the value is dropped; a
                // null value counts as false through Boolean.TRUE.equals.
                if (fragment.binding != null) {
                    ((TouchDisplayView) fragment.binding.third).setOrderMode(Boolean.TRUE.equals(value));
                }
                return;
            }
            case 1: {
                CounterFragment fragment = (CounterFragment) target;
                List counters = (List) value;
                // The adapter gets its own copy, so later changes to the adapter's list, such as
                // drag reordering, leave the emitted list untouched.
                fragment.adapter.counters = new ArrayList(counters);
                fragment.adapter.notifyDataSetChanged();
                ((View) fragment.binding.third).setVisibility(counters.isEmpty() ? View.VISIBLE : View.GONE);
                return;
            }
            case 3: {
                DiceFragment fragment = (DiceFragment) target;
                DiceViewModel vm = (DiceViewModel) value;
                FragmentDiceBinding binding = fragment.binding;
                fragment.adapter.notifyDataSetChanged();
                binding.chipGroup.removeAllViews();
                int total = 0;
                boolean anyLocked = false;
                // Locks are checked for every die, including dice with no result yet, so
                // unlock-all shows if any die is locked. Results below 1 get no chip and add
                // nothing: results [4, 0, 6] give chips for dice 0 and 2 and a total of 10.
                for (int i = 0; i < vm.getResults().size(); i++) {
                    int result = (Integer) vm.getResults().get(i);
                    anyLocked |= DiceViewModel.isLocked(vm.getLocks(), i);
                    if (result < 1) continue;
                    total += result;
                    android.widget.TextView chip = new android.widget.TextView(fragment.requireContext());
                    chip.setText(vm.getRolls().get(i) + ": " + result);
                    chip.setPadding(16, 8, 16, 8);
                    binding.chipGroup.addView(chip);
                }
                binding.totalView.setText(String.valueOf(total));
                binding.emptyView.setVisibility(vm.getRolls().isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
                // invalidateOptionsMenu makes the activity rebuild its menu, so the new
                // rollEnabled and unlockAllVisible flags take effect.
                fragment.rollEnabled = !vm.getRolls().isEmpty();
                fragment.unlockAllVisible = anyLocked;
                fragment.requireActivity().invalidateOptionsMenu();
                return;
            }
            default: {
                TimerFragment fragment = (TimerFragment) target;
                java.util.List times = (java.util.List) value;
                // The tiles must exist for this count before the loop indexes fragment.timers by
                // i.
                TimerObserver.buildTiles(fragment, times.size());
                for (int i = 0; i < times.size(); i++) {
                    // Rounds up to whole seconds, so a clock reads 00:00 only at 0: 61001 ms gives
                    // (61001 + 999) / 1000 = 62 s, shown as "01:02", and 1 ms shows as 00:01.
                    long seconds = ((Long) times.get(i) + 999L) / 1000L;
                    android.widget.TextView tile = (android.widget.TextView) fragment.timers.get(i);
                    tile.setText(String.format(java.util.Locale.US, "%02d:%02d", seconds / 60L, seconds % 60L));
                    // The clock at state.index is selected and fully opaque; the others are drawn
                    // at half alpha.
                    tile.setSelected(i == fragment.viewModel.state.index);
                    tile.setAlpha(i == fragment.viewModel.state.index ? 1f : 0.5f);
                }
                return;
            }
        }
    }
}
