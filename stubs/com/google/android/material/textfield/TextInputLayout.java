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
    public final TextView e;
    /** The hint given before the EditText was added. */
    public CharSequence hint;

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        e = new TextView(context);
        e.setTextColor(0xFFB00020);
        e.setVisibility(GONE);
        super.addView(e, -1, generateDefaultLayoutParams());
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof EditText) {
            if (hint != null) {
                ((EditText) child).setHint(hint);
            }
            index = indexOfChild(e);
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
        e.setText(error);
        e.setVisibility(error == null ? GONE : VISIBLE);
    }
}
