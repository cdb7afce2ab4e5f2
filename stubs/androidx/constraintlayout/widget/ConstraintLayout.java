// Stand-in for AndroidX ConstraintLayout; children are placed as in a FrameLayout (layout_gravity).
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ConstraintLayout extends FrameLayout {
    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
