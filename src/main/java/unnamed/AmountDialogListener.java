/*
 * Parses the typed amount when the button is pressed. It then sets the counter with this id to
 * currentAmount plus or minus that amount, through the fragment's view model.
 */
package unnamed;

import android.content.DialogInterface;

import com.google.android.material.textfield.TextInputEditText;
import com.valterio.onetwo.ui.counter.CounterFragment;

/** The amount dialog's add or subtract button: applies the typed amount to the counter. */
public final class AmountDialogListener implements DialogInterface.OnClickListener {
    public final CounterFragment fragment;
    public final TextInputEditText editText;
    /**
     * The value captured when the dialog was built; the result is based on it, not on a value read
     * at click time.
     */
    public final int currentAmount;
    public final boolean isAdd;
    public final long id;

    public AmountDialogListener(CounterFragment fragment, TextInputEditText editText, int currentAmount, boolean isAdd, long id) {
        this.fragment = fragment;
        this.editText = editText;
        this.currentAmount = currentAmount;
        this.isAdd = isAdd;
        this.id = id;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int amount;
        try {
            // Trimming lets surrounding spaces parse, and a leading minus is accepted, so adding
            // -3 subtracts 3.
            amount = Integer.parseInt(editText.getText().toString().trim());
        } catch (NumberFormatException e) {
            // Nothing (or too much) typed: nothing to apply.
            return;
        }
        // No clamping: 5 with subtract and 8 typed sets -3.
        fragment.viewModel.updateValue(id, isAdd ? currentAmount + amount : currentAmount - amount);
    }
}
