// Stand-in for Material MaterialButton: a Button whose icon (compound drawables) takes a tint.
package com.google.android.material.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.Button;

public class MaterialButton extends Button {
    public MaterialButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIconTint(ColorStateList tint) {
        setCompoundDrawableTintList(tint);
    }

    /** Posted update: redraws the button. */
    public static void redraw(MaterialButton button) {
        button.invalidate();
    }
}
