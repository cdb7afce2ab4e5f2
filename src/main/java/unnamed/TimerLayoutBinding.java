package unnamed;

import android.widget.LinearLayout;

/** Views of timer_layout: the root and linear_timers, the list of tiles. */
public final class TimerLayoutBinding {
    public final LinearLayout root;
    public final int kind;
    public final LinearLayout linearTimers;

    public TimerLayoutBinding(LinearLayout root, int kind, LinearLayout linearTimers) {
        this.root = root;
        this.kind = kind;
        this.linearTimers = linearTimers;
    }
}
