package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Two roles: an activity's menu host (the menu providers registered by fragments, `store` and
 * `bindings` being the one map of their registrations), and the timer screen's ticker.
 */
public final class ObserverStore {
    public final ActivityHost host;
    public final ArrayList<MenuProvider> providers = new ArrayList<>();
    public Object store;
    public Object bindings;

    public ObserverStore(ActivityHost host) {
        this.host = host;
        this.store = new HashMap();
        this.bindings = store;
    }

    /** The ticker (kind 7): posts tickRunnable on the main looper; each tick calls callback. */
    public Object callback;
    public Object tickRunnable;

    public ObserverStore(int kind) {
        this.host = null;
        this.store = new Handler(Looper.getMainLooper());
        this.tickRunnable = new TickRunnable(this);
    }

    public final void stop() {
        ((Handler) store).removeCallbacks((Runnable) tickRunnable);
    }
}
