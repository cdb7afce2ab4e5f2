/*
 * Reads an add dialog's input when its confirm button is pressed and passes it to the matching
 * view model. Kind 0 reads the counter dialog's name and number fields and calls addCounter. Any
 * other kind reads the dice field and calls addDie. The fragment and binding are held as Object
 * and cast by kind, so the pair passed in must match the kind.
 */
package unnamed;

import android.content.DialogInterface;

import com.valterio.onetwo.ui.counter.CounterFragment;
import com.valterio.onetwo.ui.dice.DiceFragment;

/**
 * The confirm button of an add dialog: kind 0 adds a counter, kind 1 adds a die.
 */
public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final Object fragment;
    public final Object binding;
    public final int kind;

    public DialogConfirmListener(Object fragment, Object binding, int kind) {
        this.fragment = fragment;
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                CounterFragment counterFragment = (CounterFragment) fragment;
                CounterDialogBinding counterBinding = (CounterDialogBinding) binding;
                String title = counterBinding.etName.getText().toString().trim();
                String count = counterBinding.etCount.getText().toString().trim();
                int value = 0;
                // An empty number starts at 0; one that is no int adds nothing.
                if (!count.isEmpty()) {
                    try {
                        value = Integer.parseInt(count);
                    } catch (NumberFormatException e) {
                        // Returning here drops the whole add, so input such as "12a" or a number
                        // beyond int range adds no counter.
                        return;
                    }
                }
                // An empty title reaches the view model as null rather than as an empty string.
                counterFragment.viewModel.addCounter(title.isEmpty() ? null : title, value);
                return;
            }
            default: {
                DiceFragment diceFragment = (DiceFragment) fragment;
                DiceRepository diceBinding = (DiceRepository) binding;
                // Empty, zero or garbage input adds no die.
                try {
                    // parseInt accepts zero and negatives, and addDie itself refuses counts below
                    // 1, so "0" or "-3" adds nothing either.
                    diceFragment.viewModel.addDie(Integer.parseInt(String.valueOf(diceBinding.etDice.getText()).trim()));
                } catch (NumberFormatException ignored) {
                }
                return;
            }
        }
    }
}
