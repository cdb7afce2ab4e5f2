/*
 * Shows one die of the dice view model by its adapter position and handles taps on the tile and on
 * its remove button. bind reads the label, result and lock state from the view model's parallel
 * lists and caches the lock in locked, which onClick flips and saves through saveAll. roll stores
 * a new result first, writes it to the tile only when the spin ends, then runs the caller's
 * callback.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.valterio.onetwo.R;
import com.valterio.onetwo.ui.dice.DiceFragment;

/**
 * A die's tile: its sides and result; a tap on the tile locks or unlocks the die, its remove
 * button removes it.
 */
public final class DiceViewHolder extends ViewHolder implements View.OnClickListener {
    public final DiceFragment fragment;
    public final TextView sidesView;
    public final TextView resultView;
    public boolean locked;

    public DiceViewHolder(View itemView, DiceFragment fragment) {
        super(itemView);
        this.fragment = fragment;
        sidesView = itemView.findViewById(R.id.tv_die_sides);
        resultView = itemView.findViewById(R.id.tv_die_result);
        itemView.setOnClickListener(this);
        itemView.findViewById(R.id.btn_die_remove).setOnClickListener(this);
    }

    public final void bind(int position) {
        DiceViewModel vm = fragment.viewModel;
        locked = DiceViewModel.isLocked(vm.getLocks(), position);
        String label = (String) vm.getRolls().get(position);
        // A locked die shows its label with the locked text appended, for example "d20 · "
        // followed by that string.
        sidesView.setText(locked ? label + " · " + fragment.getString(R.string.dice_locked) : label);
        int result = (Integer) vm.getResults().get(position);
        // A result of 0 marks an unrolled die, which shows a dash instead of a number.
        resultView.setText(result > 0 ? String.valueOf(result) : "–");
        itemView.setBackgroundResource(locked ? R.color.dice_tile_locked : R.color.dice_tile);
    }

    /** Gives this die a new result (kept in the view model), spins the tile, then calls back. */
    public final void roll(AnimationCallback callback) {
        // The result is stored in the view model before the animation starts, and the tile text
        // waits for the end action.
        int result = fragment.viewModel.roll(getBindingAdapterPosition());
        itemView.animate().rotationBy(360f).setDuration(400L).withEndAction(() -> {
            resultView.setText(String.valueOf(result));
            callback.run();
        }).start();
    }

    @Override
    public final void onClick(View view) {
        int position = getBindingAdapterPosition();
        // A negative position means the holder is not bound to an item, so the tap is ignored.
        if (position < 0) return;
        if (view.getId() == R.id.btn_die_remove) {
            fragment.removeRoll(position);
            return;
        }
        DiceViewModel vm = fragment.viewModel;
        // The new lock is the opposite of the value cached at the last bind. saveAll then writes
        // all four lists and republishes the view model's state.
        vm.getLocks().set(position, !locked);
        vm.saveAll(vm.getRolls(), vm.getSides(), vm.getResults(), vm.getLocks());
    }
}
