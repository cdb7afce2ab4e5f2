// Stand-in for Material TextInputLayout: a column with its EditText (which shows the hint) and an
// error line under it.
package com.google.android.material.textfield;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TextInputLayout extends LinearLayout {
    public static final int BOX_BACKGROUND_FILLED = 1;

    /** The error line. */
    public final TextView errorView;
    /** The hint given before the EditText was added. */
    public CharSequence hint;

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        errorView = new TextView(context);
        errorView.setTextColor(0xFFB00020);
        errorView.setVisibility(GONE);
        super.addView(errorView, -1, generateDefaultLayoutParams());
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof EditText) {
            if (hint != null) {
                ((EditText) child).setHint(hint);
            }
            index = indexOfChild(errorView);
        }
        super.addView(child, index, params);
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
    }

    /** No box is drawn here, so the mode changes nothing. */
    public void setBoxBackgroundMode(int mode) {
    }

    /** Shows the error under the field; null hides it. */
    public void setError(CharSequence error) {
        errorView.setText(error);
        errorView.setVisibility(error == null ? GONE : VISIBLE);
    }
}
