package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.ToolbarHolder;

/** Stand-in for AppCompat's Toolbar, over the framework Toolbar. */
public class Toolbar extends android.widget.Toolbar {
    /** The menu presenter that knows the expanded action view, if any. */
    public ToolbarHolder mExpandedMenuPresenter;

    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
