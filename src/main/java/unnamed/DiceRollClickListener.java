package unnamed;

import android.view.View;

import com.valterio.onetwo.ui.dice.DiceFragment;

/** A die button of the dice dialog: code 0 d20, 1 d4, 2 d6, 3 d10; adds that die and closes. */
public final class DiceRollClickListener implements View.OnClickListener {
    private static final int[] SIDES = {20, 4, 6, 10};
    public final DiceFragment fragment;
    public final AlertDialog dialog;
    public final int code;

    public DiceRollClickListener(DiceFragment fragment, AlertDialog dialog, int code) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        fragment.viewModel.addDie(SIDES[code]);
        dialog.dismiss();
    }
}
