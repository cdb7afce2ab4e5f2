package unnamed;

import android.app.Application;

/**
 * Stand-in for AndroidX ActivityRecreator's posted steps. Kind 1 marks the watcher (first) as
 * recreating the activity whose token is second; kind 2 unregisters the watcher (second) from the
 * Application (first).
 */
public final class PairTaskRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final int kind;

    public PairTaskRunnable(Object first, Object second, int kind, boolean unused) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ((RecreateLifecycleWatcher) first).currentlyRecreatingToken = second;
        } else {
            ((Application) first).unregisterActivityLifecycleCallbacks((RecreateLifecycleWatcher) second);
        }
    }
}
