package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/** Stand-in for AppCompat's AlertController.AlertParams: what an AlertDialogBuilder collects. */
public final class DialogParams {
    /**
     * Unlike AlertParams, holds no message, items, icon or neutral button.
     */
    public final Context context;
    public CharSequence title;
    public View view;
    public View customView;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;

    public DialogParams(Context context) {
        this.context = context;
    }
}
