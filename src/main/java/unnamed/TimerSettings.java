package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The clock settings as published: base time and increment in ms, and the timers' times. */
public final class TimerSettings {
    public final long baseTime;
    public final long increment;
    public final List times;

    public TimerSettings(long baseTime, long increment, List times) {
        this.baseTime = baseTime;
        this.increment = increment;
        this.times = new ArrayList(times);
    }
}
