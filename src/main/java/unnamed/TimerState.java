package unnamed;

import java.util.ArrayList;

/**
 * The game clock: remaining ms per timer, the active index, and whether the clocks are paused.
 * running is true only while a tick is taking the elapsed time off the active clock; a tap on a
 * tile is ignored then, and works at any other time, also while the clocks count down.
 */
public final class TimerState {
    public final ArrayList<Long> times = new ArrayList<>();
    public int index;
    public boolean paused = true;
    public boolean running;
    public long baseTime;
    public long increment;
    public long lastTime;
    /** lastTime as the last tick or start set it: a tap moves lastTime alone. */
    public long tickTime;

    /** Starts the active clock counting down from now (elapsedRealtime ms). */
    public final void start(long now) {
        paused = false;
        lastTime = now;
        tickTime = now;
    }
}
