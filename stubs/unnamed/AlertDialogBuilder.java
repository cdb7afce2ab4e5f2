package unnamed;

import android.content.Context;
import android.content.DialogInterface;

/** Stand-in for AppCompat's AlertDialog.Builder: collects DialogParams and builds an AlertDialog. */
public final class AlertDialogBuilder {
    public final DialogParams params;

    public AlertDialogBuilder(Context context) {
        this.params = new DialogParams(context);
    }

    /** Sets the positive ("OK") button and its listener. */
    public AlertDialogBuilder setConfirmListener(DialogInterface.OnClickListener listener) {
        params.positiveButtonText = params.context.getText(android.R.string.ok);
        params.positiveButtonListener = listener;
        return this;
    }

    public AlertDialog create() {
        return new AlertDialog(params);
    }
}
