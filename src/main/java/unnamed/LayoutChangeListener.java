/*
 * Calls TimerFragment.trimTimersToScreen whenever the watched view's height differs from its
 * previous height.
 */
package unnamed;

import android.view.View;

import com.valterio.onetwo.ui.timer.TimerFragment;

/** Layout-change listener; kind 1: the timer list trims its timers to what fits again. */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public LayoutChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Width-only changes and moves that keep the height trigger nothing. A view going from top
        // 0, bottom 800 to top 100, bottom 900 keeps a height of 800.
        if (bottom - top != oldBottom - oldTop) {
            ((TimerFragment) target).trimTimersToScreen();
        }
    }
}
