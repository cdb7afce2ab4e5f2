package unnamed;

/** Stand-in for AndroidX Lifecycle.Event; each event names the state it leads to. */
public enum LifecycleEvent {
    ON_CREATE(Lifecycle.CREATED),
    ON_START(Lifecycle.STARTED),
    ON_RESUME(Lifecycle.RESUMED),
    ON_PAUSE(Lifecycle.STARTED),
    ON_STOP(Lifecycle.CREATED),
    ON_DESTROY(Lifecycle.DESTROYED);

    public final int targetState;

    LifecycleEvent(int targetState) {
        this.targetState = targetState;
    }
}
