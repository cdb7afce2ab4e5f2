package unnamed;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/**
 * Stand-in for AppCompat's AlertController button state: the buttons, their messages and the
 * handler that runs them (a button's message calls its listener; message 1 dismisses the dialog).
 */
public final class NotificationDialogHolder {
    public final DialogInterface dialog;
    public final Handler handler;
    public View positiveButton;
    public View negativeButton;
    public View neutralButton;
    public Message positiveMessage;
    public Message negativeMessage;
    public Message neutralMessage;

    public NotificationDialogHolder(DialogInterface dialog) {
        this.dialog = dialog;
        this.handler = new Handler(Looper.getMainLooper(), msg -> {
            if (msg.what == 1) {
                ((DialogInterface) msg.obj).dismiss();
            } else {
                ((DialogInterface.OnClickListener) msg.obj).onClick(this.dialog, msg.what);
            }
            return true;
        });
    }
}
