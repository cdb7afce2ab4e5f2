package unnamed;

import android.view.View;

/**
 * Closes a dialog from one of its own buttons (kind 0: the life counter's timer dialog, kind 1:
 * the game clock's settings dialog; both just dismiss).
 */
public final class DismissListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final int kind;

    public DismissListener(AlertDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
