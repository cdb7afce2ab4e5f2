package unnamed;

import android.os.Handler;
import android.os.SystemClock;

import java.util.ArrayList;

/**
 * View model of the game clock. Restores the clocks from the timer repository's last
 * TimerSnapshot, or starts with 2 timers of 5:00 and no increment.
 */
public final class TimerController extends BaseViewModel {
    public final TimerState state = new TimerState();
    public final DefaultArgs repository;
    public final ObserverStore ticker;
    public final LiveData settingsLive = new LiveData();
    public final LiveData timesLive = new LiveData();

    public TimerController(DefaultArgs repository, ObserverStore ticker) {
        this.repository = repository;
        this.ticker = ticker;
        TimerSnapshot snapshot;
        synchronized (repository) {
            snapshot = (TimerSnapshot) repository.value;
        }
        if (snapshot != null) {
            state.times.addAll(snapshot.times);
            state.index = snapshot.index;
            state.paused = snapshot.paused;
            state.baseTime = snapshot.baseTime;
            state.increment = snapshot.increment;
        } else {
            state.baseTime = 300000L;
            state.times.add(300000L);
            state.times.add(300000L);
        }
        addCloseable(new AutoCloseable() {
            @Override
            public void close() {
                TimerController.this.ticker.stop();
            }
        });
    }

    /** Stops the clocks, first taking the time elapsed so far off the active one. */
    public final void pause() {
        if (!state.paused) {
            tick();
        }
        state.paused = true;
        ticker.stop();
        render();
    }

    public final void publish() {
        settingsLive.setValue(new TimerSettings(state.baseTime, state.increment, state.times));
    }

    public final void render() {
        timesLive.setValue(new ArrayList(state.times));
    }

    /** After a tap: the time from the last tick to the tap comes off the clock that passed the turn. */
    public final void updateDisplay() {
        if (!state.paused) {
            int prev = (state.index + state.times.size() - 1) % state.times.size();
            state.times.set(prev, Math.max(0L, state.times.get(prev) - (state.lastTime - state.tickTime)));
            state.tickTime = state.lastTime;
        }
        render();
    }

    /** While the clocks are playing, ticks again from now on. */
    public final void scheduleTick() {
        ticker.stop();
        if (!state.paused) {
            ticker.callback = new DefaultArgs(this);
            ((Handler) ticker.store).post((TickRunnable) ticker.tickRunnable);
        }
    }

    /**
     * Takes the time since lastTime off the active clock; one that runs out stops at 0 and pauses
     * the clocks. Returns whether the clocks still run.
     */
    public final boolean tick() {
        if (state.paused || state.times.isEmpty()) {
            return false;
        }
        state.running = true;
        try {
            long now = SystemClock.elapsedRealtime();
            long left = state.times.get(state.index) - (now - state.lastTime);
            state.lastTime = state.tickTime = now;
            state.times.set(state.index, Math.max(0L, left));
            if (left <= 0L) {
                state.paused = true;
            }
        } finally {
            state.running = false;
        }
        render();
        return !state.paused;
    }

    /** Sets every clock to baseTime, count of them, with the given increment; paused, first one active. */
    public final void applySettings(long baseTime, long increment, int count) {
        pause();
        state.baseTime = baseTime;
        state.increment = increment;
        state.times.clear();
        for (int i = 0; i < count; i++) {
            state.times.add(baseTime);
        }
        state.index = 0;
        publish();
        render();
    }
}
