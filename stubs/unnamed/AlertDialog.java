package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Stand-in for AppCompat's AlertDialog: a Dialog laid out in code as a vertical list of the title,
 * the content view and a row of buttons. Each button clicks through ClickDispatcher case 1. Like an
 * alert dialog, the window takes the screen's width less the background's insets, and content too
 * tall for the screen scrolls while the title and the buttons stay in view.
 */
public class AlertDialog extends Dialog {
    public final NotificationDialogHolder holder = new NotificationDialogHolder(this);

    public AlertDialog(DialogParams p) {
        super(p.context);
        Context context = p.context;
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        if (p.title != null) {
            TextView title = new TextView(context);
            title.setText(p.title);
            title.setTextSize(20);
            title.setPadding(0, 0, 0, pad);
            root.addView(title);
        }
        content(root, p.view);
        content(root, p.customView);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        holder.negativeButton = button(buttons, p.negativeButtonText);
        holder.negativeMessage = message(DialogInterface.BUTTON_NEGATIVE, p.negativeButtonListener);
        holder.positiveButton = button(buttons, p.positiveButtonText);
        holder.positiveMessage = message(DialogInterface.BUTTON_POSITIVE, p.positiveButtonListener);
        root.addView(buttons);
        setContentView(root);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Adds the content in a ScrollView (unless it is one) that shrinks when the dialog is too tall. */
    private static void content(LinearLayout root, View view) {
        if (view == null) {
            return;
        }
        if (!(view instanceof ScrollView)) {
            ScrollView scroll = new ScrollView(root.getContext());
            scroll.addView(view);
            view = scroll;
        }
        root.addView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    private Button button(LinearLayout row, CharSequence text) {
        if (text == null) {
            return null;
        }
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(new ClickDispatcher(1, holder));
        row.addView(button);
        return button;
    }

    private Message message(int which, DialogInterface.OnClickListener listener) {
        return listener == null ? null : holder.handler.obtainMessage(which, listener);
    }

    public Button getButton(int which) {
        return (Button) (which == DialogInterface.BUTTON_POSITIVE ? holder.positiveButton
                : which == DialogInterface.BUTTON_NEGATIVE ? holder.negativeButton : holder.neutralButton);
    }
}
