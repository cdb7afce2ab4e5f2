package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The clocks as the timer screen left them, kept in the timer repository. */
public final class TimerSnapshot {
    public final List times;
    public final int index;
    public final boolean paused;
    public final long baseTime;
    public final long increment;

    public TimerSnapshot(List times, int index, boolean paused, long baseTime, long increment) {
        this.times = new ArrayList(times);
        this.index = index;
        this.paused = paused;
        this.baseTime = baseTime;
        this.increment = increment;
    }
}
