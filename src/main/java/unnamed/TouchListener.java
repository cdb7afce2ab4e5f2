package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.valterio.onetwo.ui.chooser.ChooserFragment;

/**
 * Kind 0: passes the chooser view's touches on to it, hides the instruction while fingers are
 * down and brings it back HINT_DELAY ms after the last one is lifted.
 */
public final class TouchListener implements View.OnTouchListener {
    public static final long HINT_DELAY = 3000;
    public final int kind;
    public final ChooserFragment fragment;

    public TouchListener(int kind, ChooserFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        boolean handled = view.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            fragment.handler.removeCallbacks(fragment.hintTask);
            if (fragment.binding != null) {
                ((View) fragment.binding.first).setVisibility(View.INVISIBLE);
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            fragment.handler.postDelayed(fragment.hintTask, HINT_DELAY);
        }
        return handled;
    }
}
