package unnamed;

import android.os.Handler;

/** Ticks the game clock through the ticker's callback every 100 ms while it keeps running. */
public final class TickRunnable implements Runnable {
    public final ObserverStore ticker;

    public TickRunnable(ObserverStore ticker) {
        this.ticker = ticker;
    }

    @Override
    public final void run() {
        DefaultArgs callback = (DefaultArgs) ticker.callback;
        if (callback != null && callback.onTick()) {
            ((Handler) ticker.store).postDelayed(this, 100L);
        }
    }
}
